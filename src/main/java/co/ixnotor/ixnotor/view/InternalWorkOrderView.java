/*
 * Declares the view callbacks for an internal work order form. There is one success callback for
 * each lookup response requested through InternalWorkOrderPresenter, plus one for the general
 * response of a created order.
 */
package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.GeneralInternalResponse;
import co.ixnotor.cloud.response.area.AreaResponse;
import co.ixnotor.cloud.response.category.CategoryResponse;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.problem.ProblemResponse;
import co.ixnotor.cloud.response.subcategory.SubCategoryResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;

public interface InternalWorkOrderView {

    void loadTowerSuccess(TowerResponse towerResp);

    void loadFloorSuccess(FloorResponse floorResp);

    void loadAreaSuccess(AreaResponse areaResp);

    void loadCategorySuccess(CategoryResponse categoryResp);

    void loadSubCategorySuccess(SubCategoryResponse subCategoryResp);

    void loadProblemSuccess(ProblemResponse problemResp);

    /**
     * Only success callbacks are declared, so the view has no method here for a failed lookup or a
     * failed create.
     */
    void loadCreateInternalSuccess(GeneralInternalResponse createInternalResp);
}
