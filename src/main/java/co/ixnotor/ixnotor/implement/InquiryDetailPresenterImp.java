/*
 * Drives the detail screen of one inquiry. It fetches the inquiry from the server, decides every
 * field's text and every action button's visibility from that data, and sends each action the user
 * can take on it. inquiryDetailApi loads the detail, stores it in preferences and passes it to the
 * view through loadInquiryDetailSuccess. loadInquiryDetail takes such a data object and sets the
 * screen from four inputs: the status, the permissions object, the assigned staff list and the
 * emptiness of the locally held start and finish record lists. Process, cancel, remark, start,
 * finish, summary, approve and tenant approve or reject each show a blocking wait dialog. When the
 * server reports success, each of them calls inquiryDetailApi again with loading "1", so the
 * screen is rebuilt from fresh server data. Notes and attachments go through RxJava observables
 * and report straight to the view instead of reloading.
 */
package co.ixnotor.ixnotor.implement;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.presenter.InquiryDetailPresenter;
import co.ixnotor.ixnotor.view.InquiryDetailView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralNoteAndRemarkResponse;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.inquirydetail.DataInquiryDetailResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.realm.finishwork.FinishHelperRealm;
import co.ixnotor.realm.finishwork.FinishInquiryRealm;
import co.ixnotor.realm.startwork.StartHelperRealm;
import co.ixnotor.realm.startwork.StartInquiryRealm;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements the inquiry detail presenter contract. Every field is assigned once, in the
 * constructor, and never reassigned, so one instance serves one screen with one set of
 * collaborators.
 */
public class InquiryDetailPresenterImp implements InquiryDetailPresenter {

    /**
     * Builds the wait dialogs and resolves the strings, colours and drawables. Because
     * ProgressDialog is shown from it, it needs a context that can host a window, such as an
     * Activity.
     */
    private Context context;
    /**
     * Supplies the bearer token for every call and the saved profile, whose first staff id and
     * tenant chat flag drive visibility. inquiryDetailApi also stores each successful detail here.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Shows error dialogs. It is given a title plus either server text or an HTTP status code.
     */
    private IxnotorFunction ixnotorFunction;
    private InquiryDetailView inquiryDetailView;
    /**
     * Inline loading indicator. It is shown only while inquiryDetailApi runs with a loading value
     * other than "1", and it is hidden again in both callbacks.
     */
    private ProgressBar progressBarLoading;
    /**
     * Helper for the local start records. startWorkApi updates a record through it, and
     * loadInquiryDetail deletes this request's record once the own staff entry carries both a
     * start date and a real finish date.
     */
    private StartHelperRealm startHelperRealm;
    /**
     * Counterpart of the start helper for the finish records. finishWorkAndWorkSummaryApi updates
     * through it, and loadInquiryDetail deletes from it in the same branches.
     */
    private FinishHelperRealm finishHelperRealm;
    /**
     * Only null and emptiness of this list are read. A non-empty list means a start record is
     * still held locally, which hides the start button and moves the choice to the finish button.
     */
    private List<StartInquiryRealm> startInquiryRealmList;
    /**
     * Read the same way as the start list. A non-empty list hides the finish button in the
     * not-started and started branches of loadInquiryDetail.
     */
    private List<FinishInquiryRealm> finishInquiryRealmList;

    /**
     * A new preference and function helper are created from the same context for each presenter.
     * The remaining arguments are stored as given, so the caller keeps ownership of the views,
     * helpers and lists.
     */
    public InquiryDetailPresenterImp(Context context, InquiryDetailView inquiryDetailView, ProgressBar progressBarLoading, StartHelperRealm startHelperRealm, FinishHelperRealm finishHelperRealm, List<StartInquiryRealm> startInquiryRealmList, List<FinishInquiryRealm> finishInquiryRealmList) {
        this.context                    = context;
        this.ixnotorPreference            = new IxnotorPreference(context);
        this.ixnotorFunction              = new IxnotorFunction(context);
        this.inquiryDetailView          = inquiryDetailView;
        this.progressBarLoading         = progressBarLoading;
        this.startHelperRealm           = startHelperRealm;
        this.finishHelperRealm          = finishHelperRealm;
        this.startInquiryRealmList      = startInquiryRealmList;
        this.finishInquiryRealmList     = finishInquiryRealmList;
    }

    /**
     * Loads one inquiry by type id and request id. A loading value of "1" shows a blocking dialog
     * and hides the inline bar; any other value shows the inline bar instead. For example, an
     * action callback passing "1" gets the dialog, while a plain refresh passing "0" gets the bar.
     * A null loading value throws at the first equals.
     */
    @Override
    public void inquiryDetailApi(String loading, String requestTypeId, String requestId) {

        /** initialize progress dialog */
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // The dialog cannot be dismissed by the user, so it stays until a callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        if (loading.equals("1")) {
            progressBarLoading.setVisibility(GONE);
            System.out.println("TEST SHOW DIALOG");
            progressDialog.show();
        } else {
            // On this path the dialog was created but never shown.
            progressDialog.dismiss();
            progressBarLoading.setVisibility(VISIBLE);
            System.out.println("TEST HIDE DIALOG");
        }

        /** setting api for response */
        IxnotorApp.getApiIxnotor().inquiryDetailApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId).enqueue(new Callback<InquiryDetailResponse>() {
            // Retrofit on Android delivers this callback on the main thread, so the views can be
            // touched directly. The dialog and the inline bar are both cleared before the response
            // is inspected, whatever the outcome.
            @Override
            public void onResponse(Call<InquiryDetailResponse> call, Response<InquiryDetailResponse> response) {

                /** check dialog */
                if (loading.equals("1")) {
                    System.out.println("TEST SHOW DIALOG");
                    progressDialog.dismiss();
                } else {
                    System.out.println("TEST HIDE DIALOG");
                }
                // This runs for both loading modes, because the bar may have been shown on the
                // other path.
                progressBarLoading.setVisibility(GONE);

                // Any exception here is only logged, including one from a null body or one thrown
                // by the view callback. In that case no message is shown and the screen is not
                // updated.
                try {
                    /** check response successful */
                    if (response.isSuccessful()) {
                        /** check response success */
                        if (response.body().isSuccess()) {
                            // The body is stored under the request id before the view is told, so
                            // the stored copy already holds this response when the view reacts.
                            ixnotorPreference.saveInquiryDetail(requestId, response.body());
                            /** response success, show result api */
                            inquiryDetailView.loadInquiryDetailSuccess(response.body().getDataInquiryDetailResponse());
                        } else {
                            // The HTTP call worked but the body reports failure; the server's own
                            // message is shown under the inquiry detail title.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        // A non-2xx reply is handled without reading the body; only the status
                        // code is passed on for the error text.
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }

            }

            // Reached when no HTTP response arrives, for example when there is no connection. The
            // dialog is closed only in the mode that showed it, and a generic server message is
            // shown.
            @Override
            public void onFailure(Call<InquiryDetailResponse> call, Throwable t) {
                /** when failed, dismiss dialog */
                if (loading.equals("1")) {
                    progressDialog.dismiss();
                }
                progressBarLoading.setVisibility(GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), context.getString(R.string.null_server));
            }
        });

    }

    /**
     * Fills the whole detail screen from one response, in a fixed order. First come the chat icon
     * and the approve labels, then the status switch with its staff-driven button logic. After
     * that come the urgent, remark and payment labels, request type and location, access cards,
     * dates, tenant, area, description, photos, schedule and finally the staff line. Only the
     * staff logic inside the "received" and "in-progress" cases is wrapped in try; an exception
     * anywhere else, such as an empty facility list, leaves this method and the later views unset.
     */
    @Override
    public void loadInquiryDetail(DataInquiryDetailResponse dataInquiryDetailResponse, ImageView imageChat, TextView textWoNumber, TextView textStatus, TextView textRequestType, TextView textTower, TextView textUnit, TextView textRequestDate, TextView textDiffHour, TextView textTenant, LinearLayout layoutArea, TextView textArea, LinearLayout layoutDescription, TextView textDescription, LinearLayout layoutAttachment, Button buttonRemark, TextView textUrgent, TextView textRemarkType, TextView textPayment, LinearLayout layoutNoAccessCard, LinearLayout layoutAccessCard, TextView textAccessCardCount, TextView textAccessCardNumbers, TextView textAccessCardExtra, RecyclerView recyclerAttachments, ImageView imagePhotos, LinearLayout layoutSchedule, TextView textSchedule, TextView textStaff, LinearLayout layoutWorkSummary, LinearLayout layoutActions, Button buttonProcess, Button buttonCancel, Button buttonStart, Button buttonFinish, Button buttonApprove, Button buttonTenantReject, Button buttonTenantApprove, Button buttonWorkSummary) {
        /** setting button chat */
        if (dataInquiryDetailResponse.getPermissions().isTenantChat()) {
            // The chat icon needs both the server permission and the profile's tenant chat flag
            // equal to "1"; either one alone hides it.
            if (ixnotorPreference.getDataProfile().getTenantChat().equals("1")) {
                imageChat.setVisibility(VISIBLE);
            } else {
                imageChat.setVisibility(GONE);
            }
        } else {
            imageChat.setVisibility(GONE);
        }

        // Request type id "19" uses the plain reject and approve labels on the two tenant buttons;
        // every other type uses the tenant-specific labels.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            buttonTenantReject.setText(context.getString(R.string.btn_reject));
            buttonTenantApprove.setText(context.getString(R.string.btn_approve));
        } else {
            buttonTenantReject.setText(context.getString(R.string.btn_tenant_reject));
            buttonTenantApprove.setText(context.getString(R.string.btn_tenant_approve));
        }

        /** loading inquiry detail */
        textWoNumber.setText(dataInquiryDetailResponse.getWoNumber());

        // Matches the status string exactly and case-sensitively. A status outside the four cases
        // runs no branch, so the status badge, action row and work buttons keep whatever they
        // showed before. Switching on a null string throws a NullPointerException.
        switch (dataInquiryDetailResponse.getStatus()) {
            case "new":
                // A new inquiry shows the action row with only process and cancel driven here,
                // each by its own permission. The start, finish, approve, tenant and summary
                // buttons are not touched in this case and keep their earlier visibility.
                layoutActions.setVisibility(VISIBLE);
                textStatus.setBackgroundResource(R.drawable.design_status_new);
                textStatus.setTextColor(context.getResources().getColor(R.color.colorStatusNew));
                textStatus.setText(dataInquiryDetailResponse.getStatus());
                imagePhotos.setVisibility(GONE);
                buttonRemark.setVisibility(GONE);
                layoutWorkSummary.setVisibility(GONE);
                if (dataInquiryDetailResponse.getPermissions().isProcessInquiry()) {
                    buttonProcess.setVisibility(VISIBLE);
                } else {
                    buttonProcess.setVisibility(GONE);
                }

                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    buttonCancel.setVisibility(VISIBLE);
                } else {
                    buttonCancel.setVisibility(GONE);
                }
                break;

            // In this case the action row and the work summary area show, and process is hidden.
            // Remark, photos and cancel follow their permissions. The start, finish, summary and
            // approval buttons are then derived from the assigned staff entries below.
            case "received":
                layoutActions.setVisibility(VISIBLE);
                textStatus.setBackgroundResource(R.drawable.design_status_in_progress);
                textStatus.setTextColor(context.getResources().getColor(R.color.colorStatusInProgress));
                textStatus.setText(dataInquiryDetailResponse.getStatus());
                layoutWorkSummary.setVisibility(VISIBLE);
                buttonProcess.setVisibility(GONE);
                if (dataInquiryDetailResponse.getPermissions().isRemark()) {
                    buttonRemark.setVisibility(VISIBLE);
                } else {
                    buttonRemark.setVisibility(GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
                    imagePhotos.setVisibility(VISIBLE);
                } else {
                    imagePhotos.setVisibility(GONE);
                }

                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    buttonCancel.setVisibility(VISIBLE);
                } else {
                    buttonCancel.setVisibility(GONE);
                }

                // Exceptions raised while reading the staff entries, the user's profile staff list
                // or the dates all land in the catch below, which hides all six work buttons.
                try {
                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                        buttonStart.setVisibility(GONE);
                        buttonFinish.setVisibility(GONE);
                        buttonApprove.setVisibility(GONE);
                        buttonWorkSummary.setVisibility(GONE);
                        buttonTenantApprove.setVisibility(GONE);
                    } else {
                        // Walks the staff entries in order. The break statements inside leave this
                        // loop, not the switch, so the first entry belonging to the current user
                        // decides the buttons. Entries that do not break only leave provisional
                        // settings, and if no entry breaks, the last one processed wins.
                        for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                            // An entry with an empty staff id hides five work buttons and the loop
                            // moves on to the next entry.
                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals("")) {
                                buttonStart.setVisibility(GONE);
                                buttonFinish.setVisibility(GONE);
                                buttonApprove.setVisibility(GONE);
                                buttonTenantApprove.setVisibility(GONE);
                                buttonWorkSummary.setVisibility(GONE);
                            } else {
                                // The start and finish values come from the entry being examined,
                                // not from the inquiry as a whole.
                                String startDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStartDate();
                                String finishDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getFinishDate();

                                System.out.println("Start Work ---- : "+startDate);
                                System.out.println("Finish Work --- : "+finishDate);

                                // A null start becomes "" so the string comparisons below cannot
                                // throw on it. The finish date is not normalized, so a null finish
                                // together with a non-empty start throws and reaches the catch.
                                if (startDate == null){
                                    startDate = "";
                                }

                                // When the inquiry-is-bill value equals "0", nothing inside runs
                                // for this entry. The buttons then keep the state left by earlier
                                // code.
                                if (!dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                                        buttonStart.setVisibility(GONE);
                                        buttonFinish.setVisibility(GONE);
                                        buttonApprove.setVisibility(GONE);
                                        buttonTenantApprove.setVisibility(GONE);
                                        buttonTenantReject.setVisibility(GONE);
                                        buttonWorkSummary.setVisibility(GONE);
                                        /** delete inquiry from realm */
                                        startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                        finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                    } else {
                                        /** check Staff ID */
                                        if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals(ixnotorPreference.getDataProfile().getUserResponse().getStaffResponseList().get(0).getStaffId())) {
                                            // Not-started branch. With process-work permission,
                                            // the start button shows when no start record is held.
                                            // When a start record is held but no finish record,
                                            // the finish button shows instead. When both records
                                            // are held, both are hidden. Example: permission true,
                                            // empty start list, bill "1" gives start visible and
                                            // finish hidden.
                                            if (startDate == null || startDate.equals("")) {
                                                /** work has not been started */
                                                if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                    /** cek apakah realm start masih ada */
                                                    if (startInquiryRealmList != null && !startInquiryRealmList.isEmpty()) {
                                                        buttonStart.setVisibility(GONE);
                                                        if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            /** realm finish sudah hilang, maka kita cek finish */
                                                            if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                                buttonFinish.setVisibility(GONE);
                                                            } else {
                                                                buttonFinish.setVisibility(VISIBLE);
                                                            }
                                                            buttonStart.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        /** realm start sudah hilang, maka kita cek start */
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        } else {
                                                            buttonStart.setVisibility(VISIBLE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        }
                                                    }
                                                } else {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    buttonTenantApprove.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                }
                                                // These four are hidden after every path above. Only
                                                // the start and finish visibility survives, and the
                                                // loop then stops at this, the user's own entry.
                                                buttonApprove.setVisibility(GONE);
                                                buttonTenantApprove.setVisibility(GONE);
                                                buttonTenantReject.setVisibility(GONE);
                                                buttonWorkSummary.setVisibility(GONE);
                                                break;

                                            } else if (!startDate.equals("") && finishDate.equals("0000-00-00 00:00:00")) {
                                                /** work has been started */
                                                if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                    /** cek apakah realm finish masih ada */
                                                    if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty() ) {
                                                        /** kita cek status finish dan qc */
                                                        buttonFinish.setVisibility(GONE);
                                                        // Provisional only: the nested branches and the
                                                        // unconditional hides that end this branch can still
                                                        // change it.
                                                        buttonWorkSummary.setVisibility(VISIBLE);
                                                        // The entry's pic flag equal to "1" selects the
                                                        // tenant check below. Any other value hides every
                                                        // work button.
                                                        if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                    buttonTenantApprove.setVisibility(GONE);
                                                                    buttonTenantReject.setVisibility(GONE);
                                                                    buttonStart.setVisibility(GONE);
                                                                    buttonFinish.setVisibility(GONE);
                                                                    buttonApprove.setVisibility(GONE);
                                                                    buttonWorkSummary.setVisibility(GONE);
                                                                } else {
                                                                    buttonTenantReject.setVisibility(GONE);
                                                                    buttonTenantApprove.setVisibility(GONE);
                                                                    buttonStart.setVisibility(GONE);
                                                                    buttonFinish.setVisibility(GONE);
                                                                    buttonApprove.setVisibility(GONE);
                                                                    buttonWorkSummary.setVisibility(GONE);
                                                                }
                                                            } else {
                                                                // Case where the pic flag is "1" and showTenant is
                                                                // not "1".
                                                                buttonApprove.setVisibility(GONE);
                                                                buttonWorkSummary.setVisibility(VISIBLE);
                                                            }
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonTenantReject.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        /** realm finish sudah hilang, maka kita cek finish */
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            // No finish record is held locally, so the finish
                                                            // button is offered based on the bill value.
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            buttonFinish.setVisibility(VISIBLE);
                                                        }
                                                        buttonStart.setVisibility(GONE);
                                                        buttonApprove.setVisibility(GONE);
                                                        buttonTenantApprove.setVisibility(GONE);
                                                        buttonWorkSummary.setVisibility(GONE);
                                                    }
                                                } else {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    buttonTenantApprove.setVisibility(GONE);
                                                    buttonTenantReject.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                }
                                                // Every path of this started branch (start set,
                                                // finish equal to the zero timestamp literal) ends
                                                // here. Start, approve, both tenant buttons and the
                                                // summary are hidden, so only the finish choice
                                                // above survives. Example: with permission, no
                                                // finish record and bill "1", finish is the single
                                                // visible work button.
                                                buttonStart.setVisibility(GONE);
                                                buttonApprove.setVisibility(GONE);
                                                buttonTenantApprove.setVisibility(GONE);
                                                buttonTenantReject.setVisibility(GONE);
                                                buttonWorkSummary.setVisibility(GONE);
                                                break;

                                            } else {
                                                /** works has been completed */
                                                /** delete realm */
                                                startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                // Both local records for this request are deleted
                                                // whenever the user's own entry has a start and a
                                                // finish other than the zero literal. This happens
                                                // on each load that reaches this branch, not just
                                                // the first.
                                                finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                /** check pic */
                                                if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    // While the inquiry-is-work-done value is "0", the
                                                    // summary button shows and every sub-branch keeps
                                                    // approve hidden in this status.
                                                    if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                        buttonWorkSummary.setVisibility(VISIBLE);
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                                buttonApprove.setVisibility(GONE);
                                                            } else {
                                                                buttonApprove.setVisibility(GONE);
                                                            }
                                                        } else {
                                                            buttonApprove.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        // Once work-done is not "0", approve and summary are
                                                        // hidden. Every sub-branch of the tenant check also
                                                        // ends with both tenant buttons hidden, and the
                                                        // showTenant "1" path additionally hides cancel.
                                                        buttonApprove.setVisibility(GONE);
                                                        buttonWorkSummary.setVisibility(GONE);
                                                        /** cek permission untuk work approval as tenant */
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                buttonTenantReject.setVisibility(GONE);
                                                                buttonTenantApprove.setVisibility(GONE);
                                                                buttonCancel.setVisibility(GONE);
                                                            } else {
                                                                buttonTenantApprove.setVisibility(GONE);
                                                                buttonTenantReject.setVisibility(GONE);
                                                            }
                                                        } else {
                                                            buttonTenantReject.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                        }
                                                    }
                                                } else {
                                                    // A non-pic own entry gets none of the work buttons.
                                                    // Only the tenant check below runs, and it ends with
                                                    // both tenant buttons hidden.
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    /** cek permission untuk work approval as tenant */
                                                    if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                        if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                            buttonTenantReject.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonCancel.setVisibility(GONE);
                                                        } else {
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonTenantReject.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        buttonTenantReject.setVisibility(GONE);
                                                        buttonTenantApprove.setVisibility(GONE);
                                                    }
                                                }
                                                // Completed own entry decided; this break leaves the
                                                // staff loop.
                                                break;
                                            }
                                        } else {
                                            // The entry belongs to someone else, so all six work
                                            // buttons are hidden. The loop continues, and a later
                                            // entry can still set them.
                                            buttonStart.setVisibility(GONE);
                                            buttonFinish.setVisibility(GONE);
                                            buttonApprove.setVisibility(GONE);
                                            buttonTenantApprove.setVisibility(GONE);
                                            buttonTenantReject.setVisibility(GONE);
                                            buttonWorkSummary.setVisibility(GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the staff logic leaves the screen with no work actions rather
                    // than a half-set mix.
                    IxnotorLog.printStackTrace(e);
                    buttonStart.setVisibility(GONE);
                    buttonFinish.setVisibility(GONE);
                    buttonApprove.setVisibility(GONE);
                    buttonTenantApprove.setVisibility(GONE);
                    buttonTenantReject.setVisibility(GONE);
                    buttonWorkSummary.setVisibility(GONE);
                }

                break;

            // Same badge colour and permission handling as "received". The staff loop below
            // differs in two ways: entries of other staff go through the approval checks, and
            // several completed and approval paths set approve or the tenant buttons visible.
            case "in-progress":
                layoutActions.setVisibility(VISIBLE);
                textStatus.setBackgroundResource(R.drawable.design_status_in_progress);
                textStatus.setTextColor(context.getResources().getColor(R.color.colorStatusInProgress));
                textStatus.setText(dataInquiryDetailResponse.getStatus());
                layoutWorkSummary.setVisibility(VISIBLE);
                if (dataInquiryDetailResponse.getPermissions().isRemark()) {
                    buttonRemark.setVisibility(VISIBLE);
                } else {
                    buttonRemark.setVisibility(GONE);
                }
                if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
                    imagePhotos.setVisibility(VISIBLE);
                } else {
                    imagePhotos.setVisibility(GONE);
                }

                if (dataInquiryDetailResponse.getPermissions().isCancelInquiry()) {
                    buttonCancel.setVisibility(VISIBLE);
                } else {
                    buttonCancel.setVisibility(GONE);
                }
                // Failures inside, such as a null finish date or an empty profile staff list, go
                // to the catch that hides all six work buttons.
                try {
                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                        buttonStart.setVisibility(GONE);
                        buttonFinish.setVisibility(GONE);
                        buttonApprove.setVisibility(GONE);
                        buttonWorkSummary.setVisibility(GONE);
                        buttonTenantApprove.setVisibility(GONE);
                    } else {
                        // The loop and its breaks behave as in "received": the user's own entry
                        // ends the loop, and other entries leave provisional settings.
                        for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                            if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals("")) {
                                buttonStart.setVisibility(GONE);
                                buttonFinish.setVisibility(GONE);
                                buttonApprove.setVisibility(GONE);
                                buttonTenantApprove.setVisibility(GONE);
                                buttonWorkSummary.setVisibility(GONE);
                            } else {

                                String startDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStartDate();
                                String finishDate = dataInquiryDetailResponse.getAssignStaffPicList().get(i).getFinishDate();

                                System.out.println("Start Work ---- : "+startDate);
                                System.out.println("Finish Work --- : "+finishDate);

                                // Keeps the start comparisons below from throwing; the finish date
                                // is still read as returned.
                                if (startDate == null){
                                    startDate = "";
                                }

                                // A bill value of "0" skips this entry entirely, leaving the
                                // buttons as they were.
                                if (!dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                    if (dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
                                        buttonStart.setVisibility(GONE);
                                        buttonFinish.setVisibility(GONE);
                                        buttonApprove.setVisibility(GONE);
                                        buttonTenantApprove.setVisibility(GONE);
                                        buttonTenantReject.setVisibility(GONE);
                                        buttonWorkSummary.setVisibility(GONE);
                                        /** delete inquiry from realm */
                                        startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                        finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                    } else {
                                        // Here a different staff member's entry goes into the
                                        // review path. The work buttons are hidden, but approval
                                        // buttons may still appear, and the loop carries on to the
                                        // next entry. The local records stay: they are the user's
                                        // own queued start and finish.
                                        if (!dataInquiryDetailResponse.getAssignStaffPicList().get(i).getStaffId().equals(ixnotorPreference.getDataProfile().getUserResponse().getStaffResponseList().get(0).getStaffId())) {
                                            // Everything is cleared first, so only the checks
                                            // below can make a button visible for this entry.
                                            // Example: work-done "0", building-management approval
                                            // permission and showTenant "0" give summary and
                                            // approve visible. Work-done "1", tenant approval
                                            // permission and showTenant "1" give both tenant
                                            // buttons visible and hide cancel.
                                            buttonStart.setVisibility(GONE);
                                            buttonFinish.setVisibility(GONE);
                                            buttonApprove.setVisibility(GONE);
                                            buttonTenantApprove.setVisibility(GONE);
                                            buttonTenantReject.setVisibility(GONE);
                                            buttonWorkSummary.setVisibility(GONE);
                                            /** cek work summary */
                                            if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                /** show button work summary */
                                                buttonWorkSummary.setVisibility(VISIBLE);
                                                /** cek pengaturan untuk show button approve by building and tenant */
                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement()) {
                                                    if (dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                        buttonApprove.setVisibility(VISIBLE);
                                                    } else {
                                                        buttonApprove.setVisibility(GONE);
                                                    }
                                                } else {
                                                    buttonApprove.setVisibility(GONE);
                                                }
                                            } else {
                                                /** qc status 1, dan approve wajib di hide */
                                                buttonApprove.setVisibility(GONE);
                                                buttonWorkSummary.setVisibility(GONE);
                                                /** cek permission work aproval as tenant */
                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                    if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                        buttonTenantReject.setVisibility(VISIBLE);
                                                        buttonTenantApprove.setVisibility(VISIBLE);
                                                        buttonCancel.setVisibility(GONE);
                                                    } else {
                                                        buttonTenantReject.setVisibility(GONE);
                                                        buttonTenantApprove.setVisibility(GONE);
                                                    }
                                                } else {
                                                    buttonTenantReject.setVisibility(GONE);
                                                    buttonTenantApprove.setVisibility(GONE);
                                                }
                                            }
                                        } else {
                                            // Own entry, not started. The button choice is the
                                            // same as in "received": start when no start record is
                                            // held, finish when only the start record is held, and
                                            // nothing else.
                                            if (startDate == null || startDate.equals("")) {
                                                /** work has not been started */
                                                if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                    /** cek apakah realm start masih ada */
                                                    if (startInquiryRealmList != null && !startInquiryRealmList.isEmpty() ) {
                                                        buttonStart.setVisibility(GONE);
                                                        if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            /** realm finish sudah hilang, maka kita cek finish */
                                                            if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                                buttonFinish.setVisibility(GONE);
                                                            } else {
                                                                buttonFinish.setVisibility(VISIBLE);
                                                            }
                                                            buttonStart.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        /** realm start sudah hilang, maka kita cek start */
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        } else {
                                                            buttonStart.setVisibility(VISIBLE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                        }
                                                    }
                                                } else {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    buttonTenantApprove.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                }
                                                // Hidden after every path above, so only start and
                                                // finish survive before the loop ends.
                                                buttonApprove.setVisibility(GONE);
                                                buttonTenantApprove.setVisibility(GONE);
                                                buttonTenantReject.setVisibility(GONE);
                                                buttonWorkSummary.setVisibility(GONE);
                                                break;

                                            } else if (!startDate.equals("") && finishDate.equals("0000-00-00 00:00:00")) {
                                                /** work has been started */
                                                if (dataInquiryDetailResponse.getPermissions().isProcessWorkAndSummary()) {
                                                    /** cek apakah realm finish masih ada */
                                                    if (finishInquiryRealmList != null && !finishInquiryRealmList.isEmpty()) {
                                                        /** kita cek status finish dan qc */
                                                        buttonFinish.setVisibility(GONE);
                                                        // Provisional, like the approve set just below: the
                                                        // closing hides of this branch override both.
                                                        buttonWorkSummary.setVisibility(VISIBLE);
                                                        if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                                    buttonTenantApprove.setVisibility(GONE);
                                                                    buttonTenantReject.setVisibility(GONE);
                                                                    buttonStart.setVisibility(GONE);
                                                                    buttonFinish.setVisibility(GONE);
                                                                    buttonApprove.setVisibility(GONE);
                                                                    buttonWorkSummary.setVisibility(GONE);
                                                                } else {
                                                                    buttonTenantReject.setVisibility(GONE);
                                                                    buttonTenantApprove.setVisibility(GONE);
                                                                    buttonStart.setVisibility(GONE);
                                                                    buttonFinish.setVisibility(GONE);
                                                                    buttonApprove.setVisibility(GONE);
                                                                    buttonWorkSummary.setVisibility(GONE);
                                                                }
                                                            } else {
                                                                // Later overwritten, because the branch's closing
                                                                // lines hide approve and summary again.
                                                                buttonApprove.setVisibility(VISIBLE);
                                                                buttonWorkSummary.setVisibility(VISIBLE);
                                                            }
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            buttonStart.setVisibility(GONE);
                                                            buttonFinish.setVisibility(GONE);
                                                            buttonApprove.setVisibility(GONE);
                                                            buttonWorkSummary.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonTenantReject.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        /** realm finish sudah hilang, maka kita cek finish */
                                                        if (dataInquiryDetailResponse.getInquiryIsBill().equals("0")) {
                                                            buttonFinish.setVisibility(GONE);
                                                        } else {
                                                            buttonFinish.setVisibility(VISIBLE);
                                                        }
                                                        buttonStart.setVisibility(GONE);
                                                        buttonApprove.setVisibility(GONE);
                                                        buttonTenantApprove.setVisibility(GONE);
                                                        buttonWorkSummary.setVisibility(GONE);
                                                    }
                                                } else {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    buttonTenantApprove.setVisibility(GONE);
                                                    buttonTenantReject.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                }
                                                // As in "received", a started entry ends with only
                                                // the finish choice left. Example: with no finish
                                                // record held and bill "1", finish is the only
                                                // visible work button.
                                                buttonStart.setVisibility(GONE);
                                                buttonApprove.setVisibility(GONE);
                                                buttonTenantApprove.setVisibility(GONE);
                                                buttonTenantReject.setVisibility(GONE);
                                                buttonWorkSummary.setVisibility(GONE);
                                                break;

                                            } else {
                                                /** works has been completed */
                                                /** delete realm */
                                                startHelperRealm.deleteStartInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                // The local start and finish records for the request
                                                // are dropped once the server shows a real finish
                                                // for the user's own entry.
                                                finishHelperRealm.deleteFinishInquiryByIdAndInquiryId(dataInquiryDetailResponse.getRequestId());
                                                /** check pic */
                                                if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    // With pic "1" and work-done "0", the summary shows.
                                                    // Approve additionally shows when the
                                                    // building-management permission is set and
                                                    // showTenant is "0". Example: permission true and
                                                    // showTenant "1" gives summary visible and approve
                                                    // hidden.
                                                    if (dataInquiryDetailResponse.getInquiryIsWorkDone().equals("0")) {
                                                        buttonWorkSummary.setVisibility(VISIBLE);
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalByBuildingManagement()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("0")) {
                                                                buttonApprove.setVisibility(VISIBLE);
                                                            } else {
                                                                buttonApprove.setVisibility(GONE);
                                                            }
                                                        } else {
                                                            buttonApprove.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        // After work is marked done, the staff actions give
                                                        // way to tenant approval. The tenant buttons show
                                                        // only with the tenant permission and showTenant
                                                        // "1", and that case also hides cancel.
                                                        buttonApprove.setVisibility(GONE);
                                                        buttonWorkSummary.setVisibility(GONE);
                                                        /** cek permission untuk work approval as tenant */
                                                        if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                            if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                                buttonTenantReject.setVisibility(VISIBLE);
                                                                buttonTenantApprove.setVisibility(VISIBLE);
                                                                buttonCancel.setVisibility(GONE);
                                                            } else {
                                                                buttonTenantApprove.setVisibility(GONE);
                                                                buttonTenantReject.setVisibility(GONE);
                                                            }
                                                        } else {
                                                            buttonTenantReject.setVisibility(GONE);
                                                            buttonTenantApprove.setVisibility(GONE);
                                                        }
                                                    }
                                                } else {
                                                    // A non-pic own entry can still get the tenant
                                                    // buttons, under the same permission and showTenant
                                                    // "1" rule.
                                                    buttonStart.setVisibility(GONE);
                                                    buttonFinish.setVisibility(GONE);
                                                    buttonWorkSummary.setVisibility(GONE);
                                                    buttonApprove.setVisibility(GONE);
                                                    /** cek permission untuk work approval as tenant */
                                                    if (dataInquiryDetailResponse.getPermissions().isWorkApprovalAsTenant()) {
                                                        if (dataInquiryDetailResponse.getShowTenant().equals("1")) {
                                                            buttonTenantReject.setVisibility(VISIBLE);
                                                            buttonTenantApprove.setVisibility(VISIBLE);
                                                            buttonCancel.setVisibility(GONE);
                                                        } else {
                                                            buttonTenantApprove.setVisibility(GONE);
                                                            buttonTenantReject.setVisibility(GONE);
                                                        }
                                                    } else {
                                                        buttonTenantReject.setVisibility(GONE);
                                                        buttonTenantApprove.setVisibility(GONE);
                                                    }
                                                }
                                                // Leaves the staff loop with the completed entry's
                                                // settings in place.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Hides all six work buttons, as in "received".
                    IxnotorLog.printStackTrace(e);
                    buttonStart.setVisibility(GONE);
                    buttonFinish.setVisibility(GONE);
                    buttonApprove.setVisibility(GONE);
                    buttonTenantApprove.setVisibility(GONE);
                    buttonTenantReject.setVisibility(GONE);
                    buttonWorkSummary.setVisibility(GONE);
                }
                break;

            // Completed and cancelled hide the action row, remark and summary area and only
            // restyle the badge. The individual work buttons are not touched in these two cases.
            case "completed":
                layoutActions.setVisibility(GONE);
                buttonRemark.setVisibility(GONE);
                textStatus.setBackgroundResource(R.drawable.design_status_complete);
                textStatus.setTextColor(context.getResources().getColor(R.color.colorStatusComplete));
                textStatus.setText(dataInquiryDetailResponse.getStatus());
                layoutWorkSummary.setVisibility(GONE);
                break;

            case "cancelled":
                layoutActions.setVisibility(GONE);
                layoutWorkSummary.setVisibility(GONE);
                buttonRemark.setVisibility(GONE);
                textStatus.setBackgroundResource(R.drawable.design_status_cancel);
                textStatus.setTextColor(context.getResources().getColor(R.color.colorStatusCancel));
                textStatus.setText(dataInquiryDetailResponse.getStatus());
                break;

        }

        /** CEK URGENT, REMARK, PAYMENT */
        if (dataInquiryDetailResponse.getUrgent() == null || dataInquiryDetailResponse.getUrgent().equals("") || dataInquiryDetailResponse.getUrgent().equals("none")) {
            // Null, empty or "none" hides the urgent label. Any other value shows it, but only
            // "urgent" sets its text, so another value shows whatever text the label held already.
            textUrgent.setVisibility(GONE);
        } else {
            textUrgent.setVisibility(VISIBLE);
            if (dataInquiryDetailResponse.getUrgent().equals("urgent")) {
                textUrgent.setText(context.getString(R.string.tv_urgent));
            }
        }

        // Same rule for the remark label: "request" and "complaint" get localized text, and any
        // other non-empty value other than "none" shows the label with its old text.
        if (dataInquiryDetailResponse.getRemark() == null || dataInquiryDetailResponse.getRemark().equals("") || dataInquiryDetailResponse.getRemark().equals("none")) {
            textRemarkType.setVisibility(GONE);
        } else {
            textRemarkType.setVisibility(VISIBLE);
            if (dataInquiryDetailResponse.getRemark().equals("request")) {
                textRemarkType.setText(context.getString(R.string.tv_request));
            } else if (dataInquiryDetailResponse.getRemark().equals("complaint")) {
                textRemarkType.setText(context.getString(R.string.tv_complaint));
            }
        }

        // Same rule for payment, with localized text only for "cash" and "invoice".
        if (dataInquiryDetailResponse.getPayment() == null || dataInquiryDetailResponse.getPayment().equals("") || dataInquiryDetailResponse.getPayment().equals("none")) {
            textPayment.setVisibility(GONE);
        } else {
            textPayment.setVisibility(VISIBLE);
            if (dataInquiryDetailResponse.getPayment().equals("cash")) {
                textPayment.setText(context.getString(R.string.tv_cash));
            } else if (dataInquiryDetailResponse.getPayment().equals("invoice")) {
                textPayment.setText(context.getString(R.string.tv_invoice));
            }
        }

        /** loading request type, tower, unit */
        if (dataInquiryDetailResponse.getRequestTypeId().equals("9")) {
            // For request type id "9", the first facility booking's name follows the type name,
            // e.g. "<type> - <facility>". An empty booking list throws here, outside any try, and
            // ends the method.
            textRequestType.setText(dataInquiryDetailResponse.getRequestType().getName()+" - "+dataInquiryDetailResponse.getFacilityBookingList().get(0).getFacilityName());
        } else {
            textRequestType.setText(dataInquiryDetailResponse.getRequestType().getName()+" - "+dataInquiryDetailResponse.getRequestDetailType().getParent());
        }

        // Type "19" with a public area shows a tower and floor line built from two localized
        // words, e.g. "<tv_tower> A, <tv_floor> 3", and hides the unit. Without a public area, and
        // for every other type, the requester's unit number shows instead.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            if (dataInquiryDetailResponse.getPublicArea() != null) {
                textTower.setVisibility(VISIBLE);
                textUnit.setVisibility(GONE);
                textTower.setText(context.getString(R.string.tv_tower)+" "+dataInquiryDetailResponse.getPublicArea().getTowerName()+", "+context.getString(R.string.tv_floor)+" "+dataInquiryDetailResponse.getPublicArea().getFloorName());
            } else {
                textTower.setVisibility(GONE);
                textUnit.setVisibility(VISIBLE);
                textUnit.setText(dataInquiryDetailResponse.getRequester().getUnitNumber());
            }
        } else {
            textTower.setVisibility(GONE);
            textUnit.setVisibility(VISIBLE);
            textUnit.setText(dataInquiryDetailResponse.getRequester().getUnitNumber());
        }

        /** LOAD ACCESS CARD */
        if (dataInquiryDetailResponse.getRequestTypeId().equals("5")) {
            // Cards are listed only for request type id "5" whose parent detail type contains
            // "apply" in any letter case. An empty access list, or a first entry whose version is
            // "0", shows the no-card layout instead.
            if (dataInquiryDetailResponse.getRequestDetailType().getParent().toLowerCase().contains("apply")) {
                if (dataInquiryDetailResponse.getSecurityAccessList().isEmpty()) {
                    layoutNoAccessCard.setVisibility(VISIBLE);
                    layoutAccessCard.setVisibility(GONE);
                } else {
                    if (dataInquiryDetailResponse.getSecurityAccessList().get(0).getVersion().equals("0")) {
                        layoutNoAccessCard.setVisibility(VISIBLE);
                        layoutAccessCard.setVisibility(GONE);
                    } else {
                        layoutNoAccessCard.setVisibility(GONE);
                        layoutAccessCard.setVisibility(VISIBLE);
                        textAccessCardNumbers.setVisibility(VISIBLE);
                        textAccessCardExtra.setVisibility(GONE);
                        // The count is the full size of the access list, appended after a
                        // localized label, e.g. "<label> 2".
                        textAccessCardCount.setText(context.getString(R.string.tv_access_card_value)+" "
                                +dataInquiryDetailResponse.getSecurityAccessList().size());
                        StringBuilder builderCardNumber = new StringBuilder();
                        // Joins the card numbers with ", " and no trailing separator. For example,
                        // cards "A1" and "B2" give "A1, B2".
                        for (int i = 0; i < dataInquiryDetailResponse.getSecurityAccessList().size(); i++) {
                            builderCardNumber.append(dataInquiryDetailResponse.getSecurityAccessList().get(i).getCardNumber());
                            if (i < dataInquiryDetailResponse.getSecurityAccessList().size()-1) {
                                builderCardNumber.append(", ");
                            }
                        }
                        textAccessCardNumbers.setText(builderCardNumber.toString());
                    }
                }
            } else {
                layoutNoAccessCard.setVisibility(VISIBLE);
                layoutAccessCard.setVisibility(GONE);
            }
        } else {
            layoutNoAccessCard.setVisibility(VISIBLE);
            layoutAccessCard.setVisibility(GONE);
        }

        /** loading request date and hour */
        textRequestDate.setText(IxnotorFunction.changeDefaultFormatDateInquiryDetail(dataInquiryDetailResponse.getRequester().getDate())+", "+dataInquiryDetailResponse.getRequester().getTime());
        textDiffHour.setText(dataInquiryDetailResponse.getDiffHour());

        // For type "19" the tenant line is hidden; otherwise its text is set and its visibility is
        // left as it was.
        if (dataInquiryDetailResponse.getRequestTypeId().equals("19")) {
            textTenant.setVisibility(GONE);
        } else {
            textTenant.setText(dataInquiryDetailResponse.getRequester().getTenant());
        }

        // The joined text is built before the emptiness check. For example, areas "Lobby" and
        // "Hall" give "Lobby, Hall"; an empty list hides the area row and leaves its text
        // unchanged.
        StringBuilder builderArea = new StringBuilder();
        for (int i = 0; i < dataInquiryDetailResponse.getAreaList().size(); i++) {
            builderArea.append(dataInquiryDetailResponse.getAreaList().get(i).getName());
            if (i < (dataInquiryDetailResponse.getAreaList().size()-1)) {
                builderArea.append(", ");
            }
        }
        if (dataInquiryDetailResponse.getAreaList().isEmpty()) {
            layoutArea.setVisibility(GONE);
        } else {
            layoutArea.setVisibility(VISIBLE);
            textArea.setText(builderArea.toString());
        }

        // A null or empty description hides the whole description row instead of showing a blank.
        if (dataInquiryDetailResponse.getDescription() == null || dataInquiryDetailResponse.getDescription().equals("")) {
            layoutDescription.setVisibility(GONE);
        } else {
            layoutDescription.setVisibility(VISIBLE);
            textDescription.setText(dataInquiryDetailResponse.getDescription());
        }

        // This runs after the status switch, so for every status the add-photos permission alone
        // decides the photo icon, replacing what the switch set.
        if (dataInquiryDetailResponse.getPermissions().isAddPhotos()) {
            imagePhotos.setVisibility(VISIBLE);
        } else {
            imagePhotos.setVisibility(GONE);
        }

        // A missing or empty schedule shows "-" rather than an empty field.
        if (dataInquiryDetailResponse.getScheduleTime() != null && !dataInquiryDetailResponse.getScheduleTime().equals("")) {
            textSchedule.setText(dataInquiryDetailResponse.getScheduleTime());
        } else {
            textSchedule.setText("-");
        }

        /** supervisor name, marked with (S) */
        StringBuilder builderStaffSVName = new StringBuilder();
        // Starts the staff line with only the first supervisor's name, suffixed " (S)", or "-"
        // when there is none. The PIC part below is appended to this text.
        if (dataInquiryDetailResponse.getAssignSpvPicList() != null && !dataInquiryDetailResponse.getAssignSpvPicList().isEmpty()) {
            builderStaffSVName.append(dataInquiryDetailResponse.getAssignSpvPicList().get(0).getAssignSpvPicDetail().getUser().getFullName())
                    .append(" (S)");
            textStaff.setText(builderStaffSVName.toString());
        } else {
            textStaff.setText("-");
        }

        /** pic staff names, marked with (L) */
        StringBuilder builderStaffPICName = new StringBuilder();
        // Only entries whose pic flag is "1" add a name, each followed by " (L) " including a
        // trailing space. Entries with other flags still count toward the "+n" suffix below.
        if (dataInquiryDetailResponse.getAssignStaffPicList() != null && !dataInquiryDetailResponse.getAssignStaffPicList().isEmpty()) {
            for (int i = 0; i < dataInquiryDetailResponse.getAssignStaffPicList().size(); i++) {
                if (dataInquiryDetailResponse.getAssignStaffPicList().get(i).getPic().equals("1")) {
                    builderStaffPICName.append(dataInquiryDetailResponse.getAssignStaffPicList().get(i).getAssignStaffPicDetail().getUser().getFullName())
                            .append(" (L) ");
                }
            }
            // The suffix shows the list size minus one for any list of two or more entries. For
            // example, supervisor "A" with entries B (pic "1"), C and D gives "A (S), B (L) , +2",
            // and two entries give ", +1". A single entry adds no suffix.
            if (dataInquiryDetailResponse.getAssignStaffPicList().size() > 2) {
                int total = dataInquiryDetailResponse.getAssignStaffPicList().size()-1;
                textStaff.setText(textStaff.getText().toString()+", "+builderStaffPICName.toString()+", +"+total);
            } else if (dataInquiryDetailResponse.getAssignStaffPicList().size() == 1) {
                textStaff.setText(textStaff.getText().toString()+", "+builderStaffPICName.toString());
            } else {
                textStaff.setText(textStaff.getText().toString()+", "+builderStaffPICName.toString()+", +1");
            }
        } else {
            // Without staff entries, the line becomes e.g. "A (S), -" or "-, -".
            textStaff.setText(textStaff.getText().toString()+", -");
        }
    }

    /**
     * Asks the server to process the inquiry with the chosen priority. This method follows the
     * pattern shared by the action calls: a blocking dialog, one enqueued call, and a full reload
     * through inquiryDetailApi with loading "1" on success. On a reported failure, the server's
     * message is shown instead.
     */
    @Override
    public void processWorkApi(String requestTypeId, String requestId, String priority) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().inquiryProcessApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, priority).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                // The dialog is closed before the body is read, so it also closes when reading the
                // body throws.
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // The reload uses the same type and request ids. It opens its own
                            // dialog, after this one has closed.
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // Network failures are shown under the process title, while server-reported errors
                // above use the detail title.
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_process), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Cancels the inquiry with the user's note. On success the detail is reloaded, so the status
     * switch in loadInquiryDetail then shows whatever the server now returns.
     */
    @Override
    public void cancelWorkApi(String requestTypeId, String requestId, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().inquiryCancelApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, note).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_detail), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_inquiry_detail), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_inquiry_process), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the urgent, remark and payment choices for the request. The type id is not part of
     * this request; it is only passed to the reload on success. The failure text comes from the
     * body's status field, not from a message field.
     */
    @Override
    public void remarkApi(String requestTypeId, String requestId, String urgent, String remark, String payment) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().remarkApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestId, urgent, remark, payment).enqueue(new Callback<GeneralNoteAndRemarkResponse>() {
            @Override
            public void onResponse(Call<GeneralNoteAndRemarkResponse> call, Response<GeneralNoteAndRemarkResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_remark), response.body().getStatus());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_remark), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralNoteAndRemarkResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_remark), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Adds a note through an RxJava observable rather than a Retrofit callback. On success the
     * view receives the note text directly, and no reload is made.
     */
    @Override
    public void addNotesApi(String requestTypeId, String requestId, String note, String status, String submitDateTime) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        // The network work runs on the io scheduler, and the callbacks run on the Android main
        // thread so that they can touch the dialog and views.
        IxnotorApp.getApiIxnotor().addNotesRxApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, note, status, submitDateTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<GeneralNoteAndRemarkResponse>() {
            @Override
            public void onNext(GeneralNoteAndRemarkResponse generalNoteAndRemarkResponse) {
                // The dialog is closed on the first emission, before the result is checked.
                progressDialog.dismiss();
                try {
                    if (generalNoteAndRemarkResponse.isSuccess()) {
                        inquiryDetailView.addNotesSuccess(note);
                    } else {
                        ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_note), generalNoteAndRemarkResponse.getStatus());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            // Only HTTP errors produce a user message built from their status code. Other errors,
            // such as a lost connection, are logged and only close the dialog.
            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(e);
                if (e instanceof HttpException) {
                    int status_code  = ((HttpException)e).code();
                    ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_note), status_code);
                }
            }

            @Override
            public void onComplete() {
                // Dismissing again here covers a stream that completes without emitting.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one image file as an attachment to an inquiry, together with its creation time and a
     * note. The document argument is a file path. The upload starts only after the image has been
     * compressed.
     */
    @Override
    public void addAttachmentApi(String inquiryId, String createdAt, String document, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        try {
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.tv_please_wait));
            progressDialog.show();

            // Each plain value becomes its own text/plain multipart part, matching the file part
            // sent alongside.
            RequestBody inquiryId_body = RequestBody.create(MediaType.parse("text/plain"), inquiryId);
            RequestBody createdAt_body = RequestBody.create(MediaType.parse("text/plain"), createdAt);

            RequestBody note_body = RequestBody.create(MediaType.parse("text/plain"), note);

            // Only a File object is created here; a missing file surfaces when the compressor
            // reads it.
            File fileAttachment = new File(document);

            // The image is compressed before upload, and the compressed file's name becomes the
            // part's file name. A compression IOException ends the method in the catch below,
            // which closes the wait and shows the error.
            File fileAttachmentCompress = new Compressor(context).compressToFile(fileAttachment);

            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            fileAttachmentCompress
                    );
            MultipartBody.Part file = MultipartBody.Part.createFormData("attachment", fileAttachmentCompress.getName(), requestFile);

            IxnotorApp.getApiIxnotor().addAttachmentRxApi("Bearer "+ixnotorPreference.getToken(), "application/json", inquiryId_body, createdAt_body, note_body, file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<GeneralResponse>() {
                @Override
                public void onNext(GeneralResponse generalResponse) {
                    progressDialog.dismiss();
                    try {
                        if (generalResponse.isSuccess()) {
                            // The view receives the original, uncompressed path it passed in, not
                            // the compressed copy's path.
                            inquiryDetailView.addAttachmentSuccess(document);
                        } else {
                            // The error text joins the body's status and message with a hyphen, so
                            // both appear to the user.
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_attachment),
                                    generalResponse.getStatus()+"-"+generalResponse.getMessage());
                        }
                    } catch (Exception e){
                        IxnotorLog.printStackTrace(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Only HTTP errors reach errorFailed; other failures are logged and close the
                    // dialog without a message.
                    IxnotorLog.printStackTrace(e);
                    progressDialog.dismiss();
                    if (e instanceof HttpException) {
                        int status_code  = ((HttpException)e).code();
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_add_attachment), status_code);
                    }
                }

                @Override
                public void onComplete() {
                    progressDialog.dismiss();
                }
            });
        } catch (IOException e) {
            // Catches only IOException, such as one raised during compression. It closes the
            // dialog and shows the exception's message under the attachment title.
            IxnotorLog.printStackTrace(e);
            progressDialog.dismiss();
            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_add_attachment), e.getMessage());
        }
    }

    /**
     * Records the start of work at the given time. On success the local start record for the
     * request is updated with "1" through the helper, before the reload is issued.
     */
    @Override
    public void startWorkApi(String requestTypeId, String requestId, String startDateTime) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().startWorkApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, startDateTime).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // This runs only after the server confirmed the start. A failed or
                            // rejected call leaves the local record as it was.
                            startHelperRealm.updateStartInquiry(requestId, "1");
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_start_work), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_start_work), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_start_work), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Finishes the work and sends the summary text in one request. On success the local finish
     * record is updated with "1", before the reload is issued.
     */
    @Override
    public void finishWorkAndWorkSummaryApi(String requestTypeId, String requestId, String workSummary, String finishDateTime) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().finishWorkAndWorkSummaryApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, workSummary, finishDateTime).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            // As with start, the local record changes only after the server
                            // accepts the finish.
                            finishHelperRealm.updateFinishInquiry(requestId, "1");
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_finish_work), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_finish_work), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_finish_work), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Submits a work summary alone, with its submit date. On success no local record is changed;
     * only the reload runs.
     */
    @Override
    public void workSummaryApi(String requestTypeId, String requestId, String workSummary, String submitDate) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().workSummaryApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId, workSummary, submitDate).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_work_summary), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_work_summary), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_work_summary), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Approves the work for the request. On success the detail is reloaded, so the approval state
     * on screen comes from the server's next response.
     */
    @Override
    public void approveWorkApi(String requestTypeId, String requestId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().approveWorkApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestTypeId, requestId).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_approve_work), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_approve_work), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }
            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_approve_work), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the tenant approval with its note. Only the request id and the note go to the server;
     * the type id is used solely for the reload. The id and the note are printed to standard
     * output.
     */
    @Override
    public void tenantApproveApi(String requestTypeId, String requestId, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        System.out.println("Inquiry ID : "+requestId);
        System.out.println("REASON     : "+note);

        IxnotorApp.getApiIxnotor().tenantApproveApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestId, note).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_approve), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_tenant_approve), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_approve), context.getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the tenant rejection with its note, in the same shape as the approval. The type id
     * again serves only the reload, and errors are shown under the reject title.
     */
    @Override
    public void tenantRejectApi(String requestTypeId, String requestId, String note) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(context.getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().tenantRejectApi("Bearer "+ixnotorPreference.getToken(), "application/json", requestId, note).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            inquiryDetailApi("1", requestTypeId, requestId);
                        } else {
                            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_reject),
                                    response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(context.getString(R.string.title_error_tenant_reject), response.code());
                    }
                } catch (Exception e){
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(context, context.getString(R.string.title_error_tenant_reject), context.getString(R.string.null_server));
            }
        });
    }
}
