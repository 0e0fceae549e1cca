package im.client.app.service.event;

public enum UserInfoEvent {
    USER_INFO_OK,
    USER_INFO_UPDATE
}
