package co.ixnotor.ixnotor.presenter;

/**
 * Presenter for the notes of one inquiry.
 */
public interface InquiryNotesPresenter {

    /**
     * The inquiry id comes first here, while the other inquiry presenters put the token first, so
     * check the argument order.
     */
    void inquiryDetailApi(String inquiryId, String token, String userId);

    void addNotesApi(String token, String userId, String inquiryId,
                     String notes, String file_path);
}
