/*
 * One file entry from an inquiry's "attachments" array, carrying ids, names, a note, a creation
 * timestamp and a link, all as raw Strings set by Gson.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Attachment {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("media_id")
    @Expose
    private String mediaId;

    @SerializedName("media_relation_id")
    @Expose
    private String mediaRelationId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("filename")
    @Expose
    private String filename;

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * The timestamp stays unparsed text; formatting or comparing it is left to callers.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    /**
     * Unlike the other keys this one is camelCase, "attachmentLink", so the annotation must match
     * that exact spelling or the field stays null.
     */
    @SerializedName("attachmentLink")
    @Expose
    private String attachmentLink;

    public String getId() {
        return id;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaRelationId() {
        return mediaRelationId;
    }

    public String getName() {
        return name;
    }

    public String getFilename() {
        return filename;
    }

    public String getNote() {
        return note;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getAttachmentLink() {
        return attachmentLink;
    }
}
