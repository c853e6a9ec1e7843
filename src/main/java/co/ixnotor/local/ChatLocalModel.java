package co.ixnotor.local;

/**
 * One chat message as shown on the chat screen. viewType 0 is a message written by the logged-in
 * user, 1 is one from the other side; ChatAdapter picks the row layout from it.
 */
public class ChatLocalModel {

    private int viewType;
    private String fullName;
    private String description;
    /**
     * Kept as the text it was given; it is not parsed here.
     */
    private String createdAt;

    /**
     * There are no setters, so a message never changes after it is built.
     */
    public ChatLocalModel(int viewType, String fullName, String description, String createdAt) {
        this.viewType = viewType;
        this.fullName = fullName;
        this.description = description;
        this.createdAt = createdAt;
    }

    public int getViewType() {
        return viewType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
