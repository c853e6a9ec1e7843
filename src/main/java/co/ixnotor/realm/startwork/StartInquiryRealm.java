/*
 * Realm model for one start record of an inquiry; the helper queries its fields by name, so
 * renaming a field breaks those queries.
 */
package co.ixnotor.realm.startwork;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class StartInquiryRealm extends RealmObject {
    /**
     * Set by the start helper's save to one more than the highest stored id.
     */
    @PrimaryKey
    private Integer id;
    private String inquiryId;
    private String inquiryType;
    private String startDateTime;
    /**
     * Filter for the two-argument delete and target of the bulk update.
     */
    private String modeOffline;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInquiryId() {
        return inquiryId;
    }

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public String getInquiryType() {
        return inquiryType;
    }

    public void setInquiryType(String inquiryType) {
        this.inquiryType = inquiryType;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getModeOffline() {
        return modeOffline;
    }

    public void setModeOffline(String modeOffline) {
        this.modeOffline = modeOffline;
    }
}
