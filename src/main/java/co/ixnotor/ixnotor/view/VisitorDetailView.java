/*
 * Declares the single callback that hands a loaded visitor detail to the screen.
 */
package co.ixnotor.ixnotor.view;

import co.ixnotor.cloud.response.visitordetail.DataVisitorDetailResponse;

public interface VisitorDetailView {

    void loadVisitorDetail(DataVisitorDetailResponse dataVisitorDetailResponse);

}
