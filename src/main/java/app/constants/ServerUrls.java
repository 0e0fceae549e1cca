package app.constants;

/**
 * API 服务地址配置
 */
public class ServerUrls {
    /** 空地址 */
    public static final String EMPTY = "";

    /** 消息服务基础地址 */
    public static final String SERVER_URL = "http://203.0.113.10:18080/msg_server";

    /** HTTP 协议前缀 */
    public static final String HTTP_PREFIX = "http://";

    /** URL 路径 */
    public static final String SEARCH_URL_PATH = "/v2/adress/all?name=%22%E6%B1%87%E4%BF%A1%22&rsv_t=8955fCWFhlt1LZeWyNDMnw0lF0bzQpyscZ2bg5oUg031MPgJO4S1VPP2ieA&rqlang=cn&rsv_enter=1&sug=restful&inputT=758707&rsv_sug3=36&rsv_sug1=48&rsv_sug7=101&bs=restful%20api&token=6IuP5bee5rGH6KeG5L+h5oGv5oqA5pyv5pyJ6ZmQ5YWs5Y+4";

    /** 固件与软件升级服务器 (version.ini, ITEPKG03.PKG, app/update.json) */
    public static final String UPGRADE_URL = "http://resource.vendor.example/upgrade/";

    /** NWOW 客户的升级服务器 */
    public static final String UPGRADE_URL_NWOW = "http://203.0.113.58:9090/upgrade/";

    /** Setting (system property) that points the upgrade server elsewhere, e.g. at this machine. */
    public static final String UPGRADE_SERVER_SETTING = "xiaomo.upgrade.server";

    /**
     * The upgrade server base: the setting when it is set, else the given fixed address.
     */
    public static String upgradeServer(String defaultUrl) {
        return System.getProperty(UPGRADE_SERVER_SETTING, defaultUrl);
    }

    /** 短信验证码登录服务 (send, verify) */
    public static final String SMS_URL = "http://sms.vendor.example/sms/";

    /** Setting (system property) that points the SMS sign-in service elsewhere. */
    public static final String SMS_SERVER_SETTING = "xiaomo.sms.server";

    public static String smsServer() {
        return System.getProperty(SMS_SERVER_SETTING, SMS_URL);
    }
}
