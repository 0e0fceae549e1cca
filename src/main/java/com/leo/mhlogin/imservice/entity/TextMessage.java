/*
 * Represents a plain text chat message with display type 1, created either for sending from a
 * string or by wrapping a network or database MessageEntity through the private copy constructor.
 * Content stays in clear text in the object and is encrypted only when getSendContent builds the
 * outgoing bytes.
 */
package com.leo.mhlogin.imservice.entity;

import app.im.base.util.id.MessageIdGenerator;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.mogujie.tt.Security;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class TextMessage extends MessageEntity implements Serializable  {

    public TextMessage() {
        msgId = MessageIdGenerator.getInstance().generateMsgId();
    }
    private TextMessage(MessageEntity messageEntity) {
        this.id = messageEntity.getId();
        this.msgId = messageEntity.getMsgId();
        this.fromId = messageEntity.getFromId();
        this.toId = messageEntity.getToId();
        this.sessionKey = messageEntity.getSessionKey();
        this.content = messageEntity.getContent();
        this.msgType = messageEntity.getMsgType();
        this.displayType = messageEntity.getDisplayType();
        this.status = messageEntity.getStatus();
        this.created = messageEntity.getCreated();
        this.updated = messageEntity.getUpdated();
    }
    @Override
    public String getContent(){
        return content;
    }
    // 发送前加密内容
    @Override
    public byte[] getSendContent(){
        try {
            // The encrypted result is wrapped in a String and encoded as UTF-8; the null return is
            // reached only if UTF-8 were unsupported.
            return new String(Security.getInstance().EncryptMsg(content)).getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TextMessage parseFromNet(MessageEntity info) {
        TextMessage textMessage = new TextMessage(info);
        // Received messages are marked with status 3 and display type 1, whatever the entity
        // carried.
        textMessage.setStatus(3);
        textMessage.setDisplayType(1);
        return textMessage;
    }

    public static TextMessage parseFromDB(MessageEntity messageEntity) {
        // Any display type other than 1 throws a RuntimeException rather than returning a
        // mis-typed message.
        if (messageEntity.getDisplayType() == 1) {
            return new TextMessage(messageEntity);
        } else {
            throw new RuntimeException("#TextMessage# parseFromDB,not SHOW_ORIGIN_TEXT_TYPE");
        }
    }

    /**
     * Time is whole seconds cast to int, and group peers (type 2) get msgType 17, others 1. The
     * session key is built last, after sender, receiver and type are set.
     */
    public static TextMessage buildForSend(String content, UserEntity loginContact, PeerEntity peerEntity) {
        TextMessage sendMsgInfo = new TextMessage();
        int now = (int) (System.currentTimeMillis() / 1000);
        sendMsgInfo.setFromId(loginContact.getPeerId());
        sendMsgInfo.setToId(peerEntity.getPeerId());
        sendMsgInfo.setUpdated(now);
        sendMsgInfo.setCreated(now);
        sendMsgInfo.setDisplayType(1);
        sendMsgInfo.setGIfEmo(true);
        // 群聊会话为 2
        sendMsgInfo.setMsgType(peerEntity.getType()==2?
                17 :1);
        sendMsgInfo.setStatus(1);
        sendMsgInfo.setContent(content);
        sendMsgInfo.buildSessionKey(true);
        return sendMsgInfo;
    }

}
