/*
 * Defines the Realm-persisted record of finished work for an inquiry: an integer primary key, the
 * inquiry id and type, the finish time, a work summary and an offline mode, all read and written
 * through plain accessors.
 */
package co.ixnotor.realm.finishwork;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FinishInquiryRealm extends RealmObject {

    /**
     * Null until FinishHelperRealm assigns one past the current maximum id; primary keys must be
     * unique.
     */
    @PrimaryKey
    private Integer id;
    private String inquiryId;
    private String inquiryType;
    private String finishDateTime;
    private String workSummary;
    /**
     * FinishHelperRealm queries and bulk-sets this field by the literal name modeOffline, so
     * renaming it breaks those calls.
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

    public String getFinishDateTime() {
        return finishDateTime;
    }

    public void setFinishDateTime(String finishDateTime) {
        this.finishDateTime = finishDateTime;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public void setWorkSummary(String workSummary) {
        this.workSummary = workSummary;
    }

    public String getModeOffline() {
        return modeOffline;
    }

    public void setModeOffline(String modeOffline) {
        this.modeOffline = modeOffline;
    }

}
