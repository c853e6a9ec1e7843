/*
 * Defines the Realm-persisted attachment record: an integer primary key plus string fields for the
 * media ids, name, file name, note, creation time, link, owning inquiry and offline mode.
 * AttachmentHelperRealm sets id, filters on inquiryId and modeOffline and sorts on createdAt by
 * their field names, so renaming those fields breaks its queries.
 */
package co.ixnotor.realm.attachment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AttachmentRealm extends RealmObject {

    /**
     * Integer rather than int, so an unsaved object can hold null; AttachmentHelperRealm assigns
     * the current maximum plus one before copying the object in, keeping the key unique.
     */
    @PrimaryKey
    private Integer id;
    private String idAttachment;
    private String mediaId;
    private String mediaRelationId;
    private String name;
    private String filename;
    private String note;
    /**
     * Stored as text; the newest-first attachment list sorts on this string, so its lexical order
     * decides the result.
     */
    private String createdAt;
    private String attachmentLink;
    private String inquiryId;
    private String inquiryType;
    /**
     * Holds the offline marker that AttachmentHelperRealm matches with equalTo and bulk-sets with
     * setValue, both by the literal name modeOffline.
     */
    private String modeOffline;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIdAttachment() {
        return idAttachment;
    }

    public void setIdAttachment(String idAttachment) {
        this.idAttachment = idAttachment;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaRelationId() {
        return mediaRelationId;
    }

    public void setMediaRelationId(String mediaRelationId) {
        this.mediaRelationId = mediaRelationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getAttachmentLink() {
        return attachmentLink;
    }

    public void setAttachmentLink(String attachmentLink) {
        this.attachmentLink = attachmentLink;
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

    public String getModeOffline() {
        return modeOffline;
    }

    public void setModeOffline(String modeOffline) {
        this.modeOffline = modeOffline;
    }

}
