package app.file;

/**
 * 字符串工具
 */
public class StringUtil {

    /** null or "" */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
