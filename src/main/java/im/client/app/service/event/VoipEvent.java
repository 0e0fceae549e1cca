package im.client.app.service.event;

/**
 * VoIP 事件
 */
public class VoipEvent {
    public Event event;

    public VoipEvent(Event event) {
        this.event = event;
    }

    public enum Event {
        NONE,
        MSG_VOIP_REGISTER
    }
}
