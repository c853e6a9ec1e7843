/*
 * Declares the presenter for the edit visitor detail screen. One method binds a loaded visitor
 * detail response to every widget it may fill, show or hide. Three actions act on a visitor by id
 * and receive a ProgressBar.
 */
package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public interface EditVisitorDetailPresenter {

    /**
     * Every widget is a positional parameter, and many neighbours share the same type. Swapping
     * two adjacent TextView or LinearLayout arguments still compiles, so callers must keep this
     * exact order.
     */
    void loadVisitorDetail(DataVisitorDetailResponse dataVisitorDetailResponse, TextView fullNameText,
                           TextView companyText, TextView phoneNumberText, CircleImageView visitorPhotoImage,
                           LinearLayout visitorPhotoLayout, ImageView iconThumbnail, TextView textThumbnailValue,
                           TextView textTimeValue, LinearLayout thumbnailLayout, TextView textSubSubtitleValue,
                           TextView textSubTitleValue, TextView textSubContentValue, TextView textContentValue,
                           TextView textFooterValue, TextView textFooterNotes, TextView textContentNotes,
                           TextView textCodeValue, TextView textStatusValue, TextView textStatusNotes,
                           ImageView iconCode,
                           LinearLayout codeLayout, LinearLayout addLayout, LinearLayout addCompanionLayout,
                           LinearLayout createTempPassLayout,
                           Button addButton, Button editButton, Button deleteButton,
                           TextView bodyContentNotes, TextView bodyContentNotesValue);

    /**
     * Only check-in and check-out takes a token and a visitor code besides the id. The two deletes
     * take just the id, one for upcoming visitors and one for blacklisted ones.
     */
    void checkInAndCheckOutVisitorDetail(ProgressBar progressBar, String token, String visitorId, String visitorCode);
    void deleteUpComingVisitorDetail(ProgressBar progressBar, String visitorId);
    void deleteBlackListVisitorDetail(ProgressBar progressBar, String visitorId);

}
