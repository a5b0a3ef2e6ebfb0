/*
 * Result of a message summary request: two raw lists and two counts. NewNumPoller checks each list
 * for null and size before broadcasting, since a list stays null when never set.
 */
package unnamed;

import java.util.ArrayList;

public class NewNumResult {
    public ArrayList noticeList;

    /**
     * messageCount has a getter and a setter; replyCount has only a setter, so it is read through
     * the field.
     */
    public int messageCount;

    public int replyCount;

    public ArrayList commentList;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setCommentList(ArrayList commentList) {
        this.commentList = commentList;
    }

    public ArrayList getCommentList() {
        return commentList;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setNoticeList(ArrayList noticeList) {
        this.noticeList = noticeList;
    }

    public ArrayList getNoticeList() {
        return noticeList;
    }
}
