/*
 * Backs the internal work order form: it loads the lookup lists the form offers (towers, floors
 * for a tower, areas for a tower and floor, categories, subcategories, problems) and then submits
 * the finished order as one multipart upload. Each lookup shows the ProgressBar it is given,
 * enqueues an asynchronous Retrofit call from IxnotorApp.getApiIxnotor(), hides the bar when the
 * call ends and passes a successful body to the matching InternalWorkOrderView callback. Failures
 * never reach the view; they appear as messages through IxnotorFunction, each under its own title
 * string. Every request except towerApi carries "Bearer " plus the token from IxnotorPreference.
 * createInternalWorkOrder reads its photos and notes from the static
 * CreateInternalWorkOrderActivity.addImageModelList, so that list must be filled before it is
 * called.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.CreateInternalWorkOrderActivity;
import co.ixnotor.ixnotor.presenter.InternalWorkOrderPresenter;
import co.ixnotor.ixnotor.view.InternalWorkOrderView;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.cloud.response.GeneralInternalResponse;
import co.ixnotor.cloud.response.area.AreaResponse;
import co.ixnotor.cloud.response.category.CategoryResponse;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.problem.ProblemResponse;
import co.ixnotor.cloud.response.subcategory.SubCategoryResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state: each method builds its own call and callback, so several lookups can
 * be in flight at once and their callbacks arrive in the order the server answers.
 */
public class InternalWorkOrderPresenterImp implements InternalWorkOrderPresenter {

    /**
     * Used for every error title and message string, and as the owner of the ProgressDialog and
     * the Compressor instances, so it must be a context that can show a dialog.
     */
    private Context context;
    /**
     * Shared by both error paths: showMessage for a failure the server reports and for transport
     * errors, errorFailed for HTTP status codes outside 2xx.
     */
    private IxnotorFunction ixnotorFunction;
    /**
     * getToken() is called when each request is built, not once here.
     */
    private IxnotorPreference ixnotorPreference;
    /**
     * Receives only successful bodies; no error path calls it.
     */
    private InternalWorkOrderView internalWorkOrderView;

    /**
     * Both helpers are built once from the given context and reused by every call below.
     */
    public InternalWorkOrderPresenterImp(Context context, InternalWorkOrderView internalWorkOrderView) {
        this.context = context;
        ixnotorPreference = new IxnotorPreference(context);
        ixnotorFunction = new IxnotorFunction(context);
        this.internalWorkOrderView = internalWorkOrderView;
    }

    /**
     * Unlike the other lookups, the tower request sends no token; it passes an empty string as its
     * only argument.
     */
    @Override
    public void towerApi(final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why the callbacks can touch views directly.
        IxnotorApp.getApiIxnotor().towerApi("")
                .enqueue(new Callback<TowerResponse>() {
                    @Override
                    public void onResponse(Call<TowerResponse> call, Response<TowerResponse> response) {
                        // Hiding the bar is the first step in both callbacks, so it is hidden
                        // however the call ends.
                        progressBar.setVisibility(View.GONE);
                        // Any exception raised while reading the response, for example from a
                        // missing body, is caught and logged only, and the user then sees neither
                        // data nor a message.
                        try {
                            // There are two levels of failure. For example, a 401 status goes to
                            // errorFailed(title, 401), while a 200 whose body has isSuccess()
                            // false shows the server's own getMessage() text.
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadTowerSuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_tower),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_tower), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TowerResponse> call, Throwable t) {
                        // Transport failures end here, such as no connection, a timeout or a body
                        // that cannot be parsed. The cause is only logged and the user sees the
                        // generic null_server text.
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_tower),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Loads the floors for the chosen tower.
     */
    @Override
    public void floorApi(final ProgressBar progressBar, String tower) {
        // Follows the same flow as towerApi but is authenticated; the tower value is sent as
        // given, without a check for null or empty.
        progressBar.setVisibility(View.VISIBLE);
        // The header value is "Bearer " followed by the stored token, so a token abc123 gives
        // "Bearer abc123"; the second argument is always the literal application/json.
        IxnotorApp.getApiIxnotor().floorApi("Bearer " + ixnotorPreference.getToken(), "application/json", tower)
                .enqueue(new Callback<FloorResponse>() {
                    @Override
                    public void onResponse(Call<FloorResponse> call, Response<FloorResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadFloorSuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_floor),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_floor), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<FloorResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_floor),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Needs both a tower and a floor; these are sent exactly as received.
     */
    @Override
    public void areaApi(final ProgressBar progressBar, String tower, String floor) {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().areaApi("Bearer " + ixnotorPreference.getToken(), "application/json", tower, floor)
                .enqueue(new Callback<AreaResponse>() {
                    @Override
                    public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadAreaSuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_area),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_area), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_area),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Needs no earlier choice. If the same ProgressBar is passed to two lookups running at once,
     * whichever finishes first hides it while the other is still loading.
     */
    @Override
    public void categoryApi(final ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().categoryApi("Bearer " + ixnotorPreference.getToken(),
                "application/json")
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadCategorySuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_category),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_category), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_category),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Sends the category value with the token, unchecked; the success body goes to
     * loadSubCategorySuccess.
     */
    @Override
    public void subCategoryApi(final ProgressBar progressBar, String category) {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().subCategoryApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", category)
                .enqueue(new Callback<SubCategoryResponse>() {
                    @Override
                    public void onResponse(Call<SubCategoryResponse> call, Response<SubCategoryResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadSubCategorySuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_sub_category),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_sub_category), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubCategoryResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_sub_category),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Sends the subCategory value with the token, unchecked; the success body goes to
     * loadProblemSuccess.
     */
    @Override
    public void problemApi(final ProgressBar progressBar, String subCategory) {
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().problemApi("Bearer " + ixnotorPreference.getToken(),
                "application/json", subCategory)
                .enqueue(new Callback<ProblemResponse>() {
                    @Override
                    public void onResponse(Call<ProblemResponse> call, Response<ProblemResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().isSuccess()) {
                                    internalWorkOrderView.loadProblemSuccess(response.body());
                                } else {
                                    ixnotorFunction.showMessage(context,
                                            context.getString(R.string.title_error_problem),
                                            response.body().getMessage());
                                }
                            } else {
                                ixnotorFunction.errorFailed(context.getString(R.string.title_error_problem), response.code());
                            }
                        } catch (Exception e) {
                            IxnotorLog.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ProblemResponse> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        IxnotorLog.printStackTrace(t);
                        ixnotorFunction.showMessage(context,
                                context.getString(R.string.title_error_problem),
                                context.getString(R.string.null_server));
                    }
                });
    }

    /**
     * Wraps each string argument as a text/plain part. Photos and notes come from
     * CreateInternalWorkOrderActivity.addImageModelList, and each image is compressed
     * synchronously before the request is enqueued. Three photo parts and three note parts are
     * always sent. A list with zero entries, or with more than three, falls to the last branch,
     * where all six are empty.
     */
    @Override
    public void createInternalWorkOrder(String requestTypeId, String requestDetailTypeId,
                                     String description, String via,
                                     String action, String areas,
                                     String source, String towerId, String floorId) {

        // Created outside the try so that the IOException handler can dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        // The catch covers the IOException that image compression can throw. When it fires,
        // nothing is sent, the dialog is dismissed and the error is shown.
        try {
            // Not cancelable, so the user cannot dismiss the dialog while compression and upload
            // are running.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(context.getString(R.string.tv_please_wait));
            progressDialog.show();

            // String fields are wrapped one by one; their order here does not matter, only their
            // position in the API call below.
            RequestBody name_request_type_create = RequestBody.create(
                    MediaType.parse("text/plain"), requestTypeId);

            RequestBody name_request_detail_type_create = RequestBody.create(
                    MediaType.parse("text/plain"), requestDetailTypeId);

            RequestBody name_description_create = RequestBody.create(
                    MediaType.parse("text/plain"), description);

            RequestBody name_via_create = RequestBody.create(
                    MediaType.parse("text/plain"), via);

            RequestBody name_action_create = RequestBody.create(
                    MediaType.parse("text/plain"), action);

            RequestBody name_areas_create = RequestBody.create(
                    MediaType.parse("text/plain"), areas);

            RequestBody name_source_create = RequestBody.create(
                    MediaType.parse("text/plain"), source);

            RequestBody name_tower_create = RequestBody.create(
                    MediaType.parse("text/plain"), towerId);

            RequestBody name_floor_create = RequestBody.create(
                    MediaType.parse("text/plain"), floorId);

            // Left unassigned here; every branch below assigns all six, which the compiler
            // requires before they are passed to the call.
            MultipartBody.Part photo_01_create;
            MultipartBody.Part photo_02_create;
            MultipartBody.Part photo_03_create;
            RequestBody note_01_create;
            RequestBody note_02_create;
            RequestBody note_03_create;

            // The branch depends on the list size. For example, with two entries photo1 and photo2
            // come from compressed files and photo3 is empty, while notes 1 and 2 come from those
            // entries and note 3 is empty.
            if (CreateInternalWorkOrderActivity.addImageModelList.size() == 1) {
                // If compressToFile throws IOException for this path, control jumps to the final
                // catch and no request is sent.
                File file = new File(CreateInternalWorkOrderActivity.addImageModelList.get(0).getPathImage());
                // The compressed copy, not the original file, is uploaded, and its name becomes
                // the filename of the photo1 part.
                File compressedImageFile = new Compressor(context).compressToFile(file);

                RequestBody name_photo_01_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile);

                RequestBody name_photo_02_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                RequestBody name_photo_03_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                photo_01_create = MultipartBody.Part.createFormData(
                        "photo1", compressedImageFile.getName(), name_photo_01_create);

                // For an empty slot, the form field name is kept and the filename is an empty
                // string.
                photo_02_create = MultipartBody.Part.createFormData(
                        "photo2", "", name_photo_02_create);

                photo_03_create = MultipartBody.Part.createFormData(
                        "photo3", "", name_photo_03_create);

                // Notes follow their photo by index, so note 1 always belongs to the first entry's
                // image.
                note_01_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(0).getNote());

                note_02_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");

                note_03_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");

            } else if (CreateInternalWorkOrderActivity.addImageModelList.size() == 2) {
                // Files are compressed one after the other; an IOException on the second discards
                // the first result and stops the whole submission.
                File file = new File(CreateInternalWorkOrderActivity.addImageModelList.get(0).getPathImage());
                File file_02 = new File(CreateInternalWorkOrderActivity.addImageModelList.get(1).getPathImage());

                File compressedImageFile_01 = new Compressor(context).compressToFile(file);
                File compressedImageFile_02 = new Compressor(context).compressToFile(file_02);

                RequestBody name_photo_01_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile_01);

                RequestBody name_photo_02_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile_02);

                RequestBody name_photo_03_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                photo_01_create = MultipartBody.Part.createFormData(
                        "photo1", compressedImageFile_01.getName(), name_photo_01_create);

                photo_02_create = MultipartBody.Part.createFormData(
                        "photo2", compressedImageFile_02.getName(), name_photo_02_create);

                photo_03_create = MultipartBody.Part.createFormData(
                        "photo3", "", name_photo_03_create);

                note_01_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(0).getNote());

                note_02_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(1).getNote());

                note_03_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");

            } else if (CreateInternalWorkOrderActivity.addImageModelList.size() == 3) {
                // Each of the three entries maps by index to photoN and noteN, giving no empty
                // slots.
                File file = new File(CreateInternalWorkOrderActivity.addImageModelList.get(0).getPathImage());
                File file_02 = new File(CreateInternalWorkOrderActivity.addImageModelList.get(1).getPathImage());
                File file_03 = new File(CreateInternalWorkOrderActivity.addImageModelList.get(2).getPathImage());

                File compressedImageFile_01 = new Compressor(context).compressToFile(file);
                File compressedImageFile_02 = new Compressor(context).compressToFile(file_02);
                File compressedImageFile_03 = new Compressor(context).compressToFile(file_03);

                RequestBody name_photo_01_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile_01);

                RequestBody name_photo_02_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile_02);

                RequestBody name_photo_03_create = RequestBody.create(
                        MediaType.parse("image/*"), compressedImageFile_03);

                photo_01_create = MultipartBody.Part.createFormData(
                        "photo1", compressedImageFile_01.getName(), name_photo_01_create);

                photo_02_create = MultipartBody.Part.createFormData(
                        "photo2", compressedImageFile_02.getName(), name_photo_02_create);

                photo_03_create = MultipartBody.Part.createFormData(
                        "photo3", compressedImageFile_03.getName(), name_photo_03_create);

                note_01_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(0).getNote());

                note_02_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(1).getNote());

                note_03_create = RequestBody.create(
                        MediaType.parse("text/plain"), CreateInternalWorkOrderActivity.addImageModelList.get(2).getNote());
            } else {
                new File("");
                new File("");
                new File("");

                // Reached when the list is empty and also when it holds four or more entries;
                // every photo and note is then sent empty, so no image is uploaded.
                RequestBody name_photo_01_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                RequestBody name_photo_02_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                RequestBody name_photo_03_create = RequestBody.create(
                        MediaType.parse("image/*"), "");

                photo_01_create = MultipartBody.Part.createFormData(
                        "photo1", "", name_photo_01_create);

                photo_02_create = MultipartBody.Part.createFormData(
                        "photo2", "", name_photo_02_create);

                photo_03_create = MultipartBody.Part.createFormData(
                        "photo3", "", name_photo_03_create);

                note_01_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");

                note_02_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");

                note_03_create = RequestBody.create(
                        MediaType.parse("text/plain"), "");
            }


            // The parameter order must match the API interface exactly: the text fields, then
            // notes 1 to 3, tower and floor, then photos 1 to 3.
            IxnotorApp.getApiIxnotor().createInternalWorkOrderApi("Bearer " + ixnotorPreference.getToken(),
                    "application/json", name_request_type_create, name_request_detail_type_create, name_description_create,
                    name_via_create, name_action_create, name_areas_create,
                    name_source_create, note_01_create, note_02_create,
                    note_03_create, name_tower_create, name_floor_create, photo_01_create,
                    photo_02_create, photo_03_create).enqueue(new Callback<GeneralInternalResponse>() {
                // The dialog is dismissed first, so an exception while handling the body still
                // clears it.
                @Override
                public void onResponse(Call<GeneralInternalResponse> call, Response<GeneralInternalResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // This is the only path that reaches the view; every error path
                                // ends in a message dialog or a log entry.
                                internalWorkOrderView.loadCreateInternalSuccess(response.body());
                            } else {
                                // Unlike the lookups, the text shown here is the first entry of
                                // getMessages(). An empty list makes get(0) throw, and the catch
                                // below only logs that.
                                ixnotorFunction.showMessage(context,
                                        context.getString(R.string.title_error_create_inquiry),
                                        response.body().getMessages().get(0));
                            }
                        } else {
                            ixnotorFunction.errorFailed(context.getString(R.string.title_error_create_inquiry), response.code());
                        }
                    } catch (Exception e) {
                        IxnotorLog.printStackTrace(e);
                    }
                }

                @Override
                public void onFailure(Call<GeneralInternalResponse> call, Throwable t) {
                    // A transport failure after the upload has started ends here; the dialog
                    // closes and the generic null_server text is shown.
                    progressDialog.dismiss();
                    IxnotorLog.printStackTrace(t);
                    ixnotorFunction.showMessage(context,
                            context.getString(R.string.title_error_create_inquiry),
                            context.getString(R.string.null_server));
                }
            });
        } catch (IOException e) {
            // Runs only when compression fails, before anything is enqueued; the exception's own
            // message becomes the dialog text and may be null.
            IxnotorLog.printStackTrace(e);
            progressDialog.dismiss();
            ixnotorFunction.showMessage(context, context.getString(R.string.title_error_create_inquiry), e.getMessage());
        }
    }
}
