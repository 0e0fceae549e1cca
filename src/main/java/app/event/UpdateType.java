package app.event;

/** 更新类型 */
public enum UpdateType {
    /** 通道列表 */
    UPDATA_CHANNEL_LIST,
    /** 成员列表 */
    UPDATA_MEMBER_LIST,
    /** 状态列表 */
    UPDATA_STATUS_LIST,
    /** 头像更新 */
    UPDATA_HEAD_PORTRAIT,
    /** 全局对话框 */
    UPDATA_GLOBALE_DIALOG,
    /** 全局对话框 UDP 断开 */
    UPDATA_GLOBALE_DIALOG_UDP_DISCONNECT
}
