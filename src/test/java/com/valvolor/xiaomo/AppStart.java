package com.valvolor.xiaomo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.support.state.MainState;

import com.valvolor.xiaomo.stubs.car.StandInCar;
import com.valvolor.xiaomo.stubs.host.ScreenCaptureConsent;
import com.valvolor.xiaomo.stubs.host.ShadowScreenEncoder;
import com.valvolor.xiaomo.stubs.media.StandInCamera;
import com.valvolor.xiaomo.stubs.upgrade.SmsCodeServer;
import com.valvolor.xiaomo.stubs.upgrade.UpgradeServer;
import com.valvolor.xiaomo.viewmodel.MainActivityViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's start under its host (Robolectric plays the phone): the manifest's application
 * (MyApplication) is created, SplashActivity is launched as the launcher would, time passes, and
 * each activity and service the app starts is followed. Then a person's commands are read from
 * standard input (or from the file named by -Dcommands=FILE), one per line:
 *   dump | click ID [N] | press ID [MS] | check ID [N] | text ID WORDS | back | wait MS | shot FILE.png
 *   | allow | answer ok [FILE] | answer cancel | start CLASS [key=value ...]
 *   | car voice TYPE [TEXT] | car log | phone EVENT ... (PhoneSide) | im ... (ImSide) | quit
 * An ID is a view's id name, or the number the code gave it with setId.
 * The start plays the system where the app hands off to it: system screens (consent, settings,
 * pickers, camera) wait for `answer`; stopped services are destroyed, bound ones created; toasts
 * are printed as they appear. The car joins once the phone's hotspot is open.
 * Screenshots need Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE); the default
 * legacy graphics is what the stand-in cameras work with.
 * Not a unit test (surefire's name patterns skip it); README.md gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = MyApplication.class)
public class AppStart {

    static {
        // the phone's car-link port: a free one unless set, so that starts on one machine don't meet
        if (System.getProperty("mh.discover.port") == null) {
            try (java.net.DatagramSocket s = new java.net.DatagramSocket(0)) {
                System.setProperty("mh.discover.port", String.valueOf(s.getLocalPort()));
            } catch (java.net.SocketException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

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
    /** System screens the app asked for and the person has not answered yet, the last on top. */
    private final Deque<Screen> asked = new ArrayDeque<>();
    /** Services the system has started (bound ones are Robolectric's own), by component. */
    private final Map<ComponentName, ServiceController<? extends Service>> started = new LinkedHashMap<>();
    private final Set<ServiceConnection> bindsSeen = new HashSet<>();
    private int toastsShown;
    private Application app;

    @Test
    public void run() throws Exception {
        // bindService creates the service as the system does (BIND_AUTO_CREATE)
        System.setProperty("robolectric.bindRealServices", "true");
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // the phone's permission definitions, which permission dialogs read
        for (String name : requestedPermissions()) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.packageName = "android";
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        // the phone's shared storage volume (Environment.isExternalStorageManager looks at it)
        ShadowEnvironment.addExternalDir("emulated");
        // the phone's screen brightness setting, and its own Messages and Contacts apps
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 160);
        PhoneSide.install(app, "com.android.mms", "Messages");
        PhoneSide.install(app, "com.android.contacts", "Contacts");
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

    private String[] requestedPermissions() throws PackageManager.NameNotFoundException {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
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
                    System.out.println(click(view(w[1], nth(w))) ? "clicked " + w[1] : "no click handler on " + w[1]);
                    break;
                case "press":
                    press(view(w[1], 0), w.length > 2 ? Long.parseLong(w[2]) : 100);
                    break;
                case "allow":
                    // the person allows the app's permissions in the system's settings, all-files access included
                    shadowOf(app).grantPermissions(requestedPermissions());
                    appOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
                    System.out.println("permissions allowed");
                    break;
                case "answer":
                    answer("ok".equals(w[1]), w.length > 2 ? new File(w[2]) : null);
                    break;
                case "check":
                    ((CompoundButton) view(w[1], nth(w))).toggle();
                    break;
                case "text":
                    ((TextView) view(w[1], 0)).setText(w.length > 2 ? w[2] : "");
                    break;
                case "back":
                    if (!asked.isEmpty()) {
                        answer(false, null); // back leaves the system screen on top
                    } else {
                        current().onBackPressed();
                    }
                    break;
                case "wait":
                    pass(Long.parseLong(w[1]));
                    break;
                case "shot":
                    shot(new File(w[1]));
                    System.out.println("wrote " + w[1]);
                    break;
                case "im":
                    ImSide.command(app, line.substring(w[0].length()).trim());
                    break;
                case "phone":
                    List<ActivityController<? extends Activity>> screens = new ArrayList<>();
                    for (Screen screen : stack) {
                        screens.add(screen.controller);
                    }
                    PhoneSide.event(app, line.substring(w[0].length()).trim(), screens);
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
                case "car":
                    car(line.split("\\s+", 4));
                    break;
                default:
                    System.out.println("unknown command: " + w[0] + " (dump | allow | answer ok [FILE] | answer cancel"
                            + " | click ID [N] | press ID [MS] | check ID [N] | text ID WORDS | back | wait MS | shot FILE"
                            + " | start CLASS [k=v ...] | car voice TYPE [TEXT] | car log | phone EVENT ... | im ... | quit)");
                    return true;
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            System.out.println("error: " + e + where(e));
        }
        pass(0);
        show();
        return true;
    }

    /** Where in the app's own code a failure came from, if it did. */
    private static String where(Throwable e) {
        for (StackTraceElement at : e.getStackTrace()) {
            String c = at.getClassName();
            if (!c.startsWith("java") && !c.startsWith("android") && !c.startsWith("org.") && !c.startsWith("com.android")
                    && !c.startsWith("jdk") && !c.startsWith("sun") && !c.equals(AppStart.class.getName())) {
                return " at " + at;
            }
        }
        return "";
    }

    /** The N in "click ID N" (the N-th view with that id, from 0), else 0. */
    private static int nth(String[] w) {
        return w.length > 2 ? Integer.parseInt(w[2].trim()) : 0;
    }

    /** The car's side: "car voice TYPE [TEXT]" (0 start mirroring, 1 stop, 2 navigate to TEXT, 3 exit navigation), "car log". */
    private void car(String[] w) {
        StandInCar car = StandIns.car;
        if (w.length > 2 && "voice".equals(w[1])) {
            car.sendVoiceRequest(Integer.parseInt(w[2]), w.length > 3 ? w[3] : null);
            System.out.println("car asks by voice: " + w[2] + (w.length > 3 ? " " + w[3] : ""));
        } else if (w.length > 1 && "log".equals(w[1])) {
            List<String> log = new ArrayList<>(car.log);
            System.out.println("car received " + (log.size() - StandIns.logShown) + " message(s):");
            for (String line : log.subList(StandIns.logShown, log.size())) {
                System.out.println("  " + line);
            }
            StandIns.logShown = log.size();
        } else {
            System.out.println("car voice TYPE [TEXT] | car log");
        }
    }

    private Activity current() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.peek().activity();
    }

    /**
     * Lets ms pass, on the app's clock and in real time (the stand-ins answer over sockets), running
     * the main looper as it goes and following what the app started or finished.
     */
    private void pass(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            long step = Math.max(0, Math.min(50, end - System.currentTimeMillis()));
            if (step > 0) Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            StandIns.hotspot(hotspotOn());
            toasts();
            if (ShadowScreenEncoder.configured != null) {
                System.out.println("screen encoder configured: " + ShadowScreenEncoder.configured);
                ShadowScreenEncoder.configured = null;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Prints each toast the app has shown since the last look. */
    private void toasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toastsShown < shown.size(); toastsShown++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toastsShown)), "text");
            System.out.println("toast: " + text);
        }
    }

    /** The phone's hotspot, as the dashboard that opened it keeps it. */
    private boolean hotspotOn() {
        for (Screen s : stack) {
            if (s.activity() instanceof MainActivity1 && !s.activity().isDestroyed()) {
                MainState state = new ViewModelProvider((MainActivity1) s.activity())
                        .get(MainActivityViewModel.class).getMainLiveData().getValue();
                return state != null && state.isApEnabled();
            }
        }
        return false;
    }

    private void follow() throws Exception {
        for (boolean changed = true; changed; ) {
            changed = false;
            // activities started for a result by the current screen
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult r = shadowOf(current()).getNextStartedActivityForResult();
                if (r != null) {
                    shadowOf(app).getNextStartedActivity(); // the same start, seen by the application
                    open(r.intent, r.requestCode);
                    changed = true;
                    continue;
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                open(next, -1);
                changed = true;
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                if (!isBind(service)) startService(service); // Robolectric lists binds with the starts
                changed = true;
                continue;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (stopped != null) {
                stopService(stopped.getComponent());
                changed = true;
                continue;
            }
            for (Map.Entry<ComponentName, ServiceController<? extends Service>> e : started.entrySet()) {
                if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                    stopService(e.getKey());
                    changed = true;
                    break;
                }
            }
            if (changed) continue;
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

    /** Opens one of the app's screens; a system screen waits for the person's answer. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        Class<? extends Activity> cls = null;
        if (c != null && c.getPackageName().equals(app.getPackageName())) {
            try {
                cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println(c.getShortClassName() + " is not built yet");
                return;
            }
        }
        if (cls == null) {
            if (!stack.isEmpty()) asked.push(new Screen(stack.peek().controller, intent, requestCode));
            System.out.println("system screen asked for: " + (c != null ? c.flattenToShortString() : intent.getAction())
                    + (intent.getDataString() != null ? " " + intent.getDataString() : "") + " (answer ok|cancel)");
            return;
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
    }

    /**
     * The person's answer to the system screen asked for last: ok grants what it asks (screen
     * capture, overlays, notification access, all-files access, permissions, battery) or hands
     * back FILE (gallery, camera, document picker); cancel refuses. The app's screen then resumes.
     */
    private void answer(boolean ok, File file) throws Exception {
        if (asked.isEmpty()) {
            System.out.println("no system screen is waiting for an answer");
            return;
        }
        Screen s = asked.pop();
        Intent intent = s.intent;
        String action = String.valueOf(intent.getAction());
        Intent data = null;
        if (ok) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().endsWith("MediaProjectionPermissionActivity")) {
                data = ScreenCaptureConsent.granted();
            } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
                ShadowSettings.setCanDrawOverlays(true);
            } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action)) {
                allowNotificationAccess();
            } else if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(action)) {
                appOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE);
            } else if (Settings.ACTION_MANAGE_WRITE_SETTINGS.equals(action)) {
                appOp(AppOpsManager.OPSTR_WRITE_SETTINGS);
            } else if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(action)) {
                shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
            } else if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) {
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(app).grantPermissions(names);
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || MediaStore.ACTION_VIDEO_CAPTURE.equals(action)) {
                Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (file == null || out == null) throw new IllegalArgumentException("answer ok FILE: the picture taken");
                try (OutputStream o = app.getContentResolver().openOutputStream(out)) {
                    Files.copy(file.toPath(), o);
                }
                data = new Intent().setData(out);
            } else if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
                    || Intent.ACTION_OPEN_DOCUMENT.equals(action)) {
                if (file == null || !file.isFile()) throw new IllegalArgumentException("answer ok FILE: the file picked");
                data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
            }
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(action)) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, ok ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        }
        System.out.println((ok ? "answered ok: " : "answered cancel: ") + (intent.getAction() != null ? action : intent.getComponent().getShortClassName()));
        Activity asker = s.activity();
        if (asker.isDestroyed()) return;
        boolean top = !stack.isEmpty() && stack.peek().controller == s.controller;
        if (top) s.controller.pause().stop();
        if (s.requestCode >= 0) {
            shadowOf(asker).receiveResult(intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        }
        if (top) s.controller.restart().resume();
    }

    private void appOp(String op) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(op, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** Notification access granted to the app's listeners, as the system's settings record it. */
    private void allowNotificationAccess() {
        List<String> listeners = new ArrayList<>();
        Intent i = new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ResolveInfo r : app.getPackageManager().queryIntentServices(i, 0)) {
            ComponentName cn = new ComponentName(r.serviceInfo.packageName, r.serviceInfo.name);
            listeners.add(cn.flattenToString());
            shadowOf(nm).setNotificationListenerAccessGranted(cn, true);
        }
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", String.join(":", listeners));
    }

    /** A service the app started: the instance the system runs for it (the bound one, if any) gets the start. */
    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName c = intent.getComponent();
        try {
            Service running = boundService(c);
            if (running == null && started.containsKey(c)) running = started.get(c).get();
            if (running != null) {
                running.onStartCommand(intent, 0, 1);
            } else {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(c.getClassName());
                started.put(c, Robolectric.buildService(cls, intent).create().startCommand(0, 1));
            }
            System.out.println("started service " + c.getShortClassName());
        } catch (Exception e) {
            System.out.println("service " + c + " did not start: " + e);
        }
    }

    /** The app stopped a service (or it stopped itself): the system destroys it unless it is still bound. */
    private void stopService(ComponentName c) {
        ServiceController<? extends Service> s = started.remove(c);
        if (s != null) {
            s.destroy();
            System.out.println("stopped service " + c.getShortClassName());
        }
    }

    /** The instance Robolectric created when the app bound the service, or null. */
    private static Service boundService(ComponentName c) {
        Object record = boundRecords().get(c);
        return record == null ? null : ReflectionHelpers.getField(record, "service");
    }

    /**
     * Whether this listed start is really a bind: a connection the app bound to that service since
     * the last look (each is counted once, until it is unbound).
     */
    private boolean isBind(Intent intent) {
        Map<ServiceConnection, Object> byConnection = ReflectionHelpers.getField(realBoundServices(), "recordsByConnection");
        bindsSeen.retainAll(byConnection.keySet());
        for (Map.Entry<ServiceConnection, Object> e : byConnection.entrySet()) {
            if (!bindsSeen.contains(e.getKey())
                    && ReflectionHelpers.getField(e.getValue(), "component").equals(intent.getComponent())) {
                bindsSeen.add(e.getKey());
                return true;
            }
        }
        return false;
    }

    private static Map<ComponentName, Object> boundRecords() {
        return ReflectionHelpers.getField(realBoundServices(), "records");
    }

    private static Object realBoundServices() {
        return ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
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
            if (at.hasOnClickListeners() || at instanceof CompoundButton) {
                return at.performClick() || at instanceof CompoundButton; // a radio button or switch toggles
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
        // the finger touches the window there: the view, or the list row around it, takes it
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(ms);
        long up = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        System.out.println("pressed " + v.getClass().getSimpleName() + " for " + ms + " ms");
    }

    /** The n-th shown view with that id: in the dialog on top, the screen, then the app's floating windows. */
    private View view(String idName, int n) {
        Activity a = current();
        // a number is a view's own id (code that numbers its views with setId), 0 included
        boolean number = idName.matches("\\d+");
        int id = number ? Integer.parseInt(idName) : a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0 && !number) id = a.getResources().getIdentifier(idName, "id", "android");
        List<View> found = new ArrayList<>();
        if (id != 0 || number) {
            for (View root : roots()) {
                find(root, id, found);
            }
        }
        if (found.size() <= n) throw new IllegalArgumentException("no view with id " + idName + (n > 0 ? " #" + n : ""));
        return found.get(n);
    }

    private static void find(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** What the person sees, top first: the dialogs on top, the current screen, the app's floating windows. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        roots.addAll(floating());
        return roots;
    }

    /** The app's own floating windows (overlays added through the window manager). */
    private List<View> floating() {
        List<View> views = new ArrayList<>();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    || ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)) {
                views.add(v);
            }
        }
        return views;
    }

    /** The dialogs shown on top of the current screen, the last shown first. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        List<Dialog> dialogs = new ArrayList<>();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && (!(c instanceof Activity) || c == current()) && !dialogs.contains(d)) dialogs.add(d);
        }
        return dialogs;
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("(no screen open)");
            return;
        }
        Activity a = current();
        System.out.println("== " + a.getClass().getName());
        dump(a.getWindow().getDecorView(), "  ");
        for (Dialog d : dialogs()) {
            System.out.println("== dialog on top");
            dump(d.getWindow().getDecorView(), "  ");
        }
        for (View v : floating()) {
            System.out.println("== floating window");
            dump(v, "  ");
        }
        if (!asked.isEmpty()) {
            Intent i = asked.peek().intent;
            System.out.println("== system screen on top: " + (i.getAction() != null ? i.getAction() : i.getComponent().getShortClassName())
                    + " (answer ok|cancel)");
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() >= 0 && v.getId() < 0x01000000) {
            id = String.valueOf(v.getId()); // set by the code (setId), not a resource
        } else if (v.getId() > 0) {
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
     * The stand-ins the app talks to on this machine: the car (on the link's port; it joins once the
     * phone's hotspot is open), the phone's cameras, and the firmware/update and sign-in-code
     * servers (free loopback ports the app is pointed at). The IM, push-to-talk, file and
     * address-swap servers run by their own main (README).
     */
    static final class StandIns {
        private static StandInCar car;
        private static UpgradeServer upgrade;
        private static SmsCodeServer sms;
        private static boolean joined;
        static int logShown;

        static void start() throws Exception {
            upgrade = new UpgradeServer(new File("stubs/data/upgrade"), 0);
            upgrade.pointAppHere();
            sms = new SmsCodeServer(0);
            sms.pointAppHere();
            StandInCar.startForApp(); // also shows its QR code to the phone's camera
            car = StandInCar.forApp(); // silent: out of reach until the phone's hotspot is open
            StandInCamera.startForApp();
            System.out.println("stand-ins: car \"" + car.getName() + "\", firmware server, sign-in code server, cameras");
        }

        /** The car joins the phone's hotspot when it opens and leaves when it closes. */
        static void hotspot(boolean on) {
            if (on != joined) {
                joined = on;
                car.setSilent(!on);
                System.out.println(on ? "car joined the phone's hotspot" : "car left: the phone's hotspot is closed");
            }
        }

        static void stop() throws Exception {
            ImSide.stop();
            StandInCar.stopForApp();
            if (upgrade != null) upgrade.close();
            if (sms != null) sms.close();
        }
    }
}
