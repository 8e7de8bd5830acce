// Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate): downloads the apk URL into the app's files on a thread, reporting on the main thread; no notification, no installer.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the download on a plain thread with no up-front checks, whereas the real library first
 * checks its parameters and downloads in its own service.
 */
public class DownloadManager {
    private final Builder builder;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    public void download() {
        final OnDownloadListener l = builder.listener;
        final File dir = new File(builder.activity.getApplicationContext().getFilesDir(), "apk");
        post(() -> { if (l != null) l.start(); });
        new Thread(() -> {
            File apk = new File(dir, builder.apkName);
            try {
                // An empty apkUrl, which is the default, only fails when the URL is opened and
                // then reaches error; the real library refuses to start instead.
                if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
                HttpURLConnection conn = (HttpURLConnection) new URL(builder.apkUrl).openConnection();
                try {
                    if (conn.getResponseCode() / 100 != 2) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    final int max = conn.getContentLength();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int n;
                        int done = 0;
                        int lastPercent = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = max > 0 ? (int) (done * 100L / max) : -1;
                            if (max > 0 && percent != lastPercent) {
                                lastPercent = percent;
                                final int progress = done;
                                post(() -> { if (l != null) l.downloading(max, progress); });
                            }
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                post(() -> { if (l != null) l.done(apk); });
            } catch (Exception e) {
                apk.delete();
                post(() -> { if (l != null) l.error(e); });
            }
        }, "appupdate-download").start();
    }

    private void post(Runnable r) {
        main.post(r);
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "update.apk";
        private int smallIcon;
        private boolean showNotification;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /** Kept for the notification the real library shows; this stand-in shows none. */
        public Builder smallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /** Kept for the notification the real library shows; this stand-in shows none. */
        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
