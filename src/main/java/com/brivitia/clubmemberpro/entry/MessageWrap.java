/*
 * Holds a public message string, an extra string and a boolean flag that starts false.
 */
package com.brivitia.clubmemberpro.entry;

public class MessageWrap {
    public String message;
    private String extra;
    private boolean isMessage;

    public MessageWrap(String message, String extra) {
        this.message = message;
        this.extra = extra;
    }

    public boolean isMessage() {
        return isMessage;
    }

    /**
     * Sets the boolean read by isMessage, not the message string.
     */
    public void setMessage(boolean message) {
        isMessage = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
