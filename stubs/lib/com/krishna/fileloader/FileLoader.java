// Stand-in for FileLoader (com.krishna.fileloader.FileLoader), downloading with OkHttp.
package com.krishna.fileloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a folder of the app's files directory, on a background thread, and hands
 * the file to the listener on the main thread. A file already downloaded is handed over again
 * without a new download.
 */
public class FileLoader {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String directoryName = "";

    private FileLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileLoader with(Context context) {
        return new FileLoader(context);
    }

    public FileLoader load(String url) {
        this.url = url;
        return this;
    }

    /**
     * Folder (under the app's files directory) the file is kept in. The type number is accepted
     * for the call form; every type uses that same private location here.
     */
    public FileLoader fromDirectory(String directoryName, int directoryType) {
        this.directoryName = directoryName;
        return this;
    }

    public void asFile(FileRequestListener<File> listener) {
        File directory = new File(context.getFilesDir(), directoryName);
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(directory, name == null ? "file" : name);
        FileLoadRequest request = new FileLoadRequest();
        new Thread(() -> {
            try {
                if (!file.exists()) {
                    download(file);
                }
                mainHandler.post(() -> listener.onLoad(request, new FileResponse<>(file)));
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> listener.onError(request, e));
            }
        }).start();
    }

    /**
     * Writes to a temporary file first so a broken download never looks finished.
     */
    private void download(File file) throws IOException {
        file.getParentFile().mkdirs();
        File partial = new File(file.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        if (!partial.renameTo(file)) {
            throw new IOException("Cannot store " + file);
        }
    }
}
