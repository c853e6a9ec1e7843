/*
 * Supplies a pager with exactly two visitor pages: position 0 builds an UpComingFragment and
 * position 1 builds a BlackListFragment. Each page receives the same search text under the
 * "search" argument key. Page titles come from string resources through the stored Context.
 */
package co.ixnotor.ixnotor.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import co.ixnotor.ixnotor.R;
import co.ixnotor.ixnotor.fragment.visitor.BlackListFragment;
import co.ixnotor.ixnotor.fragment.visitor.UpComingFragment;

public class HomeVisitorTabAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    /**
     * Fixed at construction. getItem reads only this field, so a different search needs a new
     * adapter.
     */
    private String sSearch;

    public HomeVisitorTabAdapter(Context context, FragmentManager fm, String search) {
        super(fm);
        mContext = context;
        sSearch = search;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle;
        // Each call builds a new fragment with its own Bundle. FragmentStatePagerAdapter calls
        // this only when it has to create that page.
        switch (position) {
            case 0:
                bundle = new Bundle();
                UpComingFragment upComingFragment = new UpComingFragment();
                bundle.putString("search", sSearch);
                upComingFragment.setArguments(bundle);
                return upComingFragment;
            case 1:
                bundle = new Bundle();
                BlackListFragment blackListFragment = new BlackListFragment();
                bundle.putString("search", sSearch);
                blackListFragment.setArguments(bundle);
                return blackListFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Matches the two cases in getItem and getPageTitle. Any other position yields null from
        // both.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.title_up_coming);
            case 1:
                return mContext.getString(R.string.title_blacklist);
            default:
                return null;
        }
    }
}
