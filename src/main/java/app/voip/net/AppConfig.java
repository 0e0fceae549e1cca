/*
 * Holds the VoIP client's process-wide mutable state in public static fields: login and network
 * flags, call and push-to-talk state, authentication results, endpoint settings, and the member,
 * object and group lists. Other classes read and write these fields directly. UdpMessagePipe sends
 * to ftpIp and ftpPort, and UdpMsgSender writes deviceId, userRole and userLevel into the headers
 * it builds. reset() assigns fixed values to most fields and swaps the object and member lists for
 * new empty ones, but leaves groupList alone. The remaining helpers merge member updates, keep a
 * level-sorted object view, and turn a password plus key bytes into lowercase hex MD5 strings.
 */
package app.voip.net;

import app.voip.core.message.bus.VoipMemberInfo;

import com.leo.mhlogin.udpmcs_socket.gui.GroupInfo;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipGroupInfo;
import com.leo.mhlogin.udpmcs_socket.gui.ST_VoipObjInfo;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    // 服务器配置
    public static String serverUrl = "http://192.168.193.88:8099/hsmap/index.php/";
    public static String serverIp = "127.0.0.1";

    // 登录相关
    public static String deviceId = "demo";
    /**
     * needsLogin() reports true only when this is 2 and loggedOut is false; reset() sets it back
     * to 1.
     */
    public static int loginState = 1;
    public static boolean loggedOut = false;
    public static String loginTag = "";
    public static String pinCode = "1234";
    public static String sessionPin = "9999";
    public static int userLevel = 0;
    public static int userRole = 0;
    public static String currentUser;

    // 网络状态
    public static boolean connected = false;
    public static boolean reconnecting = false;
    public static int activeLinkCount = 0;
    public static int retryCount = 0;
    public static int errorCount = 0;
    public static int pingCount = 0;

    // VoIP通话状态
    public static int currentChannel = -1;

    public static boolean callActive = false;
    public static boolean callState = false;

    public static final int MODE_SINGLE = 1;
    public static final int MODE_ALT = 2;
    /**
     * Same -1 that isInCall() compares currentChannel against and that reset() writes back into
     * currentChannel.
     */
    public static final int CHANNEL_NONE = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static boolean recording = false;
    public static boolean authDone = false;
    public static int sessionId = 0;
    public static String clientType = "1";
    public static String sessionToken = "";

    // 对讲认证结果
    public static byte[] srcId = new byte[7];
    /**
     * Fixed-size identity buffers; callers fill them in place, so their lengths (7 and 8) stay as
     * allocated unless the field is reassigned.
     */
    public static byte[] dstId = new byte[8];
    public static int userId = 0;
    public static int voipUserId = 0;
    public static byte[] authCode = new byte[16];
    public static String versionDate = "";
    /**
     * Starts at the same -999 sentinel as NO_VALUE, meaning no group selected yet; reset() does
     * not touch it.
     */
    public static int currentGroupId = -999;
    public static boolean groupListLoaded = false;

    // VoIP网络配置
    public static final String cloudIp = "203.0.113.10";
    public static String relayIp = "127.0.0.1";
    public static int relayPort = 8082;
    /**
     * UdpMessagePipe resolves this host on its first send and caches the address, so a later
     * change here is not seen by an existing pipe; ftpPort, by contrast, is read on every send.
     */
    public static String ftpIp = "127.0.0.1";
    public static int ftpPort = 8082;
    public static String gatewayIp = "127.0.0.1";
    public static String sipAddress = "127.0.0.1:5060";
    public static int httpPort = 8080;
    public static String localIp = "127.0.0.1";
    public static int localPort = 11005;
    public static String sipUser = "";
    public static int appId = 1111100002;
    public static String upgradeCheckUrl = "http://127.0.0.1:8088/leoimp1800-upgrade/api/detection.php?type=0";
    public static String appDataPath = "/data/data/";
    public static String separator = " ";
    public static boolean speakerOn = false;
    public static String cachePath = "";
    public static String pendingSession = "";

    // 通话控制状态
    public static boolean sendingAudio = false;
    public static boolean pttHeld = false;
    public static boolean pttLocked = false;
    public static boolean audioReady = true;
    public static boolean udpReady = false;
    public static boolean tcpReady = false;
    public static boolean isRegistered = false;
    public static boolean relayEnabled = false;
    public static boolean autoAnswer = false;
    public static boolean keepAliveOn = true;
    public static boolean pendingRelease = false;
    public static boolean authenticated = false;
    public static boolean voipEnabled = false;

    // 缓冲区
    public static byte[] keyBytes = new byte[16];

    // 超时配置
    public static final int KEY_LENGTH_16 = 16;
    public static final int TOKEN_LENGTH_24 = 24;
    public static int timeoutMs = 3000;

    // 类型 / 模式常量
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_OBJ = 2;
    public static final int TYPE_NONE = 0;
    public static final int MODE_DOUBLE = 2;

    // 最大成员数
    public static final int MAX_MEMBERS = 100;

    // 错误码
    public static final int NO_VALUE = -999;
    /**
     * Holds NO_VALUE until some error is recorded; reset() puts it back to NO_VALUE.
     */
    public static int lastErrorCode = -999;

    // 成员列表管理
    public static ArrayList<ST_VoipObjInfo> objList = new ArrayList<ST_VoipObjInfo>();
    /**
     * Derived view of objList maintained by sortObjects: entries with level 1 come first, followed
     * by all others.
     */
    public static ArrayList<ST_VoipObjInfo> sortedObjList = new ArrayList<ST_VoipObjInfo>();
    private static final String COMMON_DATA_KEY = "Leoimp1800CommonData";
    public static List<ST_VoipObjInfo> memberList = new ArrayList<ST_VoipObjInfo>();
    public static ArrayList<ST_VoipGroupInfo> groupList = new ArrayList<ST_VoipGroupInfo>();
    /**
     * Count of level-1 entries at the front of sortedObjList, so index speakerCount is where the
     * next level-1 entry is inserted.
     */
    public static int speakerCount = 0;
    /**
     * While false, the next sortObjects call rebuilds sortedObjList from objList; reset() clears
     * it so the first call after a reset rebuilds.
     */
    public static boolean sortedByStatus = false;

    // 日志/调试
    public static boolean logEnabled = false;
    public static String lastMsg = "";

    /**
     * Null arguments are dropped silently; the same holds for addObj and addGroup.
     */
    public static void addMember(ST_VoipObjInfo member) {
        if (member == null) return;
        memberList.add(member);
    }

    public static void addObj(ST_VoipObjInfo obj) {
        if (obj == null) return;
        objList.add(obj);
    }

    public static void addGroup(ST_VoipGroupInfo group) {
        if (group == null) return;
        groupList.add(group);
    }

    /**
     * 重置配置到初始状态
     */
    public static void reset() {
        lastErrorCode = NO_VALUE;
        isRegistered = false;
        udpReady = false;
        tcpReady = false;
        sendingAudio = false;

        // 重置密钥
        keyBytes = new byte[KEY_LENGTH_16];

        // 重置登录相关
        loginState = 1;
        pinCode = "1234";
        sessionPin = "9999";
        retryCount = 0;
        errorCount = 0;
        // This is set to true here, whereas the field's initializer is false.
        pendingRelease = true;

        // 重置服务器配置
        serverUrl = "";
        serverIp = "127.0.0.1";
        connected = false;
        reconnecting = false;

        // 重置通道
        currentChannel = -1;

        // 重置列表
        objList = new ArrayList<ST_VoipObjInfo>();
        // New list objects are assigned rather than clearing the old ones, so any code still
        // holding the old lists keeps their previous contents.
        sortedObjList = new ArrayList<ST_VoipObjInfo>();
        memberList = new ArrayList<ST_VoipObjInfo>();
        loggedOut = false;

        // 重置音频
        authenticated = false;
        audioReady = true;

        // 清除VoIP网络配置
        voipEnabled = false;
        httpPort = 8080;
        gatewayIp = "127.0.0.1";
        sipUser = "";
        appId = 1111100002;
        autoAnswer = false;
        relayIp = "127.0.0.1";
        relayPort = 8082;
        lastMsg = "";
        relayEnabled = false;
        ftpIp = "127.0.0.1";
        ftpPort = 8082;
        deviceId = "demo17020";
        userLevel = 0;
        userRole = 0;
        pingCount = 0;
        speakerOn = false;
        keepAliveOn = true;
        pendingSession = "";
        timeoutMs = 3000;
        separator = " ";
        logEnabled = false;
        speakerCount = 0;
        sortedByStatus = false;
        authDone = false;

        clientType = "1";
        recording = false;

    }

    /**
     * Looks up the first memberList entry whose objId matches and overwrites its level, priority
     * (copied from level) and role, or appends a new entry when nothing matches. An empty or null
     * memberList returns at once, so this method only ever appends once the list already holds at
     * least one entry.
     */
    public static void updateMember(VoipMemberInfo info) {
        if (info == null) return;
        if (memberList == null || memberList.size() < 1) return;

        // 遍历成员列表，找到匹配的更新
        boolean found = false;
        for (int i = 0, n = memberList.size(); i < n; i++) {
            if (memberList.get(i).objId == info.objId) {
                memberList.get(i).level = info.level;
                memberList.get(i).priority = info.level;
                memberList.get(i).role = info.role;
                found = true;
                break;
            }
        }

        // 如果没找到，添加新成员
        if (!found) {
            ST_VoipObjInfo newMember = new ST_VoipObjInfo();
            newMember.objId = info.objId;
            newMember.level = info.level;
            newMember.role = info.role;
            newMember.priority = info.level;
            memberList.add(newMember);
        }
    }

    /**
     * Same effect as addGroup: a null group is ignored, and any other group is appended without
     * checking for duplicates.
     */
    public static void registerGroup(ST_VoipGroupInfo group) {
        if (group == null) return;
        addGroup(group);
    }

    /**
     * Uses the member's serialized form to copy every field into the first group member whose
     * objId matches; a null group, an empty member list or no match changes nothing.
     */
    private static void updateMemberInGroup(GroupInfo group, ST_VoipObjInfo member) {
        if (member == null) return;
        if (group != null && group.members.size() > 0) {
            for (int i = 0, n = group.members.size(); i < n; i++) {
                if (group.members.get(i).objId == member.objId) {
                    group.members.get(i).readFromBytes(member.toBytes());
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds sortedObjList if needed, then moves the entry whose objId matches member to the
     * side that matches member's new level. Example: objList levels a=2, b=1, c=3, d=1 rebuild to
     * [b, d, a, c] with speakerCount 2. Updating c to level 1 then removes it (giving [b, d, a])
     * and inserts at index 2, giving [b, d, c, a] with speakerCount 3. The passed member object
     * replaces the old list entry, and objList itself is not changed.
     */
    public static void sortObjects(ST_VoipObjInfo member) {
        // The rebuild is a stable partition: two passes over objList keep the original order
        // inside the level-1 group and inside the rest.
        if (!sortedByStatus) {
            sortedObjList.clear();
            speakerCount = 0;
            int totalCount = objList.size();
            // level 为 1 的成员放在前面
            for (int i = 0; i < totalCount; i++) {
                if (objList.get(i).level == 1) {
                    sortedObjList.add(objList.get(i));
                    speakerCount++;
                }
            }
            // 其余成员放在后面
            for (int i = 0; i < totalCount; i++) {
                if (objList.get(i).level != 1) {
                    // Inserting at index size() appends to the end.
                    sortedObjList.add(sortedObjList.size(), objList.get(i));
                }
            }
            sortedByStatus = true;
        }

        // 更新指定成员的位置
        for (int i2 = 0, n2 = sortedObjList.size(); i2 < n2; i2++) {
            if (sortedObjList.get(i2).objId == member.objId) {
                // Nothing moves when the level is unchanged or no entry has this objId.
                if (sortedObjList.get(i2).level != member.level) {
                    if (member.level == 1) {
                        // level 为 1 时，插入到前部区域末尾
                        sortedObjList.remove(i2);
                        // The entry is removed before inserting, so speakerCount still points just
                        // past the last level-1 entry at this moment.
                        sortedObjList.add(speakerCount, member);
                        speakerCount++;
                    } else {
                        // 否则插入到最后一个元素之前
                        if (sortedObjList.get(i2).level == 1) {
                            // Leaving the level-1 group shrinks it, so the count drops before the
                            // removal to keep the front boundary right.
                            speakerCount--;
                        }
                        sortedObjList.remove(i2);
                        // After the removal the entry goes in at index size-1; when the removal
                        // left the list empty, Math.max turns -1 into 0.
                        sortedObjList.add(Math.max(0, sortedObjList.size() - 1), member);
                    }
                }
                // Only the first matching objId is handled; the list size is unchanged by
                // remove-then-add, so the cached bound n2 stays valid.
                break;
            }
        }
    }

    public static boolean needsLogin() {
        return loginState == 2 && !loggedOut;
    }

    /**
     * Needs all three of voipEnabled, a channel other than -1 and audioReady; after reset()
     * voipEnabled is false, so this returns false.
     */
    public static boolean isVoipActive() {
        return isInCall() && audioReady;
    }

    public static boolean isInCall() {
        return voipEnabled && currentChannel != -1;
    }

    /**
     * Works as a channel check only inside a call: with voipEnabled false it returns false even if
     * currentChannel equals channelId.
     */
    public static boolean isInCallWith(int channelId) {
        return isInCall() && currentChannel == channelId;
    }

    /**
     * MD5摘要计算
     */
    public static String computeMd5Hex(String password, byte[] key) {
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Holds the 16-byte MD5 of the password followed by key. A key longer than 16 bytes makes
        // arraycopy throw, and a shorter key leaves trailing zero bytes that still go into the
        // second digest; for example, a 4-byte key leaves bytes 20 to 31 at zero.
        byte[] tmpval = new byte[32];
        byte[] tmpval2 = new byte[0];
        MessageDigest md = null;
        try {
            // Returns null instead of throwing when MD5 is unavailable or US-ASCII is unsupported,
            // so callers must handle null.
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        try {
            tmpval2 = md.digest(password.getBytes("US-ASCII"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
        System.arraycopy(tmpval2, 0, tmpval, 0, tmpval2.length);
        System.arraycopy(key, 0, tmpval, tmpval2.length, key.length);
        // MessageDigest.digest resets the instance, so reusing md here starts a fresh hash over
        // the 32-byte buffer.
        byte[] tmpval3 = md.digest(tmpval);
        char[] hex = new char[32];
        int k = 0;
        // Writes each of the 16 digest bytes as two hex chars, high nibble first, giving 32
        // lowercase chars; for example, 0x3A becomes "3a".
        for (int i = 0; i < 16; i++) {
            byte byte0 = tmpval3[i];
            int next = k + 1;
            // The byte is sign-extended before the shift, and the & 15 mask keeps only the wanted
            // nibble: for 0xF0 (-16), (-16 >>> 4) & 15 is 15, which gives 'f'.
            hex[k] = hexChars[(byte0 >>> 4) & 15];
            k = next + 1;
            hex[next] = hexChars[byte0 & 15];
        }
        String xresult = "转化后的pw ==" + new String(hex);
        return new String(hex);
    }

    /**
     * Auth摘要计算
     */
    public static String computeAuthDigest(String password, byte[] key) {
        String xresult;
        char[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        byte[] tmpval = new byte[20];
        byte[] tmpval2 = new byte[0];
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // Result is md5hex(md5hex(password) + up to four chars taken from the first four key
            // bytes).
            tmpval2 = md.digest(password.getBytes("US-ASCII"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
        System.arraycopy(tmpval2, 0, tmpval, 0, tmpval2.length);
        // key must hold at least 4 bytes, or this copy and the one below throw.
        System.arraycopy(key, 0, tmpval, tmpval2.length, 4);
        int k = 0;
        char[] hex = new char[32];
        // First pass: turns the password's MD5 into 32 lowercase hex chars.
        for (int i = 0; i < 16; i++) {
            byte byte0 = tmpval2[i];
            int next = k + 1;
            hex[k] = hexChars[(byte0 >>> 4) & 15];
            k = next + 1;
            hex[next] = hexChars[byte0 & 15];
        }
        byte[] b1 = new byte[4];
        System.arraycopy(key, 0, b1, 0, 4);
        // The four key bytes are decoded with the platform default charset, and trim() strips
        // leading and trailing chars at or below a space, such as zero padding; for example, key
        // bytes for "ab" followed by two zeros add just "ab".
        String xtemp = new String(hex) + new String(b1).trim();
        xresult = "xtemp =" + xtemp;
        // Second MD5 over the hex string plus suffix, encoded with the default charset, then
        // turned into hex by the same nibble loop.
        byte[] tmpval3 = md.digest(xtemp.getBytes());
        char[] digestHex = new char[32];
        int k2 = 0;
        for (int i = 0; i < 16; i++) {
            byte byte1 = tmpval3[i];
            int nextIndex = k2 + 1;
            digestHex[k2] = hexChars[(byte1 >>> 4) & 15];
            k2 = nextIndex + 1;
            digestHex[nextIndex] = hexChars[byte1 & 15];
        }
        String xresult2 = "转化后的pw ==" + new String(digestHex);
        return new String(digestHex);
    }
}
