package im.client.app.service.event;

import com.leo.mhlogin.DB.entity.MessageEntity;

/**
 * 消息事件: a sent message's ack (or its failure) and file transfer progress, for the chat screen.
 */
public class MessageEvent {
    private Event event;
    private MessageEntity messageEntity;

    public MessageEvent(Event event, MessageEntity messageEntity) {
        this.event = event;
        this.messageEntity = messageEntity;
    }

    public Event getEvent() {
        return event;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    public enum Event {
        NONE,
        ACK_SEND_MESSAGE_OK,
        ACK_SEND_MESSAGE_FAILURE,
        ACK_SEND_MESSAGE_TIME_OUT,
        FILE_TRANSFER_PROGRESS,
        FILE_TRANSFER_SUCCESS,
        FILE_TRANSFER_FAILED
    }
}
