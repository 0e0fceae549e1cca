package im.client.app.service.event;

/**
 * 登录状态事件, also the state LoginController reports.
 */
public enum BusEvent {
    NONE,
    LOGINING,
    LOCAL_LOGIN_SUCCESS,
    LOCAL_LOGIN_MSG_SERVICE,
    LOGIN_OK,
    LOGIN_AUTH_FAILED,
    LOGIN_INNER_FAILED,
    LOGIN_OUT,
    KICK_PC_SUCCESS,
    KICK_PC_FAILED,
    PC_ONLINE,
    PC_OFFLINE,
    USERS_LOGIN_STATUS_LIST_SUCCESS,
    USERS_LOGIN_STATUS_LIST_UPDATE
}
