/*
 * Holds an image path with an optional note; the one-argument constructor leaves the note null, so
 * getNote can then return null.
 */
package co.ixnotor.local;

public class AddImageModel {

    private String note;
    private String pathImage;

    public AddImageModel(String note, String pathImage) {
        this.note = note;
        this.pathImage = pathImage;
    }

    public AddImageModel(String pathImage) {
        this.pathImage = pathImage;
    }

    public String getNote() {
        return note;
    }

    public String getPathImage() {
        return pathImage;
    }
}
