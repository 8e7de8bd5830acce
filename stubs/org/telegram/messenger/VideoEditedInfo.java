// Stand-in for the Telegram-based compressor's VideoEditedInfo (org.telegram.messenger): the source and target of one conversion.
package org.telegram.messenger;

public class VideoEditedInfo {
    public final String originalPath;
    public final String resultPath;

    public VideoEditedInfo(String originalPath, String resultPath) {
        this.originalPath = originalPath;
        this.resultPath = resultPath;
    }
}
