package unnamed;

import java.io.Serializable;

/**
 * One notice entry of the message summary: its id, new count and newest id.
 */
public class SerializableChat implements Serializable {
    public String id;

    public String count;

    public String replyCount;

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }
}
