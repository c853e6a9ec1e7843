/*
 * Declares the view callbacks for choosing a visitor's destination. They show or hide a loading
 * dialog and receive the tower, floor, unit, tenant member and staff responses fetched through
 * AddVisitorStepOnePresenter.
 */
package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.stafflist.StaffListResponse;
import co.ixnotor.cloud.response.tenantmember.TenantMemberResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.cloud.response.unit.UnitResponse;

public interface AddVisitorStepOneView {

    void showDialog();
    void hideDialog();

    void loadTower(TowerResponse towerResponse);
    void loadFloor(FloorResponse floorResponse);
    void loadUnit(UnitResponse unitResponse);
    void loadTenantMember(TenantMemberResponse tenantMemberResponse);
    void loadStaffList(StaffListResponse staffListResponse);
}
