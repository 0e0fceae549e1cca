package app.voip.core.message.bus;

/**
 * 对讲认证成功后通知语音服务初始化
 */
public enum LinphoneEvent {
    START_INIT_LINPHONE_SERVICE_EVENT
}
