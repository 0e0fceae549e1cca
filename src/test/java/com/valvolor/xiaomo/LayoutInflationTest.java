package com.valvolor.xiaomo;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

/**
 * Inflates every layout under src/main/res/layout and binds it through its ViewBinding class, so
 * a missing or mistyped view fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutInflationTest {

    @Parameters(name = "{0}")
    public static List<Object[]> layouts() {
        List<Object[]> out = new ArrayList<>();
        String[] names = new File("src/main/res/layout").list();
        java.util.Arrays.sort(names);
        for (String n : names) {
            out.add(new Object[] {n.replace(".xml", "")});
        }
        return out;
    }

    private final String layout;

    public LayoutInflationTest(String layout) {
        this.layout = layout;
    }

    static String bindingName(String layout) {
        StringBuilder b = new StringBuilder("com.valvolor.xiaomo.databinding.");
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.append("Binding").toString();
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextThemeWrapper ctx = new ContextThemeWrapper(app, R.style.AppTheme);
        int id = app.getResources().getIdentifier(layout, "layout", app.getPackageName());
        View root = LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
        assertNotNull(root);
        Class<?> binding;
        try {
            binding = Class.forName(bindingName(layout));
        } catch (ClassNotFoundException e) {
            return; // inflated by hand, no binding class
        }
        Method bind = binding.getMethod("bind", View.class);
        assertNotNull(bind.invoke(null, root));
    }
}
