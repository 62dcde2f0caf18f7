package com.stark.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for the maker's downloader: to public Pictures (saveToPublic) or the app's files. */
public class Downloader {
    private final Context context;
    private String url;
    private boolean saveToPublic;
    private String fileName;

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader newTask(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader saveToPublic(boolean saveToPublic) {
        this.saveToPublic = saveToPublic;
        return this;
    }

    public Downloader fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public void start(ICallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(hashCode());
        File dir = saveToPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : context.getFilesDir();
        File file = new File(dir, fileName);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                dir.mkdirs();
                long size = Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> {
                    callback.onProgress(size, size, 100);
                    callback.onComplete(Uri.fromFile(file));
                });
            } catch (IOException e) {
                main.post(() -> callback.onFail(new FailCause(e)));
            }
        }).start();
    }

    public interface ICallback {
        void onStart(int taskId);

        void onProgress(long soFarBytes, long totalBytes, int percent);

        void onComplete(Uri uri);

        void onFail(FailCause cause);
    }
}
