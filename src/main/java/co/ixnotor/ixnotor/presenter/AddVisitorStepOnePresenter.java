/*
 * Declares the presenter for choosing a visitor's destination. Each fetch call gets a ProgressBar
 * and a RecyclerView, and each matching loadData call gets the fetched response plus the TextViews
 * to fill. The ids form a chain: floors need a tower id, units need tower and floor ids, and
 * tenant members need a unit id.
 */
package co.ixnotor.ixnotor.presenter;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.stafflist.StaffListResponse;
import co.ixnotor.cloud.response.tenantmember.TenantMemberResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.cloud.response.unit.UnitResponse;

public interface AddVisitorStepOnePresenter {

    void getTower(ProgressBar progressBar, RecyclerView recyclerView);
    void getFloor(ProgressBar progressBar, RecyclerView recyclerView, String towerId);
    void getUnit(ProgressBar progressBar, RecyclerView recyclerView, String towerId, String floorId);
    void getTenantMember(ProgressBar progressBar, RecyclerView recyclerView, String unitId);
    void getStaffList(ProgressBar progressBar, RecyclerView recyclerView);
    /**
     * The tower loader also receives the floor, unit and host TextViews, so all selections below
     * the tower are in its reach.
     */
    void loadDataTower(TowerResponse towerResponse, RecyclerView recyclerView, TextView towerTextView, TextView floorTextView, TextView unitTextView, TextView hostTextView);
    void loadDataFloor(FloorResponse floorResponse, RecyclerView recyclerView, TextView floorTextView, TextView unitTextView, TextView hostTextView);
    void loadDataUnit(UnitResponse unitResponse, RecyclerView recyclerView, TextView unitTextView, TextView hostTextView);
    /**
     * Only the tenant member and staff loaders receive a search EditText.
     */
    void loadDataTenantMember(TenantMemberResponse tenantMemberResponse, RecyclerView recyclerView, TextView hostTextView, EditText searchEditText);
    void loadDataStaffList(StaffListResponse staffListResponse, RecyclerView recyclerView, TextView hostTextView, EditText searchEditText);
}
