/*
 * Shows the visitor screen: a tabbed pager of visitor lists filtered by a search text, plus
 * controls in the host MainActivity for adding a visitor and opening visitor history. onCreateView
 * binds the views, loads the stored profile, configures the host's toolbar and builds the first
 * pager adapter from the current search text. Each search, from the keyboard's search action or
 * the search icon, replaces the adapter with a new one built from the text, because the adapter
 * receives the query only when it is constructed. Adding a visitor runs as an activity for result,
 * and onActivityResult shows a confirmation when that activity reports a creation.
 */
package co.ixnotor.ixnotor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.activity.AddVisitorActivity;
import co.ixnotor.ixnotor.activity.HistoryVisitorActivity;
import co.ixnotor.ixnotor.activity.MainActivity;
import co.ixnotor.ixnotor.adapter.HomeVisitorTabAdapter;
import co.ixnotor.base.contract.IxnotorContract;
import co.ixnotor.base.data.IxnotorPreference;
import co.ixnotor.base.function.IxnotorFunction;
import co.ixnotor.base.util.IxnotorFragment;
import co.ixnotor.cloud.response.profile.DataProfileResponse;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class HomeVisitorFragment extends IxnotorFragment {
    @BindView(R.id.linear_search)
    LinearLayout linearSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_layout_visitor)
    TabLayout tabLayoutVisitor;
    @BindView(R.id.rl_up_coming)
    RelativeLayout rlUpComing;
    @BindView(R.id.tv_count_up_coming)
    TextView tvCountUpComing;
    @BindView(R.id.rl_blacklist)
    RelativeLayout rlBlacklist;
    @BindView(R.id.tv_count_blacklist)
    TextView tvCountBlacklist;
    @BindView(R.id.loading_indicator)
    public ProgressBar loadingIndicator;
    @BindView(R.id.pager_visitor)
    ViewPager pagerVisitor;


    /**
     * Replaced on every search, so the pager always shows the most recently built instance.
     */
    private HomeVisitorTabAdapter homeVisitorTabAdapter;

    private IxnotorPreference ixnotorPreference;
    private IxnotorFunction ixnotorFunction;

    /**
     * Read once when the view is created. Later profile changes are not seen until the view is
     * created again.
     */
    private DataProfileResponse dataProfileResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_visitor, container, false);
        ButterKnife.bind(this, view);

        ixnotorPreference = new IxnotorPreference(getActivity());
        ixnotorFunction = new IxnotorFunction(getActivity());
        // Loaded before the host is configured because the permission check below reads it. The
        // casts that follow require the host to be MainActivity; any other host throws
        // ClassCastException.
        dataProfileResponse = ixnotorPreference.getDataProfile();

        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setVisibility(View.VISIBLE);
        ((MainActivity) Objects.requireNonNull(getActivity())).tvTitle.setText(getString(R.string.title_list_visitor));

        ((MainActivity) Objects.requireNonNull(getActivity())).ivAddInquiry.setVisibility(View.GONE);

        ((MainActivity) Objects.requireNonNull(getActivity())).relativeHelpdesk.setVisibility(View.GONE);
        ((MainActivity) Objects.requireNonNull(getActivity())).relativeVisitor.setVisibility(View.VISIBLE);

        // The add-visitor control is made visible only when the profile grants the permission.
        // When the permission is false, this code leaves the control's visibility as the host had
        // it.
        if(dataProfileResponse.getPermissionResponse().getVisitorPermissionResponse().isAddNewVisitor()) {
            ((MainActivity) Objects.requireNonNull(getActivity())).linearAddVisitor.setVisibility(View.VISIBLE);
        }

        ((MainActivity) Objects.requireNonNull(getActivity())).linearAddVisitor.setOnClickListener(v -> {
            // REQUEST_VISITOR_DETAIL must match the check in onActivityResult, or the success message is
            // never shown.
            startActivityForResult(new Intent(getActivity(), AddVisitorActivity.class), IxnotorContract.REQUEST_VISITOR_DETAIL);
        });

        ((MainActivity) Objects.requireNonNull(getActivity())).linearHistoryVisitor.setOnClickListener(v -> {
            // History is started without a result, so returning from it triggers nothing in
            // onActivityResult.
            startActivity(new Intent(getActivity(), HistoryVisitorActivity.class));
        });

        // The adapter receives the search text as a fixed string, so it cannot follow later edits,
        // and each search builds a new adapter. getChildFragmentManager keeps the tab pages owned
        // by this fragment.
        homeVisitorTabAdapter = new HomeVisitorTabAdapter(getActivity(), getChildFragmentManager(), etSearch.getText().toString());

        pagerVisitor.setAdapter(homeVisitorTabAdapter);
        // The tabs are linked to the pager again after each new adapter so the tab titles match
        // its pages. The same three steps are repeated on every search.
        tabLayoutVisitor.setupWithViewPager(pagerVisitor);
        pagerVisitor.setOffscreenPageLimit(0);

        // Only the keyboard's search action starts a new query. Returning false for any other
        // action leaves it to the EditText's default handling, while true marks the search as
        // consumed.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handle = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                homeVisitorTabAdapter = new HomeVisitorTabAdapter(getActivity(), getChildFragmentManager(), etSearch.getText().toString());

                pagerVisitor.setAdapter(homeVisitorTabAdapter);

                tabLayoutVisitor.setupWithViewPager(pagerVisitor);
                pagerVisitor.setOffscreenPageLimit(0);

               handle = true;
            }

            return handle;
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold: a cancelled add, or a result for another request code, leaves
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == IxnotorContract.REQUEST_VISITOR_DETAIL) {

            // The add screen reports what it did in the "data" extra. Only "Create" produces a
            // message; any other value falls through to the default branch and is ignored.
            String dataString = data.getStringExtra("data");

            switch (dataString) {
                case "Create":
                    // The Snackbar is anchored to the activity's content root rather than to this
                    // fragment's view, and it is tinted with the accent color.
                    Snackbar snackbar = Snackbar.make(getActivity()
                                    .findViewById(android.R.id.content),
                            R.string.snack_bar_add_visitor_success, Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    snackbar.show();

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Performs the same adapter rebuild as the keyboard search action, for a tap on the search
     * icon.
     */
    @OnClick(R.id.iv_search)
    void ivSearchClick() {
        homeVisitorTabAdapter = new HomeVisitorTabAdapter(getActivity(), getChildFragmentManager(),
                etSearch.getText().toString());

        pagerVisitor.setAdapter(homeVisitorTabAdapter);
        tabLayoutVisitor.setupWithViewPager(pagerVisitor);
        pagerVisitor.setOffscreenPageLimit(0);
    }
}
