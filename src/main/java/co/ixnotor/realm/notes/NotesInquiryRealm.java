/*
 * Realm model for one note on an inquiry: Realm persists each private field, and the helper refers
 * to fields by name in its queries, so renaming one breaks them.
 */
package co.ixnotor.realm.notes;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NotesInquiryRealm extends RealmObject {
    /**
     * Filled by the helper's save with one more than the highest stored id before copyToRealm,
     * which rejects an id already in use.
     */
    @PrimaryKey
    private Integer id;
    private String idNotes;
    private String inquiryType;
    private String inquiryId;
    private String message;
    private String status;
    private String by;
    /**
     * Kept as text, and the helper's sorted query orders notes by comparing these strings, newest
     * first.
     */
    private String submitDateTime;
    /**
     * Matched by exact value in the two-argument delete, and overwritten for all notes of an
     * inquiry by the bulk update.
     */
    private String modeOffline;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdNotes() {
        return idNotes;
    }

    public void setIdNotes(String idNotes) {
        this.idNotes = idNotes;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getSubmitDateTime() {
        return submitDateTime;
    }

    public void setSubmitDateTime(String submitDateTime) {
        this.submitDateTime = submitDateTime;
    }

    public String getModeOffline() {
        return modeOffline;
    }

    public void setModeOffline(String modeOffline) {
        this.modeOffline = modeOffline;
    }
}
