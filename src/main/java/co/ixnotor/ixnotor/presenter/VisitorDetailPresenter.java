package co.ixnotor.ixnotor.presenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Presenter for the visitor detail screen. Its actions receive the delete, check-in and check-out
 * buttons so their state can be changed while a request runs.
 */
public interface VisitorDetailPresenter {

    /**
     * Fills every detail view from one response, with each widget passed in as its own parameter.
     */
    void loadVisitorDetail(DataVisitorDetailResponse dataVisitorDetailResponse, TextView tvName,
                           TextView tvType, TextView tvBlacklistReason, CircleImageView imvImage,
                           LinearLayout llIdCard, ImageView imvIdCard, TextView tvDestination,
                           TextView tvHost, LinearLayout llVendor, TextView tvCompanyName,
                           TextView tvAddedBy, TextView tvPhoneNumber, TextView tvPlateNo,
                           TextView tvCardNo, TextView tvIdNumber, TextView tvNOfCompanion,
                           TextView tvPurpose, TextView tvEtaDate, TextView tvEtaTime,
                           ImageView imvEdit,
                           LinearLayout llBlacklist, LinearLayout llBlacklistReason, LinearLayout llCheckIn,
                           LinearLayout llCheckOut,
                           Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut,
                           TextView tvCheckIn, TextView tvCheckOut);

    /**
     * Loads the visitor by id.
     */
    void getVisitorDetail(ProgressBar progressBar, String visitorId);
    /**
     * Takes the visitor id with either the check-in time or the check-out time; the other is empty.
     */
    void checkInAndCheckOutVisitorDetail(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String id, String firstDate, String secondDate);
    void deleteUpComingVisitorDetail(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String visitorId);
    void deleteBlackListVisitorDetail(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String visitorId);
    /**
     * Every field is passed as a String, including the date and time, so the caller does the
     * formatting. The order of these parameters is positional, so swapping two adjacent
     * strings will still compile.
     */
    void createVisitor(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String Flag, String imagePath, String type,
                       String nameBlacklist, String nameVisitor, String date, String time,
                       String company, String phoneNumber, String idNumber, String plateNumber, String nOfCompanion,
                       String purpose, String blacklistReason, String destination, String towerId, String towerName,
                       String floorId, String floorName, String unitId, String unitName, String addedBy,
                       String checkIn, String hostUnit, String hostBuildingManagement, String hostPhoneNumber, String cardNumber);

}
