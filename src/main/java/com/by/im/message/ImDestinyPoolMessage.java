/*
 * Holds the sender text and icon and the reply text and icon of a destiny-pool reply. Each part is
 * set through its own setter, and the class has no getters.
 */
package com.by.im.message;

/** The IM custom message of a reply to a destiny-pool post, sent as JSON. */
public class ImDestinyPoolMessage {
    private String sendText;
    private String sendIcon;
    private String replyText;
    private String replyIcon;

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    public void setSendIcon(String sendIcon) {
        this.sendIcon = sendIcon;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setReplyIcon(String replyIcon) {
        this.replyIcon = replyIcon;
    }
}
