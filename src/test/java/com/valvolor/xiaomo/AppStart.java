package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.xiaomo.stubs.media.StandInCamera;
import com.valvolor.xiaomo.stubs.upgrade.SmsCodeServer;
import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start under its host (Robolectric plays the phone): the manifest's application
 * (MyApplication) is created, SplashActivity is launched as the launcher would, time passes, and
 * each activity the app starts is followed. Then a person's commands are read from standard input
 * (or from the file named by -Dcommands=FILE), one per line:
 *   dump | click ID | press ID [MS] | check ID | text ID WORDS | back | wait MS | shot FILE.png | allow
 *   | start CLASS [key=value ...] | quit
 * Screenshots need Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE); the default
 * legacy graphics is what the stand-in cameras work with.
 * Not a unit test (surefire's name patterns skip it); README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = MyApplication.class)
public class AppStart {

    /** A running screen, and the request code it was started with for a result (or -1). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // the phone's permission definitions, which permission dialogs read
        for (String name : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.packageName = "android";
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        StandIns.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "com.valvolor.xiaomo.SplashActivity");
            open(launch, -1);
            pass(1500);
            show();
            BufferedReader in = System.getProperty("commands") != null
                    ? new BufferedReader(new FileReader(System.getProperty("commands")))
                    : new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = prompt(in)) != null; ) {
                if (!command(line.trim())) {
                    break;
                }
            }
            while (!stack.isEmpty()) {
                stack.pop().controller.pause().stop().destroy();
            }
        } finally {
            StandIns.stop();
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }

    /** Runs one command; false ends the session. */
    private boolean command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        try {
            switch (w[0]) {
                case "":
                    return true;
                case "quit":
                    return false;
                case "dump":
                    break;
                case "click":
                    System.out.println(click(view(w[1])) ? "clicked " + w[1] : "no click handler on " + w[1]);
                    break;
                case "press":
                    press(view(w[1]), w.length > 2 ? Long.parseLong(w[2]) : 100);
                    break;
                case "allow":
                    // the person allows the app's permissions in the system's settings
                    shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                            PackageManager.GET_PERMISSIONS).requestedPermissions);
                    System.out.println("permissions allowed");
                    break;
                case "check":
                    ((CompoundButton) view(w[1])).toggle();
                    break;
                case "text":
                    ((TextView) view(w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    current().onBackPressed();
                    break;
                case "wait":
                    pass(Long.parseLong(w[1]));
                    break;
                case "shot":
                    shot(new File(w[1]));
                    System.out.println("wrote " + w[1]);
                    break;
                case "im":
                    ImSide.command(app, line.substring(2).trim());
                    break;
                case "start":
                    Intent intent = new Intent().setClassName(app, w[1]);
                    if (w.length > 2) {
                        for (String kv : w[2].split("\\s+")) {
                            int eq = kv.indexOf('=');
                            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
                        }
                    }
                    open(intent, -1);
                    break;
                default:
                    System.out.println("unknown command: " + w[0]
                            + " (dump | allow | click ID | press ID [MS] | check ID | text ID WORDS | back | wait MS | shot FILE | start CLASS [k=v ...] | quit)");
                    return true;
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("error: " + e);
        }
        pass(0);
        show();
        return true;
    }

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.peek().activity();
    }

    /** Lets the main looper run for ms, then follows what the app started or finished. */
    private void pass(long ms) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() throws Exception {
        for (boolean changed = true; changed; ) {
            changed = false;
            // activities started for a result by the current screen
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult r = shadowOf(current()).getNextStartedActivityForResult();
                if (r != null) {
                    shadowOf(app).getNextStartedActivity(); // the same start, seen by the application
                    changed = open(r.intent, r.requestCode);
                    continue;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                changed = open(next, -1);
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                startService(service);
                changed = true;
                continue;
            }
            // screens that finished: close them and hand their result to the one below
            for (Screen done : stack) {
                if (!done.activity().isFinishing()) continue;
                boolean top = done == stack.peek();
                stack.remove(done);
                ShadowActivity sd = shadowOf(done.activity());
                done.controller.pause().stop().destroy();
                System.out.println("finished " + done.activity().getClass().getSimpleName());
                if (top && !stack.isEmpty()) {
                    if (done.requestCode >= 0) {
                        shadowOf(current()).receiveResult(done.intent, sd.getResultCode(), sd.getResultIntent());
                    }
                    stack.peek().controller.restart().resume();
                }
                shadowOf(Looper.getMainLooper()).idle();
                changed = true;
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean open(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            System.out.println("system screen asked for: " + intent.getAction() + " " + intent.getDataString());
            return false;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(c.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println(c.getShortClassName() + " is not built yet");
            return false;
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (!stack.isEmpty()) {
            stack.peek().controller.stop();
        }
        stack.push(new Screen(controller, intent, requestCode));
        System.out.println("opened " + cls.getSimpleName());
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("started service " + cls.getSimpleName());
        } catch (Exception e) {
            System.out.println("service " + intent.getComponent() + " did not start: " + e);
        }
    }

    /**
     * Clicks a view as a finger would: the view itself, or else the nearest parent that takes the
     * click (a list row goes to its list's item click).
     */
    private static boolean click(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                return list.performItemClick(at, position, list.getItemIdAtPosition(position));
            }
            if (at.hasOnClickListeners()) {
                return at.performClick();
            }
        }
        return v.performClick();
    }

    /** Touches a view and lifts the finger after ms, for views that act on touch, not click. */
    private void press(View v, long ms) throws Exception {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
        pass(ms);
        long up = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
        System.out.println("pressed " + v.getClass().getSimpleName() + " for " + ms + " ms");
    }

    private View view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) id = a.getResources().getIdentifier(idName, "id", "android");
        View v = null;
        Dialog d = dialog();
        if (id != 0 && d != null) v = d.findViewById(id);
        if (id != 0 && v == null) v = a.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    /** The dialog shown on top of the screen, if any. */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("(no screen open)");
            return;
        }
        Activity a = current();
        System.out.println("== " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "  ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("== dialog on top");
            dump(d.getWindow().getDecorView(), "  ");
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() > 0) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
        boolean own = !id.isEmpty() && !id.startsWith("action_") && !"content".equals(id);
        if (own || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    private void shot(File png) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The stand-ins the app talks to on this machine: the car (on the link's port), the phone's
     * cameras, and the firmware/update and sign-in-code servers (free loopback ports the app is pointed at). The IM,
     * push-to-talk, file and address-swap servers run by their own main (README).
     */
    static final class StandIns {
        private static StandInCar car;
        private static UpgradeServer upgrade;
        private static SmsCodeServer sms;

        static void start() throws Exception {
            upgrade = new UpgradeServer(new File("stubs/data/upgrade"), 0);
            upgrade.pointAppHere();
            sms = new SmsCodeServer(0);
            sms.pointAppHere();
            StandInCar.startForApp(); // also shows its QR code to the phone's camera
            car = StandInCar.forApp();
            StandInCamera.startForApp();
            System.out.println("stand-ins: car \"" + car.getName() + "\", firmware server, sign-in code server, cameras");
        }

        static void stop() throws Exception {
            ImSide.stop();
            StandInCar.stopForApp();
            if (upgrade != null) upgrade.close();
            if (sms != null) sms.close();
        }
    }
}
