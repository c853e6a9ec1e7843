package co.ixnotor.ixnotor.presenter;

/**
 * Switches the fragment shown on the main screen.
 */
public interface MainPresenter {

    /**
     * The home entry goes onto the back stack, unlike the other four.
     */
    void replaceFragmentHome();
    void replaceFragmentInquiries();
    void replaceFragmentVisitor();
    void replaceFragmentUpdate();
    void replaceFragmentSetting();

}
