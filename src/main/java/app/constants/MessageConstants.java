/*
 * Groups integer codes for message state, direction and kind, session kinds, login mode, online
 * status, retry limits, timeouts, page sizes and permissions, plus bracketed text labels for
 * non-text messages. As interface fields they are implicitly public static final, so any class can
 * read them or implement the interface to use the bare names. Codes are plain ints, and nothing
 * checks that a value belongs to its group.
 */
package app.constants;

/**
 * 消息相关常量
 */
public interface MessageConstants {
    /** 消息状态 */
    int MSG_STATE_SENDING = 0x02;
    int MSG_STATE_SENT = 0x03;
    int MSG_STATE_READ = 0x01;
    int MSG_STATE_FAILED = 0x02;
    int MSG_STATE_RETRY = 0x03;
    int MSG_STATE_CANCELED = 0x04;

    /** 消息方向 */
    int MSG_DIRECTION_IN = 0x01;
    int MSG_DIRECTION_OUT = 0x02;

    /** 消息类型 */
    int MSG_KIND_TEXT = 0x00;
    int MSG_KIND_IMAGE = 0x01;

    /** 会话类型 */
    int SESSION_KIND_SINGLE = 0x00;
    int SESSION_KIND_GROUP = 0x01;
    /** 部门 & 广播 */
    int SESSION_KIND_DEPARTMENT = 0x00;
    int SESSION_KIND_BROADCAST = 0x01;
    int SESSION_KIND_ALL = 0x03;

    /** 登录方式 */
    int LOGIN_MODE_PASSWORD = 1;
    int LOGIN_MODE_TOKEN = 2;

    /** 在线状态 */
    int ONLINE_STATUS_ONLINE = 1;
    int ONLINE_STATUS_BUSY = 2;
    int ONLINE_STATUS_AWAY = 0x01;
    int ONLINE_STATUS_OFFLINE = 2;

    /** 重试次数 */
    int RETRY_LIMIT_SHORT = 17;
    int RETRY_LIMIT_MEDIUM = 18;

    /** 超时 */
    int TIMEOUT_SHORT_SECONDS = 33;
    int TIMEOUT_LONG_SECONDS = 34;

    /** 分页大小 */
    int PAGE_SIZE_SMALL = 4;
    int PAGE_SIZE_LARGE = 20;

    /** 权限 */
    int PERMISSION_READ = 0x01;
    /**
     * Values run 1 to 4 rather than single bits: READ | WRITE gives 3, which is ADMIN's value, so
     * treat these as levels, not flags.
     */
    int PERMISSION_WRITE = 0x02;
    int PERMISSION_ADMIN = 0x03;
    int PERMISSION_OWNER = 4;

    /** 优先级 */
    int PRIORITY_HIGH = 0x05;

    /** 延迟 */
    int DELAY_MILLIS_HALF = 0x32;

    /** 固定尺寸 */
    int LIMIT_100 = 0x64;
    int LIMIT_200 = 0xc8;

    /** 消息展示文本 */
    String IMAGE_LABEL = "[图片]";
    String RICH_TEXT_LABEL = "[图文消息]";
    String VOICE_LABEL = "[语音]";
    String FILE_LABEL = "[文件]";
    String VIDEO_LABEL = "[视频]";
    String UNKNOWN_MESSAGE_LABEL = "[未知消息]";
    String LOCATION_LABEL = "[位置]";

    /** 默认级别 */
    int DEFAULT_LEVEL = 0x01;
}
