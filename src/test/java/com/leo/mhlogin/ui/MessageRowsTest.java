package com.leo.mhlogin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import app.kit.core.media.image.GifDecoder;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.imservice.entity.TextMessage;
import com.leo.mhlogin.ui.adapter.MessageAdapter;
import com.leo.mhlogin.ui.widget.message.EmojiRenderView;
import com.leo.mhlogin.ui.widget.message.TextRenderView;
import com.leo.mhlogin.ui.widget.message.TimeRenderView;
import com.valvolor.xiaomo.R;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Chat rows and the GIF frames behind animated messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MessageRowsTest {

    private static MessageEntity text(int from, int created, String content) {
        MessageEntity msg = new MessageEntity(null, created, from, 1002, "1_1002", content, 1, 1, 3, created, created);
        return TextMessage.parseFromDB(msg);
    }

    /** A time row heads the first message and any message more than five minutes after the last. */
    @Test
    public void timeRowsAndEmojiRows() {
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(), 1001);
        adapter.addItem(text(1001, 1000, "hi"));
        adapter.addItem(text(1002, 1300, "[emoji2]"));
        adapter.addItem(text(1001, 1601, "later"));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        Class<?>[] rows = {TimeRenderView.class, TextRenderView.class, EmojiRenderView.class, TimeRenderView.class, TextRenderView.class};
        assertEquals(rows.length, adapter.getCount());
        for (int i = 0; i < rows.length; i++) {
            assertTrue("row " + i, rows[i].isInstance(adapter.getView(i, null, parent)));
        }
        assertEquals(1000, adapter.getFirstMsgId());
    }

    /** A sent file opens in another app through the app's file provider, not as a file:// path. */
    @Test
    public void sentFileOpensThroughTheFileProvider() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt");
        java.nio.file.Files.write(file.toPath(), "hi".getBytes());
        FileMessage msg = new FileMessage();
        msg.setFromId(1001);
        msg.setToId(1002);
        msg.setCreated(1000);
        msg.setDisplayType(50);
        msg.setFiletype(1);
        msg.setFileName("a.txt");
        msg.setFilePathName(file.getPath());
        msg.setFilelength(2);
        msg.setFileStatus(14);
        MessageAdapter adapter = new MessageAdapter(RuntimeEnvironment.getApplication(), 1001);
        adapter.addItem(msg);
        adapter.getView(1, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.open).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Two 1x1 frames (black 200 ms, then white 100 ms) looping for ever. */
    @Test
    public void gifFramesDelaysAndLoop() {
        int[] bytes = {
                'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0xFF, 0xFF, 0xFF, 0, 0, 0,
                0x21, 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0,
                0x21, 0xF9, 4, 0, 20, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 0x01, 0,
                0x21, 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 0x01, 0,
                0x3B};
        byte[] gif = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            gif[i] = (byte) bytes[i];
        }
        GifDecoder decoder = new GifDecoder();
        assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(gif)));
        assertEquals(2, decoder.getFrameCount());
        assertEquals(200, decoder.getDelay(0));
        assertEquals(100, decoder.getDelay(1));
        assertEquals(0, decoder.getLoopCount());
        Bitmap first = decoder.getFrame(0);
        assertEquals(0xFF000000, first.getPixel(0, 0));
        assertEquals(0xFFFFFFFF, decoder.getFrame(1).getPixel(0, 0));
        assertEquals(GifDecoder.STATUS_FORMAT_ERROR, new GifDecoder().read(new ByteArrayInputStream(new byte[]{'P', 'N', 'G'})));
    }
}
