package com.leo.mhlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.RecordVideoView;
import com.SendView;
import com.leo.mhlogin.data.BackUpFile;
import com.leo.mhlogin.data.MediaAdapter_Data;
import com.leo.mhlogin.ui.helper.GifAnimationDrawable;
import com.leo.mhlogin.ui.widget.BackUpDownLoad_File;
import com.leo.mhlogin.ui.widget.BackUpVideo_layout;
import com.leo.mhlogin.ui.widget.BackUp_File;
import com.leo.mhlogin.ui.widget.CicrleProgress;
import com.leo.mhlogin.ui.widget.DividerItemDecoration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valvolor.xiaomo.R;
import com.valvolor.xiaomo.view.VerificationCodeInput;
import com.valvolor.xiaomo.viewmodel.MainActivityViewModel;
import com.valvolor.xiaomo.viewmodel.PinActivityViewModel;

import app.view.gesture.DoubleClickListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small views and helpers that no screen reaches yet, each through its public calls. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MotionEvent event(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }

    @Test
    public void recordVideoViewReportsShortAndFullRecordings() {
        RecordVideoView v = new RecordVideoView(activity);
        v.setRecordVideoListener(new RecordVideoView.RecordVideoListener() {
            @Override
            public void onRecordStart() {
                events.add("start");
            }

            @Override
            public void onRecordStop(boolean tooShort) {
                events.add("stop " + tooShort);
            }
        });
        v.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        idle(350);
        v.onTouchEvent(event(MotionEvent.ACTION_UP));
        v.onTouchEvent(event(MotionEvent.ACTION_DOWN));
        idle(10500); // stops by itself at the 10 s maximum
        assertFalse(v.isRecording());
        v.onTouchEvent(event(MotionEvent.ACTION_UP));
        assertEquals(java.util.Arrays.asList("start", "stop true", "start", "stop false"), events);
    }

    @Test
    public void sendViewShowsAndHides() {
        SendView v = new SendView(activity);
        assertEquals(View.GONE, v.getVisibility());
        v.show();
        assertEquals(View.VISIBLE, v.getVisibility());
        v.hide();
        assertEquals(View.VISIBLE, v.getVisibility());
        idle(400);
        assertEquals(View.GONE, v.getVisibility());
    }

    @Test
    public void doubleClickListenerTellsSingleFromDouble() {
        View view = new View(activity);
        view.setOnTouchListener(new DoubleClickListener() {
            @Override
            public void onClick(View v) {
                events.add("click");
            }

            @Override
            public void onDoubleClick(View v) {
                events.add("double");
            }
        });
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN));
        idle(100);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN));
        idle(300);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN));
        idle(300);
        assertEquals(java.util.Arrays.asList("double", "click"), events);
    }

    @Test
    public void codeInputReportsAFullCode() {
        VerificationCodeInput code = new VerificationCodeInput(activity, Robolectric.buildAttributeSet().build());
        code.setOnCompleteListener(events::add);
        assertEquals("", code.getText());
        code.setText("1234");
        assertEquals("1234", code.getText());
        assertEquals(0, events.size());
        code.setText("123456");
        assertEquals("123456", events.get(events.size() - 1));
        code.deleteDigit(); // empties the last box only
        assertEquals(0, ((android.widget.EditText) code.getChildAt(5)).length());
        assertEquals(1, ((android.widget.EditText) code.getChildAt(4)).length());
    }

    @Test
    public void circleProgressShowsWhileProgressing() {
        CicrleProgress p = new CicrleProgress(activity);
        p.init(1000);
        assertEquals(View.INVISIBLE, p.getVisibility());
        p.onProgressChange(500);
        assertEquals(View.VISIBLE, p.getVisibility());
        p.draw(new Canvas(Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        p.finish();
        assertEquals(View.INVISIBLE, p.getVisibility());
    }

    @Test
    public void dividerReservesItsSize() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                View v = new View(activity);
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 20));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        DividerItemDecoration d = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL_LIST);
        list.addItemDecoration(d);
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);
        assertEquals(21, list.getChildAt(1).getTop()); // 20 px item + 1 px divider
        try {
            d.setOrientation(5);
            throw new AssertionError("accepted a bad orientation");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void pinViewModelSetsOnMainAndPostsFromOtherThreads() throws Exception {
        PinActivityViewModel vm = new PinActivityViewModel();
        assertEquals(0, (int) vm.getPinLiveData().getValue());
        vm.setPinValue(2);
        assertEquals(2, (int) vm.getPinLiveData().getValue());
        Thread t = new Thread(() -> vm.setPinValue(5));
        t.start();
        t.join(5000);
        idle(0);
        assertEquals(5, (int) vm.getPinLiveData().getValue());
    }

    @Test
    public void mainViewModelRepublishesOneState() throws Exception {
        MainActivityViewModel vm = new MainActivityViewModel();
        List<Object> seen = new ArrayList<>();
        vm.getMainLiveData().observeForever(seen::add);
        vm.setApEnabled(true);
        vm.setSavedBrightness(7);
        Thread t = new Thread(() -> vm.setMainFlag(true));
        t.start();
        t.join(5000);
        idle(0);
        assertEquals(4, seen.size()); // initial value, then one per change
        assertTrue(seen.get(0) == seen.get(3));
        assertTrue(vm.getMainLiveData().getValue().isApEnabled() && vm.getMainLiveData().getValue().isMainFlag());
        assertEquals(7, vm.getMainLiveData().getValue().getSavedBrightness());
    }

    @Test
    public void backUpFileSurvivesParcel() {
        BackUpFile f = new BackUpFile();
        f.backupName = "trip";
        MediaAdapter_Data d = new MediaAdapter_Data();
        d.path = "/sdcard/a.mp4";
        d.isVideo = true;
        f.mediaList = new ArrayList<>();
        f.mediaList.add(d);
        Parcel p = Parcel.obtain();
        f.writeToParcel(p, 0);
        p.setDataPosition(0);
        BackUpFile back = BackUpFile.CREATOR.createFromParcel(p);
        assertEquals("trip", back.backupName);
        assertEquals("/sdcard/a.mp4", back.mediaList.get(0).path);
        assertTrue(back.mediaList.get(0).isVideo);
    }

    @Test
    public void dropCoverDraggedOutBurstsAndDraggedBackRestores() {
        FrameLayout root = new FrameLayout(activity);
        View anchor = new View(activity);
        DropCover cover = new DropCover(activity, null);
        root.addView(anchor, 40, 40);
        root.addView(cover);
        cover.addListener((tag, fromDragOut) -> events.add("dismiss " + fromDragOut));
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));

        cover.show(anchor, "3");
        assertEquals(View.INVISIBLE, anchor.getVisibility());
        cover.updateTouch(300, 300);
        cover.release();
        for (int i = 0; i < 4; i++) {
            cover.draw(canvas); // burst frames, then dismissal
        }
        assertEquals(View.INVISIBLE, anchor.getVisibility());

        cover.show(anchor, "3");
        cover.updateTouch(300, 300);
        cover.updateTouch(25, 25);
        cover.release();
        assertEquals(View.VISIBLE, anchor.getVisibility());
        assertEquals(java.util.Arrays.asList("dismiss true", "dismiss false"), events);
    }

    @Test
    public void gifDrawableHoldsAllFrames() throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int rgb : new int[] {0xff0000, 0x0000ff}) {
                BufferedImage img = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 3; y++) {
                        img.setRGB(x, y, rgb);
                    }
                }
                writer.writeToSequence(new IIOImage(img, null, null), null);
            }
            writer.endWriteSequence();
        }
        GifAnimationDrawable d = new GifAnimationDrawable(new ByteArrayInputStream(gif.toByteArray()),
                true, null, null, new Handler(Looper.getMainLooper()));
        idle(0);
        assertEquals(2, d.getNumberOfFrames());
        assertEquals(4, d.getIntrinsicWidth());
        assertEquals(3, d.getIntrinsicHeight());
        assertEquals(Color.BLUE, ((BitmapDrawable) d.getFrame(1)).getBitmap().getPixel(1, 1));
    }

    @Test
    public void backUpRowsFollowTheTransfer() {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet().build();
        BackUp_File send = new BackUp_File(activity, attrs);
        send.setOutSide(new BackUp_File.OnControlOutSide() {
            public void onOpen() {
                events.add("open");
            }

            public void oncancell() {
                events.add("cancel");
            }

            public void onReSend() {
            }
        });
        send.onInit("a.bin", 2048);
        send.findViewById(R.id.cancell_or_try).performClick(); // not sending yet: ignored
        send.onProgress(512);
        send.findViewById(R.id.cancell_or_try).performClick();
        send.onFinish(true);
        assertEquals(View.GONE, send.findViewById(R.id.circle_progress_fill_in_arc).getVisibility());

        BackUpDownLoad_File down = new BackUpDownLoad_File(activity, attrs);
        down.setOutSide(new BackUpDownLoad_File.OnControlOutSide() {
            public void onOpen() {
            }

            public void onCancellDown() {
            }

            public void onReDown() {
                events.add("redown");
            }

            public void onDown() {
                events.add("down");
            }
        });
        down.onInit("b.bin", 10000);
        down.setStatus(BackUpDownLoad_File.init_stat);
        down.findViewById(R.id.upLoad_size).performClick();
        down.onProgress(2500);
        android.graphics.drawable.LayerDrawable bar = (android.graphics.drawable.LayerDrawable)
                down.findViewById(R.id.progressbar).getBackground();
        assertEquals(2500, bar.findDrawableByLayerId(R.id.clipDrawble).getLevel());
        down.setStatus(BackUpDownLoad_File.Fail_stat);
        down.findViewById(R.id.upLoad_size).performClick();

        // the app's image loader, set up as the IM screens do before showing covers
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        BackUpVideo_layout video = new BackUpVideo_layout(activity, attrs);
        video.onstart("/no/such/v.mp4", "http://127.0.0.1/v.mp4", 4096, "00:05", "4 s");
        assertEquals("00:05", ((android.widget.TextView) video.findViewById(R.id.time_duration)).getText().toString());
        video.onProgress(1000);
        assertEquals(View.GONE, video.findViewById(R.id.play).getVisibility());
        video.onFinish(false);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_state_failed).getVisibility());
        video.setOutSide(new BackUpVideo_layout.OnControlOutSide() {
            public void onprogress() {
                events.add("resend");
            }

            public void oncancell() {
                events.add("stop");
            }

            public void onstart() {
            }
        });
        View tryAgain = video.findViewById(R.id.try_again);
        tryAgain.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        tryAgain.performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.play).getVisibility());
        tryAgain.performClick();
        assertEquals(java.util.Arrays.asList("cancel", "down", "redown", "resend", "stop"), events);
    }
}
