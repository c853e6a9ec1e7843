/*
 * Request body listing attachments to delete. Unlike the billing and assignment requests, it sends
 * the inquiry id under inquiry_id rather than request_id, alongside a deleted_attachments array of
 * string maps.
 */
package co.ixnotor.cloud.request.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteAttachmentRequest {

    @SerializedName("inquiry_id")
    @Expose
    private String inquiryId;

    @SerializedName("deleted_attachments")
    @Expose
    private ArrayList<HashMap<String, String>> deletedAttachments;

    public DeleteAttachmentRequest(String inquiryId, ArrayList<HashMap<String, String>> deletedAttachments){
        this.inquiryId = inquiryId;
        this.deletedAttachments = deletedAttachments;

    }
}
