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
     * Of all the lookups, only the area lookup takes a token.
     */
    void areaApi(ProgressBar progressBar, String token, String floorId);

    void categoryApi(ProgressBar progressBar);

    void subCategoryApi(ProgressBar progressBar, String categoryId);

    void problemApi(ProgressBar progressBar, String subCategoryId);

    void createInternalWorkOrder(String token, String userId, String areaId,
                                 String subCategoryId, String problemId, String descriptionProblem,
                                 String filePath, String unitNumberId, String serviceProvider);
}
