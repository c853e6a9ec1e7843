// Stand-in for FileLoader (com.krishna.fileloader.request.FileLoadRequest).
package com.krishna.fileloader.request;

/**
 * Identifies one load; handed back to the listener with its outcome.
 */
public class FileLoadRequest {
}
