package im.client.app.service.event;

/**
 * 账号状态: DISABLE when the server reports the account deleted.
 */
public enum AccountEvent {
    NONE,
    DISABLE
}
