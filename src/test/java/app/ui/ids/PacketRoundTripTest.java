package app.ui.ids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;

/**
 * Encode/decode round trips of the app.ui.ids packets that have both directions. Each case sets
 * distinctive values, encodes, decodes into a fresh instance (byte[] decoder and, where present,
 * the ByteBuffer reader on a little-endian buffer) and checks the fields and the declared size.
 */
public class PacketRoundTripTest {

    /** Asserts the encoded length against the class's size constant. */
    private static byte[] sized(byte[] b, int size) {
        assertEquals("encoded length", size, b.length);
        return b;
    }

    private static ByteBuffer le(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void fill(PrivateMsgHeader h, int s) {
        h.setSenderName("alice");
        h.setReceiverName("bob");
        h.setKind((byte) (s + 15));
        h.setTimestamp(s + 1);
        h.setSequence(s + 2);
        h.setCode(s + 3);
        h.setFlags(s + 4);
        h.setPriority(s + 5);
        h.setTtl(s + 6);
        h.setStatus(s + 7);
        h.setLength(s + 8);
        h.setOffset(s + 9);
        h.setRetries(s + 10);
        h.setMsgId(s + 11);
        h.setChecksum(s + 12);
        h.setVersion(s + 13);
        h.setReserved(s + 14);
    }

    private static void check(PrivateMsgHeader h, int s) {
        assertArrayEquals(Arrays.copyOf("alice".getBytes(), 7), h.getSenderBytes());
        assertArrayEquals(Arrays.copyOf("bob".getBytes(), 8), h.getReceiverBytes());
        assertEquals((byte) (s + 15), h.getKind());
        int[] got = {h.getTimestamp(), h.getSequence(), h.getCode(), h.getFlags(), h.getPriority(),
                h.getTtl(), h.getStatus(), h.getLength(), h.getOffset(), h.getRetries(),
                h.getMsgId(), h.getChecksum(), h.getVersion(), h.getReserved()};
        for (int i = 0; i < got.length; i++) {
            assertEquals("header int " + i, s + 1 + i, got[i]);
        }
    }

    @Test
    public void privateMsgHeader() {
        PrivateMsgHeader a = new PrivateMsgHeader();
        fill(a, 100);
        byte[] b = sized(a.toBytes(), a.getHeaderSize());
        assertEquals(72, b.length);
        assertEquals(101, le(b).getInt(16));
        assertEquals(114, le(b).getInt(68));
        PrivateMsgHeader d = new PrivateMsgHeader();
        d.parseFrom(b);
        check(d, 100);
        PrivateMsgHeader r = new PrivateMsgHeader();
        r.readFrom(le(b));
        check(r, 100);
    }

    @Test
    public void singleAndPairInts() {
        IntPacket ip = new IntPacket();
        ip.setValue(-123456);
        IntPacket ip2 = new IntPacket();
        ip2.decode(sized(ip.toBytes(), ip.size));
        assertEquals(-123456, ip2.getValue());

        IntRecord ir = new IntRecord();
        ir.setValue(0x01020304);
        IntRecord ir2 = new IntRecord();
        ir2.parseFrom(sized(ir.toBytes(), ir.recordSize));
        assertEquals(0x01020304, ir2.getValue());
        assertEquals(4, ir.toBytes()[0]);

        PairPacket pp = new PairPacket();
        pp.setFirst(11);
        pp.setSecond(-22);
        PairPacket pp2 = new PairPacket();
        pp2.decode(sized(pp.toBytes(), pp.size));
        assertEquals(11, pp2.getFirst());
        assertEquals(-22, pp2.getSecond());

        PairRecord pr = new PairRecord();
        pr.setFirst(33);
        pr.setSecond(44);
        PairRecord pr2 = new PairRecord();
        pr2.parseFrom(sized(pr.toBytes(), pr.recordSize));
        assertEquals(33, pr2.getFirst());
        assertEquals(44, pr2.getSecond());
        PairRecord pr3 = new PairRecord();
        pr3.readFrom(le(pr.toBytes()));
        assertEquals(44, pr3.getSecond());

        TriIntRecord t = new TriIntRecord();
        t.setFirstValue(5);
        t.setSecondValue(6);
        t.setThirdValue(-7);
        TriIntRecord t2 = new TriIntRecord();
        t2.decode(sized(t.toBytes(), t.length));
        assertEquals(5L, t2.getFirstValue());
        assertEquals(6L, t2.getSecondValue());
        assertEquals(-7, t2.getThirdValue());
    }

    @Test
    public void byteAndShortRecords() {
        ByteQuad q = new ByteQuad();
        q.setByteA((byte) 1);
        q.setByteB((byte) -2);
        q.setByteC((byte) 3);
        q.setByteD((byte) 0x7F);
        byte[] qb = sized(q.toBytes(), q.recordSize);
        assertArrayEquals(new byte[] {1, -2, 3, 0x7F}, qb);
        ByteQuad q2 = new ByteQuad();
        q2.parseFrom(qb);
        assertEquals(1, q2.getByteA());
        assertEquals(-2, q2.getByteB());
        assertEquals(3, q2.getByteC());
        assertEquals(0x7F, q2.getByteD());

        // Documented: getValueA/B use fields valueB/valueC.
        ByteRecord br = new ByteRecord();
        br.setValueA(1000);
        br.setValueB(-2000);
        br.setTag((byte) 9);
        br.setPadding(new byte[] {7, 8, 9});
        ByteRecord br2 = new ByteRecord();
        br2.parseFrom(sized(br.toBytes(), br.recordSize));
        assertEquals(1000, br2.getValueA());
        assertEquals(-2000, br2.getValueB());
        assertEquals(9, br2.getTag());
        assertArrayEquals(new byte[] {7, 8, 9}, br2.getPadding());

        FlagRecord f = new FlagRecord();
        f.setValueA(77);
        f.setValueB(88);
        f.setFlag((byte) -1);
        f.setPadding(new byte[] {1, 2, 3});
        FlagRecord f2 = new FlagRecord();
        f2.parseBytes(sized(f.toBytes(), f.size));
        assertEquals(77, f2.getValueA());
        assertEquals(88, f2.getValueB());
        assertEquals(-1, f2.getFlag());
        assertArrayEquals(new byte[] {1, 2, 3}, f2.getPadding());
        FlagRecord f3 = new FlagRecord();
        f3.readFields(le(f.toBytes()));
        assertEquals(88, f3.getValueB());

        ShortRecord sr = new ShortRecord();
        sr.setValue(0x11223344);
        sr.setFirst((short) -5);
        sr.setSecond((short) 600);
        sr.setTail(new byte[] {4, 3, 2, 1});
        ShortRecord sr2 = new ShortRecord();
        sr2.parseFrom(sized(sr.toBytes(), sr.recordSize));
        assertEquals(0x11223344, sr2.getValue());
        assertEquals(-5, sr2.getFirst());
        assertEquals(600, sr2.getSecond());
        assertArrayEquals(new byte[] {4, 3, 2, 1}, sr2.getTail());

        ShortHeader sh = new ShortHeader();
        sh.setShortA((short) 1);
        sh.setShortB((short) 2);
        sh.setIntValue(-300000);
        sh.setShortC((short) 4);
        sh.setShortD((short) -5);
        byte[] shb = sized(sh.toBytes(), sh.size);
        assertEquals(-300000, le(shb).getInt(4));
        ShortHeader sh2 = new ShortHeader();
        sh2.parseBytes(shb);
        assertEquals(1, sh2.getShortA());
        assertEquals(2, sh2.getShortB());
        assertEquals(-300000, sh2.getIntValue());
        assertEquals(4, sh2.getShortC());
        assertEquals(-5, sh2.getShortD());
        ShortHeader sh3 = new ShortHeader();
        sh3.readFields(le(shb));
        assertEquals(-5, sh3.getShortD());
    }

    @Test
    public void shortHeader2ParsesWhatToBytesWrites() {
        ShortHeader2 h = new ShortHeader2();
        h.setTypeCode((short) 0x0102);
        h.setFlags((short) 0x0304);
        h.setLength(0x05);
        h.setCrc(0x06);
        byte[] b = sized(h.toBytes(), h.size);
        assertArrayEquals(new byte[] {2, 1, 4, 3, 5, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0}, b);
        // parseBytes and readFrom read the widths toBytes writes.
        ShortHeader2 d = new ShortHeader2();
        d.parseBytes(b);
        assertEquals(0x0102, d.getTypeCode());
        assertEquals(0x0304, d.getFlags());
        assertEquals(5, d.getLength());
        assertEquals(6, d.getCrc());
        ShortHeader2 r = new ShortHeader2();
        ByteBuffer in = le(b);
        r.readFrom(in);
        assertEquals(6, r.getCrc());
        assertEquals(16, in.position());
    }

    @Test
    public void headersWithUnsignedAccessors() {
        Header16 h = new Header16();
        h.setValueAUnsigned(4294967295L);
        h.setValueBUnsigned(2);
        h.setValueCUnsigned(3000000000L);
        h.setValueD(-4);
        Header16 h2 = new Header16();
        h2.parseFrom(sized(h.toBytes(), h.recordSize));
        assertEquals(4294967295L, h2.getValueAUnsigned());
        assertEquals(2L, h2.getValueBUnsigned());
        assertEquals(3000000000L, h2.getValueCUnsigned());
        assertEquals(-4, h2.getValueD());

        ChannelPacket c = new ChannelPacket();
        c.setFirst(4000000000L);
        c.setSecond(12L);
        c.setThird((short) -3);
        c.setFourth((short) 0x7FFF);
        ChannelPacket c2 = new ChannelPacket();
        c2.decode(sized(c.toBytes(), c.size));
        assertEquals(4000000000L, c2.getFirst());
        assertEquals(12L, c2.getSecond());
        assertEquals(-3, c2.getThird());
        assertEquals(0x7FFF, c2.getFourth());

        TimestampHeader t = new TimestampHeader();
        t.setSeconds(3500000000L);
        t.setMicros(999999L);
        t.setFlags(-8);
        TimestampHeader t2 = new TimestampHeader();
        t2.parseBytes(sized(t.toBytes(), t.size));
        assertEquals(3500000000L, t2.getSeconds());
        assertEquals(999999L, t2.getMicros());
        assertEquals(-8, t2.getFlags());
        TimestampHeader t3 = new TimestampHeader();
        t3.readFrom(le(t.toBytes()));
        assertEquals(3500000000L, t3.getSeconds());
    }

    @Test
    public void compactRoutingSmallAndComposite() {
        CompactHeader c = new CompactHeader();
        c.setVersion((byte) 1);
        c.setKind((byte) 2);
        c.setPriority((byte) 3);
        c.setTimestamp(444);
        c.setSessionId(555);
        c.setLength(666);
        byte[] cb = sized(c.toBytes(), c.size);
        assertEquals(2, cb[0]);
        assertEquals(555, le(cb).getInt(3));
        CompactHeader c2 = new CompactHeader();
        c2.readFrom(le(cb));
        assertEquals(1, c2.getVersion());
        assertEquals(2, c2.getKind());
        assertEquals(3, c2.getPriority());
        assertEquals(444, c2.getTimestamp());
        assertEquals(555, c2.getSessionId());
        assertEquals(666, c2.getLength());

        CompositePacket p = new CompositePacket();
        p.partA.typeCode = (short) 0x1234;
        p.partA.version = 5;
        p.partA.setPriority((byte) 6);
        p.partA.setTimestamp(70);
        p.partA.setSessionId(80);
        p.partA.length = 90;
        p.partB.setId(-1);
        p.partB.major = 2;
        p.partB.minor = 3;
        p.setCounter(100);
        p.setFlags(200);
        p.setStatus(300);
        CompositePacket p2 = new CompositePacket();
        p2.decode(sized(p.toBytes(), p.totalSize));
        assertEquals(36, p.totalSize);
        assertEquals(0x1234, p2.partA.typeCode);
        assertEquals(5, p2.partA.version);
        assertEquals(6, p2.partA.getPriority());
        assertEquals(70, p2.partA.getTimestamp());
        assertEquals(80, p2.partA.getSessionId());
        assertEquals(90, p2.partA.length);
        assertEquals(-1, p2.partB.getId());
        assertEquals(2, p2.partB.major);
        assertEquals(3, p2.partB.minor);
        assertEquals(100, p2.getCounter());
        assertEquals(200, p2.getFlags());
        assertEquals(300, p2.getStatus());
    }

    @Test
    public void wordRecords() {
        TenIntRecord t = new TenIntRecord();
        t.setValueA(1); t.setValueB(2); t.setValueC(3); t.setValueD(4); t.setValueE(5);
        t.setValueF(6); t.setValueG(7); t.setValueH(8); t.setValueI(9); t.setValueJ(10);
        TenIntRecord t2 = new TenIntRecord();
        t2.parseFrom(sized(t.toBytes(), t.recordSize));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, new int[] {t2.getValueA(),
                t2.getValueB(), t2.getValueC(), t2.getValueD(), t2.getValueE(), t2.getValueF(),
                t2.getValueG(), t2.getValueH(), t2.getValueI(), t2.getValueJ()});

        VideoParam v = new VideoParam();
        v.setValueA(11); v.setValueB(12); v.setValueC(13); v.setValueD(14); v.setValueE(15);
        v.setValueF(16); v.setValueG(17); v.setValueH(18); v.setValueI(19); v.setValueJ(20);
        v.setValueK(21); v.setValueL(22); v.setValueM(23); v.setValueN(24);
        VideoParam v2 = new VideoParam();
        v2.parseBytes(sized(v.toBytes(), v.size));
        assertArrayEquals(new int[] {11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24},
                new int[] {v2.getValueA(), v2.getValueB(), v2.getValueC(), v2.getValueD(),
                        v2.getValueE(), v2.getValueF(), v2.getValueG(), v2.getValueH(),
                        v2.getValueI(), v2.getValueJ(), v2.getValueK(), v2.getValueL(),
                        v2.getValueM(), v2.getValueN()});

        FrameHeader2 f = words(new FrameHeader2(), 1000);
        FrameHeader2 f2 = new FrameHeader2();
        f2.parseBytes(sized(f.toBytes(), f.size));
        checkWords(f2, 1000);
        FrameHeader2 f3 = new FrameHeader2();
        f3.readFields(le(f.toBytes()));
        checkWords(f3, 1000);
    }

    private static FrameHeader2 words(FrameHeader2 f, int s) {
        f.setWord1(s + 1); f.setWord2(s + 2); f.setWord3(s + 3); f.setWord4(s + 4);
        f.setWord5(s + 5); f.setWord6(s + 6); f.setWord7(s + 7); f.setWord8(s + 8);
        f.setWord9(s + 9); f.setWord10(s + 10); f.setWord11(s + 11); f.setWord12(s + 12);
        f.setWord13(s + 13); f.setWord14(s + 14); f.setWord15(s + 15); f.setWord16(s + 16);
        f.setWord17(s + 17); f.setWord18(s + 18); f.setWord19(s + 19); f.setWord20(s + 20);
        f.setWord21(s + 21);
        return f;
    }

    private static void checkWords(FrameHeader2 f, int s) {
        int[] got = {f.getWord1(), f.getWord2(), f.getWord3(), f.getWord4(), f.getWord5(),
                f.getWord6(), f.getWord7(), f.getWord8(), f.getWord9(), f.getWord10(),
                f.getWord11(), f.getWord12(), f.getWord13(), f.getWord14(), f.getWord15(),
                f.getWord16(), f.getWord17(), f.getWord18(), f.getWord19(), f.getWord20(),
                f.getWord21()};
        for (int i = 0; i < got.length; i++) {
            assertEquals("word" + (i + 1), s + 1 + i, got[i]);
        }
    }

    @Test
    public void configPacketAndFullRecord() {
        FullRecord r = new FullRecord();
        ConfigPacket c = r.configPart;
        c.setProtocolVersion(2);
        c.setFlags(0x01);
        c.setVersionString("v2");
        c.setSpeedLimit(1); c.setTimeout(2); c.setRetries(3); c.setBufferSize(4);
        c.setPortA(5); c.setPortB(6); c.setIntervalMs(7); c.setChecksum(8);
        r.triplet.setFirstValue(9);
        r.triplet.setSecondValue(10);
        r.triplet.setThirdValue(11);
        r.pair.setFirst(12);
        r.pair.setSecond(13);
        byte[] cb = sized(c.toBytes(), c.size);
        assertEquals(0x21, cb[0]);
        assertEquals('v', cb[1]);
        assertEquals('2', cb[2]);
        FullRecord r2 = new FullRecord();
        r2.decode(sized(r.toBytes(), r.totalSize));
        assertEquals(60, r.totalSize);
        ConfigPacket d = r2.configPart;
        // Documented: the first byte is taken whole as flags, its upper nibble as the version.
        assertEquals(0x21, d.getFlags());
        assertEquals(2, d.getProtocolVersion());
        assertArrayEquals(new long[] {1, 2, 3, 4, 5, 6, 7, 8}, new long[] {d.getSpeedLimit(),
                d.getTimeout(), d.getRetries(), d.getBufferSize(), d.getPortA(), d.getPortB(),
                d.getIntervalMs(), d.getChecksum()});
        assertEquals(9L, r2.triplet.getFirstValue());
        assertEquals(10L, r2.triplet.getSecondValue());
        assertEquals(11, r2.triplet.getThirdValue());
        assertEquals(12, r2.pair.getFirst());
        assertEquals(13, r2.pair.getSecond());
        ConfigPacket d2 = new ConfigPacket();
        d2.readFrom(le(cb));
        assertEquals(8L, d2.getChecksum());
        assertArrayEquals(cb, d2.toBytes());
    }

    @Test
    public void namedRecordsKeepTheirFixedWidthNames() {
        NamedPacket n = new NamedPacket();
        n.setCode(42);
        n.setTimeLow(4000000001L);
        n.setTimeHigh(7L);
        n.setName("channel-one");
        n.payload.setValueAUnsigned(1);
        n.payload.setValueD(-9);
        NamedPacket n2 = new NamedPacket();
        n2.parseBytes(sized(n.toBytes(), n.size));
        assertEquals(60, n.size);
        assertEquals(42, n2.getCode());
        assertEquals(4000000001L, n2.getTimeLow());
        assertEquals(7L, n2.getTimeHigh());
        // Documented: the decoded name keeps the zero padding of its 32-byte field.
        assertEquals(32, n2.getName().length());
        assertEquals("channel-one", n2.getName().replace("\0", ""));
        assertEquals(1L, n2.payload.getValueAUnsigned());
        assertEquals(-9, n2.payload.getValueD());

        ConfigRecord c = new ConfigRecord();
        c.setName("config-record");
        c.setValueA(1); c.setValueB(2); c.setValueC(3); c.setValueD(4); c.setValueE(5);
        words(c.frame, 50);
        ConfigRecord c2 = new ConfigRecord();
        c2.parseBytes(sized(c.toBytes(), c.totalSize));
        assertEquals(168, c.totalSize);
        assertEquals(64, c2.getName().length());
        assertEquals("config-record", c2.getName().replace("\0", ""));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5}, new int[] {c2.getValueA(), c2.getValueB(),
                c2.getValueC(), c2.getValueD(), c2.getValueE()});
        checkWords(c2.frame, 50);
        ConfigRecord c3 = new ConfigRecord();
        c3.readFields(le(c.toBytes()));
        checkWords(c3.frame, 50);
        assertEquals(5, c3.getValueE());
    }

    @Test
    public void packetsOnPrivateMsgHeader() {
        ExtendedHeader e = new ExtendedHeader();
        fill(e.header, 10);
        e.setExtra1(1); e.setExtra2(2); e.setExtra3(3); e.setExtra4(4);
        e.setExtra5(5); e.setExtra6(6); e.setExtra7(7);
        byte[] eb = sized(e.toBytes(), e.totalSize);
        // Documented: totalSize is 108 but only 100 bytes are written; the last 8 stay zero.
        assertEquals(108, eb.length);
        assertArrayEquals(new byte[8], Arrays.copyOfRange(eb, 100, 108));
        ExtendedHeader e2 = new ExtendedHeader();
        e2.parseFrom(eb);
        check(e2.header, 10);
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7}, new int[] {e2.getExtra1(),
                e2.getExtra2(), e2.getExtra3(), e2.getExtra4(), e2.getExtra5(), e2.getExtra6(),
                e2.getExtra7()});

        FrameBody f = new FrameBody();
        fill(f.header, 20);
        byte[] pa = new byte[32];
        byte[] pb = new byte[16];
        Arrays.fill(pa, (byte) 0xA5);
        Arrays.fill(pb, (byte) 0x5A);
        f.setPayloadA(pa);
        f.setPayloadB(pb);
        FrameBody f2 = new FrameBody();
        f2.parseBytes(sized(f.toBytes(), f.totalSize));
        assertEquals(128, f.totalSize);
        check(f2.header, 20);
        assertArrayEquals(pa, f2.getPayloadA());
        assertArrayEquals(pb, f2.getPayloadB());

        PacketWrapper w = new PacketWrapper();
        fill(w.leadInfo, 30);
        w.trailInfo.setFirstValue(1);
        w.trailInfo.setSecondValue(2);
        w.trailInfo.setThirdValue(3);
        w.setValueA(4);
        w.setValueB(5);
        w.setValueC(6);
        PacketWrapper w2 = new PacketWrapper();
        w2.parseBytes(sized(w.toBytes(), w.size));
        assertEquals(104, w.size);
        check(w2.leadInfo, 30);
        assertEquals(1L, w2.trailInfo.getFirstValue());
        assertEquals(3, w2.trailInfo.getThirdValue());
        assertEquals(4, w2.getValueA());
        assertEquals(5, w2.getValueB());
        assertEquals(6, w2.getValueC());

        GroupInfoPacket g = new GroupInfoPacket();
        fill(g.head, 40);
        g.body.setFirst(7);
        g.body.setSecond(8);
        g.setGroupId(9);
        g.setState((byte) 10);
        g.setReserved(new byte[] {1, 2, 3, 4, 5, 6, 7});
        g.setMemberCount(11);
        GroupInfoPacket g2 = new GroupInfoPacket();
        g2.parseBytes(sized(g.toBytes(), g.getSize()));
        assertEquals(96, g.getSize());
        check(g2.head, 40);
        assertEquals(7, g2.body.getFirst());
        assertEquals(8, g2.body.getSecond());
        assertEquals(9, g2.getGroupId());
        assertEquals(10, g2.getState());
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7}, g2.getReserved());
        assertEquals(11, g2.getMemberCount());

        ObjectInfoPacket o = new ObjectInfoPacket();
        fill(o.head, 50);
        o.body.setFirst(12);
        o.body.setSecond(13);
        o.setObjectId(14);
        o.setOwnerId(15);
        o.setFlag((byte) 16);
        o.setData(new byte[] {7, 6, 5, 4, 3, 2, 1});
        o.setCount(17);
        ObjectInfoPacket o2 = new ObjectInfoPacket();
        o2.parseBytes(sized(o.toBytes(), o.size));
        assertEquals(100, o.size);
        check(o2.head, 50);
        assertEquals(12, o2.body.getFirst());
        assertEquals(13, o2.body.getSecond());
        assertEquals(14, o2.getObjectId());
        assertEquals(15, o2.getOwnerId());
        assertEquals(16, o2.getFlag());
        assertArrayEquals(new byte[] {7, 6, 5, 4, 3, 2, 1}, o2.getData());
        assertEquals(17, o2.getCount());
        ObjectInfoPacket o3 = new ObjectInfoPacket();
        o3.readFrom(le(o.toBytes()));
        assertEquals(17, o3.getCount());
    }
}
