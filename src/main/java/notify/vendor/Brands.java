/*
 * Holds seven lowercase device-brand strings as public constants; the class is marked deprecated.
 */
package notify.vendor;

@Deprecated
public class Brands {
    public static final String brandSamsung = "samsung";
    public static final String brandXiaomi = "xiaomi";
    public static final String brandHuawei = "huawei";
    public static final String brandMeizu = "meizu";
    public static final String brandOppo = "oppo";
    public static final String brandVivo = "vivo";
    public static final String brandGoogle = "google";
}
