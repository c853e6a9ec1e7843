package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Presenter for the visitor detail screen. Its actions receive the add, edit and delete buttons so
 * their state can be changed while a request runs.
 */
public interface VisitorDetailPresenter {

    /**
     * Fills every detail view from one response, with each widget passed in as its own parameter.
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
     * Loads the visitor by id. Unlike the other actions here it takes no token.
     */
    void getVisitorDetail(ProgressBar progressBar, String visitorId);
    /**
     * Takes a visitor detail id, whereas the delete methods take a visitor id.
     */
    void checkInAndCheckOutVisitorDetail(Button addButton, Button editButton, Button deleteButton, ProgressBar progressBar, String token, String visitorDetailId, String visitorCode);
    void deleteUpComingVisitorDetail(Button addButton, Button editButton, Button deleteButton, ProgressBar progressBar, String visitorId);
    void deleteBlackListVisitorDetail(Button addButton, Button editButton, Button deleteButton, ProgressBar progressBar, String visitorId);
    /**
     * Every field is passed as a String, including dates, times and is_blacklist, so the caller
     * does the formatting. The order of these parameters is positional, so swapping two adjacent
     * strings will still compile.
     */
    void createVisitor(Button addButton, Button editButton, Button deleteButton, ProgressBar progressBar, String token, String visitor_type, String first_name,
                       String last_name, String id_type, String id_number, String phone_number,
                       String email, String company_name, String purpose_id, String tower_id, String floor_id,
                       String unit_id, String staff_id, String tenant_id, String visit_date, String visit_time,
                       String vehicle_type, String plate_number, String note, String start_date, String end_date,
                       String start_time, String end_time, String repeat_type, String attachment_path, String is_blacklist);

}
