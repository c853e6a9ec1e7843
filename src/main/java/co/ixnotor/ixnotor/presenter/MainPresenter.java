package co.ixnotor.ixnotor.presenter;

/**
 * Switches the fragment shown on the main screen.
 */
public interface MainPresenter {

    /**
     * The home entry is named as not replacing the fragment, unlike the other four.
     */
    void cannotReplaceFragmentHome();
    void replaceFragmentInquiries();
    void replaceFragmentVisitor();
    void replaceFragmentUpdate();
    void replaceFragmentSetting();

}
