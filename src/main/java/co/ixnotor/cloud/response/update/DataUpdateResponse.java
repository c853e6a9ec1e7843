package co.ixnotor.cloud.response.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One update entry as shown by UpdateViewHolder: title, image, date and the read marker. All values
 * are raw strings.
 */
public class DataUpdateResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Image address as sent by the server; null when the entry has no image.
     */
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Date text as sent; nothing here parses or reformats it.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Text flag like the visitor "read" value: "1" read, "0" unread.
     */
    @SerializedName("read")
    @Expose
    private String read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Compare it with "1" by equals. It is null when the key is missing, which is neither "1" nor
     * "0".
     */
    public String getRead() {
        return read;
    }
}
