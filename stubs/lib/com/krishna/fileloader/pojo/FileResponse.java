// Stand-in for FileLoader (com.krishna.fileloader.pojo.FileResponse).
package com.krishna.fileloader.pojo;

/**
 * The loaded result.
 */
public class FileResponse<T> {

    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
