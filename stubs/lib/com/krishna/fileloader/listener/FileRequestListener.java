// Stand-in for FileLoader (com.krishna.fileloader.listener.FileRequestListener).
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

/**
 * Told on the main thread when a load finishes or fails.
 */
public interface FileRequestListener<T> {
    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
