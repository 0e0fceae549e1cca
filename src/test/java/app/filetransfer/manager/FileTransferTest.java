package app.filetransfer.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.imlogin.LoginManager;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.imservice.ImTestBase;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.valvolor.xiaomo.stubs.file.FileServer;
import im.client.app.service.event.MessageEvent;

/**
 * File transfer in a chat against the file stand-in the IM stand-in names: upload with progress,
 * the peer gets the message and downloads the same bytes; a cancelled and a failed transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest extends ImTestBase {
    private FileServer files;
    private File source;
    private byte[] bytes;
    private volatile int progress;

    @Before
    public void startFileServer() throws Exception {
        files = new FileServer(0, new File(app.getCacheDir(), "file-standin"));
        server.setFileServer("127.0.0.1", files.getPort());
        bytes = new byte[100000]; // four chunks
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 % 251);
        source = new File(app.getFilesDir(), "report.bin");
        Files.write(source.toPath(), bytes);
        EventBus.getDefault().register(this);
        LoginManager.getInstance().initialize(app); // makes the download folder
    }

    @After
    public void stopFileServer() throws Exception {
        EventBus.getDefault().unregister(this);
        files.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        if (event.getEvent() == MessageEvent.Event.FILE_TRANSFER_PROGRESS) progress++;
    }

    /** zhangsan sends report.bin to lisi and waits for the upload to end. */
    private FileMessage upload(int status) {
        login("zhangsan", "123456");
        waitFor(() -> imService.getContactManager().isUserInfoReady());
        FileMessage msg = FileMessage.buildForSend(1, bytes.length, source.getAbsolutePath(), "report.bin", "",
                LoginController.getInstance().getLoginUser(), imService.getContactManager().findContact(1002));
        MessageManager.getInstance().sendFileMessage(msg, true);
        waitFor(() -> msg.getFileStatus() == status);
        return msg;
    }

    /** lisi logs in and gets the file message among its unread messages, still to download. */
    private FileMessage receivedByLisi(FileMessage sent) {
        waitFor(() -> sent.getStatus() == 3); // the message itself went out after the upload
        LoginController.getInstance().logout();
        login("lisi", "123456");
        waitFor(() -> MessageManager.getInstance().isMessageReady());
        List<MessageEntity> history = MessageManager.getInstance()
                .getHistoryMsg(PeerEntity.buildSessionKey(1, 1001), 0, 10);
        assertEquals(1, history.size());
        FileMessage got = (FileMessage) history.get(0);
        assertEquals(21, got.getFileStatus());
        assertEquals(sent.getTaskid(), got.getTaskid());
        return got;
    }

    @Test
    public void uploadedFileReachesThePeerAndDownloadsIntact() throws Exception {
        FileMessage sent = upload(14);
        assertTrue(progress >= 4);
        FileMessage got = receivedByLisi(sent);
        MessageManager.getInstance().transfer(got, false);
        waitFor(() -> got.getFileStatus() == 24);
        assertArrayEquals(bytes, Files.readAllBytes(new File(got.getFilePathName()).toPath()));
    }

    @Test
    public void cancelledDownloadEndsAsNotReceived() throws Exception {
        FileMessage got = receivedByLisi(upload(14));
        files.replyDelayMs = 300;
        MessageManager.getInstance().transfer(got, false);
        waitFor(() -> got.getFileSendlength() > 0);
        MessageManager.getInstance().cancelTask(got.getTaskid());
        assertEquals(23, got.getFileStatus());
        assertTrue(got.getFileSendlength() < bytes.length);
        assertNull(FileServerManager.getInstance().getTask(got.getTaskid()));
    }

    @Test
    public void uploadFailsWhenTheFileServerIsDown() throws Exception {
        files.stop();
        FileMessage msg = upload(13);
        assertNotNull(msg.getTaskid());
    }
}
