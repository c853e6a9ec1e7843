package co.ixnotor.base.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base class of the app's fragments. A host activity that implements FragmentInteractionListener
 * is kept as the fragment's listener while the fragment is attached.
 */
public class IxnotorFragment extends Fragment {

    protected FragmentInteractionListener fragmentInteractionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            fragmentInteractionListener = (FragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentInteractionListener = null;
    }

    /**
     * Implemented by activities that host these fragments.
     */
    public interface FragmentInteractionListener {
        void onFragmentInteraction(boolean isFrom, boolean isTo);
    }
}
