package im.client.app.service.event;

import com.leo.mhlogin.DB.entity.MessageEntity;

/**
 * 未读消息事件
 */
public class UnreadEvent {
    public Event event;
    public MessageEntity entity;

    public UnreadEvent() {
    }

    public UnreadEvent(Event event) {
        this.event = event;
    }

    public UnreadEvent(Event event, MessageEntity entity) {
        this.event = event;
        this.entity = entity;
    }

    public enum Event {
        NONE,
        UNREAD_MSG_LIST_OK,
        UNREAD_MSG_RECEIVED,
        SESSION_READED_UNREAD_MSG
    }
}
