/*
 * Runs the settings screen inside MainActivity: the language list, the way to the change-password
 * screen and log out. The language list comes from preferences or, when none is stored, from the
 * language endpoint, whose reply is then saved. An observer on the adapter compares the stored
 * language id with appliedLanguage and passes a new id to updateLanguage. On success
 * updateLanguage applies the locale and recreates the activity; on failure it calls
 * restoreLanguage. Logout clears the stored session only after the server confirms it.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.ChangePasswordActivity;
import co.ixnotor.ixnotor.activity.LoginActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.LanguageAdapter;
import co.ixnotor.base.IxnotorApp;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.log.IxnotorLog;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.base.util.LocaleHelper;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.language.LanguageResponse;
import co.ixnotor.cloud.response.logout.LogoutResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings shown inside MainActivity: the language list, the way to the change-password screen and
 * log out. A language tap is saved by LanguageAdapter itself; this fragment then sends the choice
 * to the server and applies the locale.
 */
public class SettingFragment extends IxnotorFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView and not usable before that call.
     */
    @BindView(R.id.rv_language)
    RecyclerView rvLanguage;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;
    /**
     * Created in loadLanguage; restoreLanguage needs it, and it exists by then because
     * updateLanguage is only reached through this adapter's observer.
     */
    private LanguageAdapter languageAdapter;

    /**
     * The language id and iso code in force before the latest tap, so a failed update can put them
     * back.
     */
    private String appliedLanguage;
    private String appliedIsoLanguage;

    public SettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);

        // The helpers and MainActivity's shared header (title shown, the add-inquiry, helpdesk and
        // visitor controls hidden) are set up first; the casts require the host to be
        // MainActivity.
        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());

        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.title_setting));
        ((MainActivity) Objects.requireNonNull(getActivity())).ivAddInquiry.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeHelpdesk.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeVisitor.setVisibility(View.GONE);

        // Snapshot of the language in force when the screen opens; the observer compares against
        // it and restoreLanguage puts it back.
        appliedLanguage = ixnotorPreference.getSetLanguage();
        appliedIsoLanguage = ixnotorPreference.getSetIsoLanguage();

        rvLanguage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells RecyclerView that adapter changes do not alter its own bounds.
        rvLanguage.setHasFixedSize(true);

        // The list saved at login is shown at once; it is fetched only when nothing is saved yet.
        LanguageResponse languageResponse = ixnotorPreference.getLanguage();
        if (languageResponse != null && languageResponse.getDataLanguageResponseList() != null) {
            loadLanguage(languageResponse);
        } else {
            getLanguage();
        }

        return view;
    }

    /**
     * LanguageAdapter saves the tapped language and then calls notifyDataSetChanged, which is the
     * only change it reports; the observer turns that into the server update.
     */
    private void loadLanguage(LanguageResponse languageResponse) {
        languageAdapter = new LanguageAdapter(getActivity(), languageResponse.getDataLanguageResponseList());
        // onChanged is the whole-data-set callback, so only notifyDataSetChanged calls reach this
        // observer; item-range notifications do not.
        languageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                String language = ixnotorPreference.getSetLanguage();
                // Example: the applied id is "2" and a tap stores "3"; the ids differ, so "3" is
                // sent. Tapping the language already in force gives an equal id and sends nothing.
                if (language != null && !language.equals(appliedLanguage)) {
                    updateLanguage(language);
                }
            }
        });
        rvLanguage.setAdapter(languageAdapter);
    }

    private void getLanguage() {
        // The progress bar stays visible until one of the callbacks runs.
        progressBar.setVisibility(View.VISIBLE);
        IxnotorApp.getApiIxnotor().languageApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        // A successful HTTP status can still carry isSuccess false, in which case
                        // the server's message is shown; a null body throws and is logged by the
                        // catch.
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            // Saving the list means later openings take the stored path in
                            // onCreateView and skip this request.
                            ixnotorPreference.saveLanguage(response.body());
                            loadLanguage(response.body());
                        } else {
                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_language), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_language), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<LanguageResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                IxnotorLog.printStackTrace(t);
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_language), getString(R.string.null_server));
            }
        });
    }

    /**
     * Sends the chosen language id. On success the locale is applied and MainActivity is
     * recreated so every screen is drawn in the new language; otherwise the previous choice is put
     * back.
     */
    private void updateLanguage(String languageId) {
        // The dialog cannot be cancelled, so the screen is blocked until the server answers.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();

        IxnotorApp.getApiIxnotor().setUpdateLanguageApi("Bearer " + ixnotorPreference.getToken(), "application/json", languageId).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            // appliedLanguage changes only after a confirmed success, so a later
                            // failure restores this new choice rather than the older one.
                            appliedLanguage = languageId;
                            // The iso code is read from preferences as they stand now, paired with
                            // the id just sent, and passed to LocaleHelper.
                            appliedIsoLanguage = ixnotorPreference.getSetIsoLanguage();
                            LocaleHelper.setLocale(getActivity(), appliedIsoLanguage);
                            // Recreating rebuilds the host and its fragments, so they pick up the
                            // locale just set.
                            Objects.requireNonNull(getActivity()).recreate();
                        } else {
                            // Every failure path (a rejected request, an HTTP error or no
                            // response) ends in restoreLanguage, so the preferences match
                            // appliedLanguage again.
                            restoreLanguage();
                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_language), response.body().getMessage());
                        }
                    } else {
                        restoreLanguage();
                        ixnotorFunction.errorFailed(getString(R.string.title_error_language), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                restoreLanguage();
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_language), getString(R.string.null_server));
            }
        });
    }

    /**
     * Puts the previous language back into the preferences and moves the check mark back to it.
     */
    private void restoreLanguage() {
        ixnotorPreference.saveSetLanguage(appliedLanguage);
        ixnotorPreference.saveSetIsoLanguage(appliedIsoLanguage);
        // This refresh also triggers the observer, but the stored id now equals appliedLanguage,
        // so no new request is sent.
        languageAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.linear_change_password)
    void linearChangePasswordClick() {
        // Opens the change-password screen on top, with this fragment staying underneath.
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    /**
     * Logs out on the server, then drops the stored session and opens LoginActivity as the only
     * screen left. A 401 (session already gone) gets errorFailed's re-login dialog.
     */
    @OnClick(R.id.btn_logout)
    void btnLogoutClick() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.tv_please_wait));
        progressDialog.show();

        // The current token is sent as the bearer credential; nothing is cleared before the server
        // replies.
        IxnotorApp.getApiIxnotor().logoutApi("Bearer " + ixnotorPreference.getToken(), "application/json").enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.isSuccessful()) {
                        if (Objects.requireNonNull(response.body()).isSuccess()) {
                            // Both stores are cleared only after the server confirms, so a failed
                            // logout leaves the user signed in.
                            ixnotorPreference.clearSharePreference();
                            ixnotorPreference.clearDataInformation();

                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
                            // cannot return to the signed-in screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Objects.requireNonNull(getActivity()).finish();
                        } else {
                            ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_logout), response.body().getMessage());
                        }
                    } else {
                        ixnotorFunction.errorFailed(getString(R.string.title_error_logout), response.code());
                    }
                } catch (Exception e) {
                    IxnotorLog.printStackTrace(e);
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                progressDialog.dismiss();
                IxnotorLog.printStackTrace(t);
                // A network failure keeps the session and only shows the null_server message.
                ixnotorFunction.showMessage(getActivity(), getString(R.string.title_error_logout), getString(R.string.null_server));
            }
        });
    }
}
