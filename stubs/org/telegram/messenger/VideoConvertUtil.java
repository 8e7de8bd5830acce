// Plain stand-in for the Telegram-based native video compressor (org.telegram.messenger): does not re-encode; copies the input to the output on the computation thread, reporting start, progress and finish on the UI thread.
package org.telegram.messenger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoConvertUtil {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static Scheduler scheduler;

    private VideoConvertUtil() {
    }

    public static void init(Scheduler appScheduler) {
        scheduler = appScheduler;
    }

    /** Returns the id of the started conversion, or null before init. */
    public static Integer startVideoConvert(String videoPath, String attachPath, MediaController.ConvertorListener listener) {
        if (scheduler == null) return null;
        final VideoEditedInfo info = new VideoEditedInfo(videoPath, attachPath);
        final long begin = System.currentTimeMillis();
        scheduler.runOnComputationThread(() -> {
            File in = new File(videoPath);
            File out = new File(attachPath);
            final long total = in.length();
            scheduler.runOnUIThread(() -> listener.onConvertStart(info, total, 0));
            try {
                if (!in.getCanonicalFile().equals(out.getCanonicalFile())) {
                    try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
                        byte[] buf = new byte[64 * 1024];
                        long done = 0;
                        long lastPercent = -1;
                        for (int n; (n = input.read(buf)) != -1; ) {
                            output.write(buf, 0, n);
                            done += n;
                            if (done * 100 / total == lastPercent) continue;
                            lastPercent = done * 100 / total;
                            final long written = done;
                            scheduler.runOnUIThread(() -> listener.onConvertProgress(info, written,
                                    (float) written / total, System.currentTimeMillis() - begin));
                        }
                    }
                }
                final long size = out.length();
                scheduler.runOnUIThread(() -> listener.onConvertSuccess(info, size, System.currentTimeMillis() - begin));
            } catch (Exception e) {
                scheduler.runOnUIThread(() -> listener.onConvertFailed(info, total, System.currentTimeMillis() - begin));
            }
        });
        return NEXT_ID.incrementAndGet();
    }
}
