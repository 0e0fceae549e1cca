package com.valvolor.mhbase.reflection;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Lifts the hidden-API restrictions of API 28 and 29 from inside the process: the methods of
 * dalvik.system.VMRuntime are reached through reflection on Class itself, so the caller is the
 * boot class path and the check lets them through.
 */
public class BootstrapClass {

    private static final String TAG = "BootstrapClass";

    /**
     * Exempts every class ("L" prefixes all type descriptors). Returns false on any failure.
     */
    public static boolean exemptAll() {
        return exempt(new String[]{"L"});
    }

    public static boolean exempt(String[] prefixes) {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntimeClass = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass,
                    "setHiddenApiExemptions", new Class[]{String[].class});
            Object runtime = getRuntime.invoke(null);
            setHiddenApiExemptions.invoke(runtime, new Object[]{prefixes});
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "exempt: " + e);
            return false;
        }
    }
}
