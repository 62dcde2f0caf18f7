package com.stark.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Stand-in for the maker's download library: a task downloads its URL on a background thread into
 * the public Pictures folder (saveToPublic) or the app's files folder, and reports on the main thread.
 */
public class Downloader {
    private static int sTaskId;

    public static Task newTask(Context context) {
        return new Task(context);
    }

    public static class Task {
        private final Context context;
        private String url;
        private boolean saveToPublic;
        private String fileName;

        Task(Context context) {
            this.context = context;
        }

        public Task url(String url) {
            this.url = url;
            return this;
        }

        public Task saveToPublic(boolean saveToPublic) {
            this.saveToPublic = saveToPublic;
            return this;
        }

        public Task fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public void start(ICallback callback) {
            Handler main = new Handler(Looper.getMainLooper());
            int taskId = ++sTaskId;
            callback.onStart(taskId);
            File dir = saveToPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) : context.getFilesDir();
            File file = new File(dir, fileName);
            new Thread(() -> {
                try {
                    URLConnection connection = new URL(url).openConnection();
                    long total = connection.getContentLengthLong();
                    dir.mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long soFar = 0;
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            long done = soFar += n;
                            main.post(() -> callback.onProgress(done, total, total > 0 ? (int) (done * 100 / total) : 0));
                        }
                    }
                    main.post(() -> callback.onComplete(Uri.fromFile(file)));
                } catch (IOException e) {
                    file.delete();
                    main.post(() -> callback.onFail(new FailCause(e)));
                }
            }).start();
        }
    }

    public interface ICallback {
        void onStart(int taskId);

        void onProgress(long soFarBytes, long totalBytes, int percent);

        void onComplete(@NonNull Uri uri);

        void onFail(FailCause cause);
    }
}
