/*
 * Maps each navigation entry to a new fragment instance and hands it to MainView, which performs
 * the transaction. Only the inquiries entry adds arguments, a Bundle with formPage set to
 * navigationMenu.
 */
package co.ixnotor.ixnotor.implement;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import co.ixnotor.ixnotor.fragment.HomeFragment;
import co.ixnotor.ixnotor.fragment.HomeVisitorFragment;
import co.ixnotor.ixnotor.fragment.InquiryListFragment;
import co.ixnotor.ixnotor.fragment.SettingFragment;
import co.ixnotor.ixnotor.fragment.UpdateFragment;
import co.ixnotor.ixnotor.presenter.MainPresenter;
import co.ixnotor.ixnotor.view.MainView;
import co.ixnotor.cloud.response.profile.DataProfileResponse;

public class MainPresenterImp implements MainPresenter {

    private Context context;
    private MainView mainView;
    private ProgressDialog progressDialog;
    private DataProfileResponse dataProfileResponse;

    public MainPresenterImp(MainView mainView, Context context, DataProfileResponse dataProfileResponse) {
        this.mainView = mainView;
        this.context = context;
        this.dataProfileResponse = dataProfileResponse;
    }

    @Override
    public void replaceFragmentHome() {
        // Home goes through replaceFragmentWithBackStack, not replaceFragment like the other
        // entries, so the view handles it in a different way.
        mainView.replaceFragmentWithBackStack(new HomeFragment());
    }

    /**
     * Each call creates a fresh fragment, so no state from an earlier instance carries over.
     */
    @Override
    public void replaceFragmentInquiries() {
        InquiryListFragment inquiryListFragment = new InquiryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("formPage", "navigationMenu");
        // Arguments are attached before the fragment is handed to the view, as Android requires
        // setArguments before a fragment is added.
        inquiryListFragment.setArguments(bundle);
        mainView.replaceFragment(inquiryListFragment);
    }

    @Override
    public void replaceFragmentVisitor() {
        mainView.replaceFragment(new HomeVisitorFragment());
    }

    @Override
    public void replaceFragmentUpdate() {
        mainView.replaceFragment(new UpdateFragment());
    }

    @Override
    public void replaceFragmentSetting() {
        mainView.replaceFragment(new SettingFragment());
    }

}
