/*
 * Declares presenter calls that reload an inquiry's detail and add a note with a status and time.
 */
package co.ixnotor.ixnotor.presenter;

public interface InquiryNotesPresenter {

    void inquiryDetailApi(String showLoading, String inquiryType, String inquiryId);

    void addNotesApi(String inquiryType, String inquiryId,
                     String note, String status, String submitDateTime);
}
