// Stand-in for the Telegram-based compressor's MediaController (org.telegram.messenger): only its conversion listener type.
package org.telegram.messenger;

public class MediaController {
    public interface ConvertorListener {
        void onConvertStart(VideoEditedInfo info, float fileSize, long elapsedTime);

        void onConvertProgress(VideoEditedInfo info, long fileSize, float progress, long elapsedTime);

        void onConvertSuccess(VideoEditedInfo info, long fileSize, long elapsedTime);

        void onConvertFailed(VideoEditedInfo info, float fileSize, long elapsedTime);
    }
}
