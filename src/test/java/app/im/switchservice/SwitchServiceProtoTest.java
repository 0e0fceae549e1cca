package app.im.switchservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** IMP2PCmdMsg / IMSosAlarmNotify survive a round trip through their parsers. */
public class SwitchServiceProtoTest {

    @Test
    public void cmdMsgRoundTrip() throws Exception {
        byte[] bytes = SwitchServiceProto.IMP2PCmdMsg.newBuilder()
                .setFromUserId(7).setToUserId(9).setCmdMsgData("{\"cmd\":1}").build().toByteArray();
        SwitchServiceProto.IMP2PCmdMsg msg = SwitchServiceProto.IMP2PCmdMsg.parseFrom(bytes);
        assertEquals(7, msg.getFromUserId());
        assertEquals(9, msg.getToUserId());
        assertEquals("{\"cmd\":1}", msg.getCmdMsgData());
    }

    @Test
    public void sosRoundTrip() throws Exception {
        byte[] bytes = SwitchServiceProto.SosAlarmNotify.newBuilder().setUserId(3).setLevel(2).setTime(1700000000)
                .setContent("help").setLongitude(113.25).setLatitude(23.1).setAddress("Road 1").build().toByteArray();
        SwitchServiceProto.SosAlarmNotify sos = SwitchServiceProto.SosAlarmNotify.parseFrom(bytes);
        assertEquals(3, sos.getUserId());
        assertEquals(2, sos.getLevel());
        assertEquals(1700000000, sos.getTime());
        assertEquals("help", sos.getContent());
        assertEquals(113.25, sos.getLongitude(), 0);
        assertEquals(23.1, sos.getLatitude(), 0);
        assertEquals("Road 1", sos.getAddress());
    }
}
