package co.ixnotor.base.util;

import androidx.fragment.app.Fragment;

/**
 * Base class of the app's fragments.
 */
public class IxnotorFragment extends Fragment {

    /**
     * Implemented by activities that host these fragments.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(boolean isFrom, boolean isTo);
    }
}
