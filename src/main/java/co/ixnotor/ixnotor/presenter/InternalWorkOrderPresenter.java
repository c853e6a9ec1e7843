package co.ixnotor.ixnotor.presenter;

import android.widget.ProgressBar;

/**
 * Presenter for creating an internal work order. The pickers form chains: tower, floor, area and
 * category, subcategory, problem.
 */
public interface InternalWorkOrderPresenter {

    void towerApi(ProgressBar progressBar);

    void floorApi(ProgressBar progressBar, String towerId);

    /**
     * Of all the lookups, only the area lookup takes the tower by its name rather than its id.
     */
    void areaApi(ProgressBar progressBar, String towerName, String floorId);

    void categoryApi(ProgressBar progressBar);

    void subCategoryApi(ProgressBar progressBar, String categoryId);

    void problemApi(ProgressBar progressBar, String subCategoryId);

    void createInternalWorkOrder(String requestTypeId, String requestDetailTypeId, String description,
                                 String via, String action, String areas,
                                 String source, String towerId, String floorId);
}
