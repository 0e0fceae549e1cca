/*
 * Holds the string keys used to put and read Intent extras, grouped by topic. Sender and receiver
 * must use the same constant, because the string value is what gets stored, not the field name.
 * Values are matched exactly as written, case included, so FROM_PAGE's uppercase value and
 * CONTENT's lowercase one must stay as they are.
 */
package app.constants;

/**
 * Intent 通信键名
 */
public class IntentKeys {
    /** 头像 */
    public static final String AVATAR_URL_KEY = "key_avatar_url";
    public static final String IS_IMAGE_CONTACT_AVATAR = "is_image_contact_avatar";
    public static final String LOGIN_NOT_AUTO = "login_not_auto";

    /** 部门定位 */
    public static final String LOCATE_DEPARTMENT = "key_locate_department";

    /** 聊天会话 */
    public static final String CHAT_SESSION_KEY = "chat_session_key";
    public static final String PEER_ID = "key_peerid";

    /** 内容相关 */
    public static final String CONTENT = "content";
    public static final String IMAGE_LIST = "imagelist";

    /** 通用 */
    public static final String NAME = "name";
    public static final String ADAPTER = "adapter";

    /** 聊天用户 */
    public static final String CHAT_USER_ID = "chat_user_id";

    /** 来源页面 */
    public static final String FROM_PAGE = "FROM_PAGE";

    /** WebView 地址 */
    public static final String WEBVIEW_URL = "WEBVIEW_URL";

    /** 当前消息 */
    public static final String CUR_MESSAGE = "CUR_MESSAGE";

    /** VoIP 通话状态 */
    public static final String CHAT_VOIP_STATE = "chat_voip_stat";

    /** 跳转 Fragment 索引 */
    public static final String JUMP_FRAGMENT_NUM = "jump_fragment_num";
}
