package app.im.base.util.id;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 本地消息 id. Messages built here get ids from a high range, so they never equal a server id
 * until the server's ack replaces them.
 */
public class MessageIdGenerator {
    public static final int LOCAL_MSG_ID_BASE = 90000000;
    private static MessageIdGenerator instance = new MessageIdGenerator();
    private final AtomicInteger next = new AtomicInteger(LOCAL_MSG_ID_BASE);

    public static MessageIdGenerator getInstance() {
        return instance;
    }

    public int generateMsgId() {
        return next.incrementAndGet();
    }

    public static boolean isLocalMsgId(int msgId) {
        return msgId > LOCAL_MSG_ID_BASE;
    }
}
