package im.client.app.service.event;

import app.model.ClientState;

/**
 * 对讲事件：注册、呼叫状态、对讲失败、集群选择、拨号
 */
public class VoipEvent {
    public enum Event {
        NONE,
        MSG_VOIP_REGISTER,
        MSG_VOIP_CALL_REQUEST,
        MSG_VOIP_CALL_STATU,
        MSG_VOIP_PTT_FAILD,
        MSG_VOIP_SPINNER_CHANGE,
        MSG_VOIP_DIALING
    }

    public Event event;
    public ClientState info;

    public VoipEvent(Event event) {
        this.event = event;
    }

    public VoipEvent(Event event, ClientState info) {
        this.event = event;
        this.info = info;
    }
}
