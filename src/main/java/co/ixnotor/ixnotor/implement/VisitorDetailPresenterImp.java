/*
 * Presenter for a visitor detail screen that sends requests to the backend through Retrofit and
 * reports results to the view or to the hosting activity. getVisitorDetail fetches one record and
 * hands its data to VisitorDetailView.loadVisitorDetail, while this class's own loadVisitorDetail
 * fills a given set of widgets from such a record and decides which actions are visible.
 * createVisitor uploads a multipart form and, when its flag is "CheckIn", chains straight into
 * checkInAndCheckOutVisitorDetail with the id the server returns. The check-in, check-out, delete
 * and plain create paths end by setting RESULT_OK with a "data" extra that names the action, then
 * finishing the activity. Every request carries the bearer token from IxnotorPreference and
 * reports errors through IxnotorFunction.
 */
package co.ixnotor.ixnotor.implement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.VisitorDetailPresenter;
import co.ixnotor.ixnotor.view.VisitorDetailView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.createvisitor.CreateVisitorResponse;
import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;
import co.ixnotor.cloud.response.visitordetail.VisitorDetailResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the activity so it can set the result and finish it, and keeps the context for string
 * resources, dialogs and Glide.
 */
public class VisitorDetailPresenterImp implements VisitorDetailPresenter {
    /**
     * Supplies the token for every request header, and the stored profile whose edit permission
     * loadVisitorDetail reads.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Shows error dialogs: showMessage for a server message or a fixed text, and errorFailed for
     * an HTTP status code.
     */
    private IxnotorFunction ixnotorFunction;

    /**
     * Finished after a create, check-in, check-out or delete succeeds, so the caller learns the
     * outcome from the result extra.
     */
    private Activity activity;
    private Context context;

    /**
     * Receives the loaded record from getVisitorDetail once the server reports success.
     */
    private VisitorDetailView visitorDetailView;

    /**
     * Both helpers are built from the passed context. The activity and context are stored as
     * given, so the presenter must not outlive the screen that created it.
     */
    public VisitorDetailPresenterImp(Activity activity, Context context, VisitorDetailView visitorDetailView) {
        this.context =context;
        this.activity=activity;
        this.visitorDetailView = visitorDetailView;
        ixnotorPreference = new IxnotorPreference(context);
        ixnotorFunction = new IxnotorFunction(context);
    }

    @Override
    public void getVisitorDetail(ProgressBar progressBar, String visitorId) {
        progressBar.setVisibility(View.VISIBLE);
        // The Authorization value is "Bearer " followed by the stored token, and
        // "application/json" goes in as the second header argument. The visitor id is passed
        // through unchanged.
        Call<VisitorDetailResponse> visitorDetailResponseCall = IxnotorApp.getApiIxnotor().getVisitorDetailApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorId);
        visitorDetailResponseCall.enqueue(new Callback<VisitorDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<VisitorDetailResponse> call, @NonNull Response<VisitorDetailResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Retrofit counts 2xx status codes as successful. Past that, the body's own
                    // success flag separates a record that loaded from an error the server
                    // explains in its message.
                    if (response.isSuccessful()) {
                        assert response.body() != null;
                        if (response.body().isSuccess()) {
                            visitorDetailView.loadVisitorDetail(response.body().getDataVisitorDetailResponse());
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail), response.body().getMessage());
                        }
                    } else {
                        // A non-2xx answer has no parsed body here, so only the title and the
                        // status code reach the error dialog.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_visitor_detail), response.code());
                    }
                } catch (Exception e) {
                    // Any exception thrown while reading the body or updating the view is logged
                    // and swallowed, so in that case the user sees no message.
                    IxnotorLog.printStackTrace(e);
                }


            }

            @Override
            public void onFailure(@NonNull Call<VisitorDetailResponse> call, @NonNull Throwable t) {
                // Retrofit calls this when the request could not be made or its result could not
                // be read. The user gets the generic null_server text, and the cause goes only to
                // the log.
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail), context.getString(R.string.null_server));


            }
        });
    }

    /**
     * Builds one multipart text part per form field plus an image part, sends them as a single
     * request, and blocks the screen with a dialog until the answer arrives. Flag decides what
     * happens on success: "CheckIn" checks the new visitor in right away, and any other value
     * finishes the screen with "Create".
     */
    @Override
    public void createVisitor(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String Flag, String imagePath, String type, String nameBlacklist, String nameVisitor, String date, String time, String company, String phoneNumber, String idNumber, String plateNumber, String nOfCompanion, String purpose, String blacklistReason, String destination, String towerId, String towerName, String floorId, String floorName,String unitId,String unitName,String addedBy,String checkIn,
                              String hostUnit,String hostBuildingManagement,String hostPhoneNumber,String cardNumber
                              ) {
        // The dialog cannot be cancelled, so the user cannot leave or resubmit while the upload
        // runs. It is dismissed in both callbacks and in the IOException handler.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        File imageFile;
        // Only IOException is caught, which here comes from compressing the image. When it is
        // thrown the dialog is dismissed and no request is sent.
        try {
            progressDialog.show();
            MultipartBody.Part image;
            // With no image path, an id_card_image part is still sent with an empty file name and
            // an empty body, so the form always has that field.
            if (imagePath.equals("")) {
                image = MultipartBody.Part.createFormData("id_card_image", "", RequestBody.create(MediaType.parse("image/*"), ""));
            } else {
                // Compressor writes a compressed copy and returns it. The upload uses that copy
                // and its file name, not the original file.
                imageFile = new File(imagePath);
                imageFile = new Compressor(context).compressToFile(imageFile);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                image = MultipartBody.Part.createFormData("id_card_image", imageFile.getName(), requestBody);
            }
            // The type is lowercased with the device's default locale before it is sent, so
            // "Vendor" goes out as "vendor".
            RequestBody typeIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), type.toLowerCase());
            RequestBody nameIxnotorBody;
            // This compares the raw type as passed in, so it matches only the exact lowercase
            // "blacklist". The lowercasing above applies only to the value sent, so "Blacklist"
            // takes the visitor-name branch here.
            if(type.equals("blacklist")){
                nameIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), nameBlacklist);
            }else{
                nameIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), nameVisitor);
            }
            RequestBody etaDateIxnotorBody;

            // An empty date defaults to today's date on the device clock, for example "2020-01-31"
            // for 31 January 2020, in ASCII digits whatever the device's language.
            if (date.equals("")) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date dateTodayFormat = new Date();
                String dateToday = dateFormat.format(dateTodayFormat);
                etaDateIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), dateToday);
            } else {
                etaDateIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), date);
            }

            RequestBody etaTimeIxnotorBody;
            // An empty time defaults to the current device time in 24-hour "HH:mm" with ASCII
            // digits, so 2:05 pm becomes "14:05".
            if (time.equals("")) {
                DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
                Date dateTodayFormat = new Date();
                String dateToday = dateFormat.format(dateTodayFormat);
                etaTimeIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), dateToday);
            } else {
                etaTimeIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), time);
            }
            // These fields are sent exactly as entered, with no defaulting or trimming.
            RequestBody companyIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), company);
            RequestBody phoneIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
            RequestBody idNumberIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), idNumber);
            RequestBody plateNoIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), plateNumber);
            RequestBody nOfCompanionIxnotorBody;
            // An empty companion count is sent as "1"; otherwise the user's value is sent.
            if (nOfCompanion.equals("")) {
                nOfCompanionIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), "1");
            } else {
                nOfCompanionIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), nOfCompanion);
            }
            RequestBody purposeIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), purpose);
            RequestBody blacklistReasonIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), blacklistReason);
            RequestBody destinationIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), destination);
            RequestBody towerIdIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), towerId);
            RequestBody towerNameIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), towerName);
            RequestBody floorIdIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), floorId);
            RequestBody floorNameIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), floorName);
            RequestBody unitIdIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), unitId);
            RequestBody unitNameIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), unitName);
            RequestBody addedByIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), addedBy);
            String checkInString="";
            // The check-in timestamp uses "yyyy-MM-dd HH:mm:ss" in the device's default locale.
            if (Flag.equals("CheckIn")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                Date date1 = new Date();
                checkInString=dateFormat.format(date1);
            }
            // built but not included in the request
            RequestBody.create(MediaType.parse("text/plain"), checkInString);

            RequestBody hostIxnotorBody;
            // When the destination is "unit", the unit host fills this field. Otherwise the building
            // management host is sent under the same field.
            if(destination.equals("unit")) {
                hostIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), hostUnit);
            }else{
                hostIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), hostBuildingManagement);
            }
            RequestBody hostPhoneNumberIxnotorBody;
            // A null host phone number is sent as an empty string, so the field is always present in
            // the multipart request.
            if(hostPhoneNumber==null){
                 hostPhoneNumberIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), "");
            }else{
                 hostPhoneNumberIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), hostPhoneNumber);

            }

            // The card number is sent as given, with no empty-value substitution.
            RequestBody cardNoIxnotorBody = RequestBody.create(MediaType.parse("text/plain"), cardNumber);

            // The parts are positional, so their order must match the parameter order of
            // createUpComingVisitor. The host, host phone and card parts come before addedBy, and
            // the image part comes last.
            Call<CreateVisitorResponse> createVisitorResponseCall = IxnotorApp.getApiIxnotor().createUpComingVisitor("Bearer " + ixnotorPreference.getToken(), "application/json", typeIxnotorBody, nameIxnotorBody, companyIxnotorBody, phoneIxnotorBody, idNumberIxnotorBody, plateNoIxnotorBody, nOfCompanionIxnotorBody, etaDateIxnotorBody, etaTimeIxnotorBody, purposeIxnotorBody, blacklistReasonIxnotorBody, destinationIxnotorBody, towerIdIxnotorBody, towerNameIxnotorBody, floorIdIxnotorBody, floorNameIxnotorBody,unitIdIxnotorBody,unitNameIxnotorBody,
                    hostIxnotorBody,hostPhoneNumberIxnotorBody,cardNoIxnotorBody,
                    addedByIxnotorBody,
                    image);
            // The method returns right after enqueueing, with the dialog still showing. Only the
            // callbacks below close it on the network paths.
            createVisitorResponseCall.enqueue(new Callback<CreateVisitorResponse>() {
                @Override
                public void onResponse(@NonNull Call<CreateVisitorResponse> call, @NonNull Response<CreateVisitorResponse> response) {
                    // The dialog is dismissed before the response is checked, so it closes on
                    // success, on a server error and when handling throws.
                    progressDialog.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            assert response.body() != null;
                            if (response.body().isSuccess()) {


                                // For "CheckIn", the new visitor is checked in at once with the id
                                // from the create response. firstDate is the current time in
                                // US-locale digits, for example "2020-01-31 14:05:00", and
                                // secondDate is empty. Because firstDate is non-empty, that second
                                // call finishes the screen with "CheckIn" instead of "Create", and
                                // it shows the given progress bar while it runs.
                                if (Flag.equals("CheckIn")) {
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    Date date = new Date();
                                    String firstDate = dateFormat.format(date);
                                    String secondDate = "";

                                    checkInAndCheckOutVisitorDetail(
                                            buttonDelete,
                                            buttonCheckIn,
                                            buttonCheckOut,
                                            progressBar,
                                            response.body().getDataCreateVisitorResponse().getId(),
                                            firstDate,
                                            secondDate);
                                } else {
                                    // Any other flag finishes the screen right away with "Create"
                                    // as the result extra.
                                    Intent intent = new Intent();
                                    intent.putExtra("data", "Create");
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                }
                            } else {
                                // The server answered 2xx but declined the create. Its message is
                                // shown and the screen stays open for another attempt.
                                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_create_visitor), response.body().getMessage());
                            }
                        } else {
                            // For a non-2xx status, the title and code go to errorFailed.
                            ixnotorFunction.errorFailed(context.getString(R.string.title_error_create_visitor), response.code());
                        }
                    } catch (Exception e) {
                        // A failure while reading the body is only logged, so the dialog is
                        // already closed but no message appears.
                        IxnotorLog.printStackTrace(e);                    }

                }

                @Override
                public void onFailure(@NonNull Call<CreateVisitorResponse> call, @NonNull Throwable t) {
                    // On a network or conversion failure the dialog closes, the cause is logged,
                    // and the generic server message is shown.
                    progressDialog.dismiss();
                    IxnotorLog.printStackTrace(t);
                    ixnotorFunction.showMessage(context, context.getString(R.string.title_error_create_visitor), context.getString(R.string.null_server));

                }
            });

        } catch (IOException e) {
            // Reached when compression fails. The dialog is dismissed here because no callback
            // will run.
            IxnotorLog.printStackTrace(e);
            progressDialog.dismiss();
        }

    }

    @Override
    public void checkInAndCheckOutVisitorDetail(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String id, String firstDate, String secondDate) {
        progressBar.setVisibility(View.VISIBLE);
        // The buttons the screen disabled for the request are enabled again once it answers.
        RequestBody idBody = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestBody firstDateBody = RequestBody.create(MediaType.parse("text/plain"), firstDate);
        RequestBody secondDateBody = RequestBody.create(MediaType.parse("text/plain"), secondDate);

        // Uses the same bearer header scheme as the other requests.
        Call<GeneralResponse> checkInOutCall = IxnotorApp.getApiIxnotor().checkInAndCheckOutApi("Bearer " + ixnotorPreference.getToken(), "application/json", idBody, firstDateBody, secondDateBody);
        checkInOutCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                // The bar is hidden and the buttons re-enabled before the response is inspected,
                // so the screen is usable again after an error as well as after success.
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);

                try {
                    if (response.isSuccessful()) {
                        assert response.body() != null;
                        if (response.body().isSuccess()) {
                            // Only whether firstDate is empty is tested. A non-empty secondDate
                            // with an empty firstDate still reports "CheckOut".
                            if (!firstDate.equals("")) {
                                Intent intent = new Intent();
                                intent.putExtra("data", "CheckIn");
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("data", "CheckOut");
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        } else {
                            // The server declined the check-in or check-out. Its message is shown
                            // and the screen stays open.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_check_in_out), response.body().getMessage());
                        }
                    } else {
                        // For a non-2xx status, only the code is reported, under the check-in/out
                        // title.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_visitor_detail_check_in_out), response.code());
                    }
                } catch (Exception e) {
                    // A failure while handling the response is only logged. The buttons were
                    // already re-enabled above.
                    IxnotorLog.printStackTrace(e);

                }


            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                // On failure the buttons are also re-enabled, so the user can retry.
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_check_in_out), context.getString(R.string.null_server));

            }
        });

    }

    @Override
    public void deleteUpComingVisitorDetail(Button buttonDelete,Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String visitorId) {
        progressBar.setVisibility(View.VISIBLE);
        RequestBody visitorIdBody = RequestBody.create(MediaType.parse("text/plain"), visitorId);
        // Uses the same bearer header scheme as the other requests.
        Call<GeneralResponse> generalResponseCall = IxnotorApp.getApiIxnotor().deleteUpComingVisitorApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorIdBody);

        generalResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);

                try {
                    if (response.isSuccessful()) {
                        assert response.body() != null;
                        if (response.body().isSuccess()) {
                            buttonDelete.setEnabled(true);
                            Intent intent = new Intent();
                            intent.putExtra("data", "Delete");
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            // The server declined the delete. Its message is shown under the
                            // delete title.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_delete), response.body().getMessage());
                        }
                    } else {
                        // For a non-2xx status, only the code is reported, under the delete title.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_visitor_detail_delete), response.code());
                    }
                } catch (Exception e) {
                    // A failure while handling the response is only logged. The bar and buttons
                    // were already restored above.
                    IxnotorLog.printStackTrace(e);

                }


            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                // On failure the bar is hidden and the buttons are restored before the generic
                // message appears.
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_delete), context.getString(R.string.null_server));


            }
        });


    }

    @Override
    public void deleteBlackListVisitorDetail(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, ProgressBar progressBar, String blackId) {
        progressBar.setVisibility(View.VISIBLE);
        RequestBody visitorIdBody = RequestBody.create(MediaType.parse("text/plain"), blackId);
        // Uses the same bearer header scheme as the other requests.
        Call<GeneralResponse> generalResponseCall = IxnotorApp.getApiIxnotor().deleteBlackListVisitorApi("Bearer " + ixnotorPreference.getToken(), "application/json", visitorIdBody);

        generalResponseCall.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);

                try {
                    if (response.isSuccessful()) {
                        assert response.body() != null;
                        if (response.body().isSuccess()) {
                            buttonDelete.setEnabled(true);
                            Intent intent = new Intent();
                            intent.putExtra("data", "Delete");
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            // The server declined the delete. Its message is shown under the same
                            // delete title the upcoming-visitor path uses.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_delete), response.body().getMessage());
                        }
                    } else {
                        // For a non-2xx status, only the code is reported.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_visitor_detail_delete), response.code());
                    }
                } catch (Exception e) {
                    // A failure while handling the response is only logged.
                    IxnotorLog.printStackTrace(e);

                }


            }

            @Override
            public void onFailure(@NonNull Call<GeneralResponse> call, @NonNull Throwable t) {
                // On failure the bar and buttons are restored, then the generic server message is
                // shown.
                progressBar.setVisibility(View.GONE);
                enableButtons(buttonDelete, buttonCheckIn, buttonCheckOut);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_visitor_detail_delete), context.getString(R.string.null_server));


            }
        });

    }

    /**
     * Only the enabled state changes. A button that loadVisitorDetail hid stays hidden after this
     * call.
     */
    private static void enableButtons(Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut) {
        buttonDelete.setEnabled(true);
        buttonCheckIn.setEnabled(true);
        buttonCheckOut.setEnabled(true);
    }

    @Override
    public void loadVisitorDetail(DataVisitorDetailResponse dataVisitorDetailResponse, TextView tvName, TextView tvType, TextView tvBlacklistReason, CircleImageView imvImage, LinearLayout llIdCard, ImageView imvIdCard, TextView tvDestination, TextView tvHost, LinearLayout llVendor, TextView tvCompanyName, TextView tvAddedBy, TextView tvPhoneNumber, TextView tvPlateNo, TextView tvCardNo, TextView tvIdNumber, TextView tvNOfCompanion, TextView tvPurpose, TextView tvEtaDate, TextView tvEtaTime, ImageView imvEdit, LinearLayout llBlacklist, LinearLayout llBlacklistReason, LinearLayout llCheckIn, LinearLayout llCheckOut, Button buttonDelete, Button buttonCheckIn, Button buttonCheckOut, TextView tvCheckIn, TextView tvCheckOut) {
        tvName.setText(dataVisitorDetailResponse.getName());
        tvType.setText(dataVisitorDetailResponse.getType());
        tvBlacklistReason.setText(dataVisitorDetailResponse.getBlacklistReason());

        // The visitor photo is loaded whenever the name is non-null. Unlike the id card below, an
        // empty name is not skipped.
        if (dataVisitorDetailResponse.getVisitorImage() != null) {
            // A spinning circle serves as the placeholder while Glide downloads the image.
            CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
            circularProgressDrawable.setStrokeWidth(5f);
            circularProgressDrawable.setCenterRadius(30f);
            circularProgressDrawable.start();

            // The URL is the "ixnotor.media.url" system property, or a built-in default when it is
            // unset, followed by the image name. The disk cache is off, so the file is fetched
            // again on a later load, while the memory cache stays on. A failed load shows
            // ic_image_empty, and dontAnimate swaps the placeholder for the image with no
            // transition.
            Glide.with(context)
                    .load(System.getProperty("ixnotor.media.url", "https://media.example/")+dataVisitorDetailResponse.getVisitorImage())
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.ic_image_empty)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .into(imvImage);

        }
        // The id card row is hidden for a null or empty image name and shown for any other. It is
        // hidden again by the blacklist branches further down.
        if (dataVisitorDetailResponse.getIdCardImage() != null) {
            if(dataVisitorDetailResponse.getIdCardImage().equals("")){
                llIdCard.setVisibility(View.GONE);
            } else {
                llIdCard.setVisibility(View.VISIBLE);
                CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(5f);
                circularProgressDrawable.setCenterRadius(30f);
                circularProgressDrawable.start();

                Glide.with(context)
                    .load(System.getProperty("ixnotor.media.url", "https://media.example/")+dataVisitorDetailResponse.getIdCardImage())
                    .apply(new RequestOptions()
                            .placeholder(circularProgressDrawable)
                            .error(R.drawable.ic_image_empty)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false))
                    .into(imvIdCard);
            }
        } else {
            llIdCard.setVisibility(View.GONE);
        }
        // A null destination shows "-", and "building_management" shows the building management
        // label. Any other value, including "unit", shows the unit label.
        if (dataVisitorDetailResponse.getDestination() == null) {
            tvDestination.setText("-");
        } else {

            if (dataVisitorDetailResponse.getDestination().equals("building_management")) {
                tvDestination.setText(context.getString(R.string.tv_building_management));
            } else {
                tvDestination.setText(context.getString(R.string.tv_unit));
            }

        }
        // A null or empty host shows "-".
        if (dataVisitorDetailResponse.getHost() != null) {
            if(dataVisitorDetailResponse.getHost().equals("")){
                tvHost.setText("-");
            }else {
            tvHost.setText(dataVisitorDetailResponse.getHost());
            }
        }else {
            tvHost.setText("-");
        }
        // The type is compared case-sensitively, so only exactly "Vendor" shows the company row.
        // For other types the row is hidden and the company text is left unchanged.
        if (dataVisitorDetailResponse.getType().equals("Vendor")) {
            llVendor.setVisibility(View.VISIBLE);

            if (dataVisitorDetailResponse.getCompany() == null) {
                tvCompanyName.setText("-");
            } else {
                if(dataVisitorDetailResponse.getCompany().equals("")){
                    tvCompanyName.setText("-");

                }else {
                    tvCompanyName.setText(dataVisitorDetailResponse.getCompany());

                }
            }

        } else {
            llVendor.setVisibility(View.GONE);
        }

        // The same null-or-empty-to-"-" rule applies to added-by and to each text field after it.
        if (dataVisitorDetailResponse.getAddedBy() == null) {
            tvAddedBy.setText("-");
        } else {
            if(dataVisitorDetailResponse.getAddedBy().equals("")){
                tvAddedBy.setText("-");

            }else {
                tvAddedBy.setText(dataVisitorDetailResponse.getAddedBy());

            }
        }
        if (dataVisitorDetailResponse.getPhoneNumber() == null) {
            tvPhoneNumber.setText("-");
        } else {
            if(dataVisitorDetailResponse.getPhoneNumber().equals("")){
                tvPhoneNumber.setText("-");

            }else {
                tvPhoneNumber.setText(dataVisitorDetailResponse.getPhoneNumber());

            }
        }
        if (dataVisitorDetailResponse.getPlateNumber() == null) {
            tvPlateNo.setText("-");
        } else {
            if(dataVisitorDetailResponse.getPlateNumber().equals("")){
                tvPlateNo.setText("-");

            }else {
                tvPlateNo.setText(dataVisitorDetailResponse.getPlateNumber());

            }
        }
        if (dataVisitorDetailResponse.getCardNumber() == null) {
            tvCardNo.setText("-");
        } else {
            if(dataVisitorDetailResponse.getCardNumber().equals("")){
                tvCardNo.setText("-");

            }else {
                tvCardNo.setText(dataVisitorDetailResponse.getCardNumber());

            }
        }
        if (dataVisitorDetailResponse.getIdNumber() == null) {
            tvIdNumber.setText("-");
        } else {
            if(dataVisitorDetailResponse.getIdNumber().equals("")){
                tvIdNumber.setText("-");

            }else {
                tvIdNumber.setText(dataVisitorDetailResponse.getIdNumber());

            }
        }
        if (dataVisitorDetailResponse.getNumberOfCompanion() == null) {
            tvNOfCompanion.setText("-");
        } else {
            if(dataVisitorDetailResponse.getNumberOfCompanion().equals("")){
                tvNOfCompanion.setText("-");
            }else{
            tvNOfCompanion.setText(dataVisitorDetailResponse.getNumberOfCompanion());

            }
        }
        if (dataVisitorDetailResponse.getPurpose() == null) {
            tvPurpose.setText("-");
        } else {
            if(dataVisitorDetailResponse.getPurpose().equals("")){
                tvPurpose.setText("-");
            }else{
            tvPurpose.setText(dataVisitorDetailResponse.getPurpose());

            }
        }
        // ETA fields are filled only for types other than "Blacklist". A zero date "0000-00-00" or
        // a zero time "00:00:00" shows "-". Any other date is reformatted from "yyyy-MM-dd", while
        // the time is shown as received. The edit icon hidden here may be shown again by the
        // check-in pass.
        if (!dataVisitorDetailResponse.getType().equals("Blacklist")) {
            if (dataVisitorDetailResponse.getEtaDate().equals("0000-00-00")) {
                tvEtaDate.setText("-");
            } else {
                tvEtaDate.setText(IxnotorFunction.changeVisitorFormatDateEstimation("yyyy-MM-dd", dataVisitorDetailResponse.getEtaDate()));
            }

            if (dataVisitorDetailResponse.getEtaTime().equals("00:00:00")) {
                tvEtaTime.setText("-");
            } else {
                tvEtaTime.setText(dataVisitorDetailResponse.getEtaTime());

            }
            imvEdit.setVisibility(View.GONE);

        }
        // Not checked in: a blacklist record gets its blacklist layout, with the id card row and
        // all check-in/out rows and buttons hidden. Any other type shows the check-in button and
        // the edit icon, with "-" as the check-in time. The delete button is shown in both cases.
        if (dataVisitorDetailResponse.getCheckIn() == null) {
            if (dataVisitorDetailResponse.getType().equals("Blacklist")) {
                buttonDelete.setVisibility(View.VISIBLE);
                imvEdit.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);
                llBlacklistReason.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                llCheckOut.setVisibility(View.GONE);
                llCheckIn.setVisibility(View.GONE);
                buttonCheckIn.setVisibility(View.GONE);
                buttonCheckOut.setVisibility(View.GONE);
            } else {

                tvCheckIn.setText("-");

                buttonCheckIn.setVisibility(View.VISIBLE);
                imvEdit.setVisibility(View.VISIBLE);

            }

            buttonDelete.setVisibility(View.VISIBLE);
        } else {
            // Checked in: a blacklist record gets the same blacklist layout again. Any other type
            // hides delete and check-in and shows check-out, and the edit icon follows the
            // profile's edit-visitor permission.
            if (dataVisitorDetailResponse.getType().equals("Blacklist")) {
                buttonDelete.setVisibility(View.VISIBLE);
                imvEdit.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);
                llBlacklistReason.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                llCheckOut.setVisibility(View.GONE);
                llCheckIn.setVisibility(View.GONE);
                buttonCheckIn.setVisibility(View.GONE);
                buttonCheckOut.setVisibility(View.GONE);
            } else {
                buttonDelete.setVisibility(View.GONE);
                buttonCheckIn.setVisibility(View.GONE);
                buttonCheckOut.setVisibility(View.VISIBLE);

                if (ixnotorPreference.getDataProfile().getPermissionResponse().getVisitorPermissionResponse().isEditVisitor()) {
                    imvEdit.setVisibility(View.VISIBLE);

                } else {
                    imvEdit.setVisibility(View.GONE);

                }
                // The check-in time arrives as "yyyy-MM-dd HH:mm:ss" and is reformatted for
                // display.
                tvCheckIn.setText(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss", dataVisitorDetailResponse.getCheckIn()));
            }

        }
        // Not checked out: only the check-out text changes for non-blacklist types, so the buttons
        // the check-in pass set remain. For example, a "Guest" checked in at "2020-01-31 09:00:00"
        // with no check-out ends up with check-out visible and delete hidden.
        if (dataVisitorDetailResponse.getCheckOut() == null) {
            tvCheckOut.setText("-");

            if (dataVisitorDetailResponse.getType().equals("Blacklist")) {
                buttonDelete.setVisibility(View.VISIBLE);
                imvEdit.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);
                llBlacklistReason.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                llCheckOut.setVisibility(View.GONE);
                llCheckIn.setVisibility(View.GONE);
                buttonCheckIn.setVisibility(View.GONE);
                buttonCheckOut.setVisibility(View.GONE);
            }
        } else {
            // Checked out: both action buttons, the blacklist row and the edit icon are hidden.
            // For that same guest, delete also stays hidden from the check-in pass, so no action
            // remains. A blacklist record restores its layout again inside this branch.
            buttonCheckIn.setVisibility(View.GONE);
            buttonCheckOut.setVisibility(View.GONE);
            llBlacklist.setVisibility(View.GONE);
            imvEdit.setVisibility(View.GONE);
            if (dataVisitorDetailResponse.getType().equals("Blacklist")) {
                buttonDelete.setVisibility(View.VISIBLE);
                imvEdit.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);
                llBlacklistReason.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                llCheckOut.setVisibility(View.GONE);
                llCheckIn.setVisibility(View.GONE);
                buttonCheckIn.setVisibility(View.GONE);
                buttonCheckOut.setVisibility(View.GONE);
            } else {
                imvEdit.setVisibility(View.GONE);
            }
            tvCheckOut.setText(IxnotorFunction.changeVisitorFormatDate("yyyy-MM-dd HH:mm:ss", dataVisitorDetailResponse.getCheckOut()));

        }
    }
}
