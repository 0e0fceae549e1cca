package app.voip.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import app.ui.ids.PacketHeader;
import app.ui.ids.PacketInfo;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

/** Wire layouts of the push-to-talk packets and the member ordering rule. */
public class PttPacketTest {

    @After
    public void tearDown() {
        AppConfig.objList.clear();
        AppConfig.sortedObjList.clear();
        AppConfig.speakerCount = 0;
    }

    @Test
    public void authResponseReadsHeaderThenResultThenBody() {
        ByteBuffer b = ByteBuffer.allocate(148).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(56, MessageIds.ID_AUTH_INIT_ACK);
        b.position(72);
        b.putInt(0).putInt(7).put(Arrays.copyOf("alice".getBytes(), 32)).putInt(1).putInt(5).putInt(0);
        b.put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});
        AuthResponse resp = new AuthResponse();
        resp.parse(b.array());
        assertEquals(MessageIds.ID_AUTH_INIT_ACK, resp.header.getMsgId());
        assertEquals(0, resp.body.getFirst());
        assertEquals(7, resp.body.getSecond());
        assertEquals("alice", new String(resp.getSessionKey()).trim());
        assertEquals(1, resp.getSeqNo());
        assertEquals(5, resp.getResultCode());
        assertEquals(16, resp.getAuthCode()[15]);
    }

    @Test
    public void talkRequestsPutTheGroupAfterHeaderAndTrailer() {
        PacketInfo start = new PacketInfo();
        start.leadInfo.setMsgId(MessageIds.ID_START_TALK);
        start.setValueA(10);
        start.setValueC(3);
        ByteBuffer s = ByteBuffer.wrap(start.toBytes()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(104, s.capacity());
        assertEquals(MessageIds.ID_START_TALK, s.getInt(56));
        assertEquals(10, s.getInt(84));
        assertEquals(3, s.getInt(92));
        PacketHeader stop = new PacketHeader();
        stop.baseInfo.setMsgId(MessageIds.ID_STOP_TALK);
        stop.setSessionId(10);
        ByteBuffer t = ByteBuffer.wrap(stop.toBytes()).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(100, t.capacity());
        assertEquals(MessageIds.ID_STOP_TALK, t.getInt(56));
        assertEquals(10, t.getInt(84));
    }

    private static ST_VoipObjInfo member(int id, int level) {
        ST_VoipObjInfo m = new ST_VoipObjInfo();
        m.objId = id;
        m.level = level;
        return m;
    }

    @Test
    public void sortObjectsPutsLevelOneMembersFirst() {
        AppConfig.objList.addAll(Arrays.asList(member(1, 0), member(2, 1), member(3, 0), member(4, 1)));
        AppConfig.sortObjects(member(3, 0));
        int[] ids = new int[4];
        for (int i = 0; i < 4; i++) ids[i] = AppConfig.sortedObjList.get(i).objId;
        assertArrayEquals(new int[] {2, 4, 1, 3}, ids);
        assertEquals(2, AppConfig.speakerCount);
    }
}
