/*
 * Exchanges configured service endpoints with an address-swap server over TCP and replaces each
 * one with the address the server maps it to. setServer and setAddress fill the static host and
 * port fields first. sendAddressSwapRequest then packs either the login endpoint (count 1) or the
 * other eight endpoints (count 8) into an AddressInfoList, writes it, and reads an
 * AddressInfoSwapResult. For each returned pair whose source matches a current endpoint, it
 * rewrites that static field and pushes the new value into AppConfig and app.voip.net.AppConfig.
 * All endpoint state is static, so every caller and both request sizes share it.
 */
package app.net.addressclient;

import android.content.Context;
import android.text.TextUtils;

import app.file.FileUtil;
import app.file.Logger;
import im.client.app.service.event.BusEvent;
import app.prefs.AppConfig;
import app.net.addressswap.AddressInfo;
import app.net.addressswap.AddressInfoList;
import app.net.addressswap.AddressInfoSwapResult;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A single eager instance is held in instance, but the endpoint fields and the socket are static,
 * so values set through any reference are seen everywhere.
 */
public class AddressSwapManager {
    public Context context;
    private Logger logger = Logger.getLogger(AppConfig.class);
    public AppConfig config = AppConfig.getInstance();

    private static AddressSwapManager instance = new AddressSwapManager();

    public static AddressSwapManager getInstance() {
        return instance;
    }


    public static String serverHost;
    public static int serverPort;
    /**
     * The login, msfs, file, discovery, msg and location entries are sent with protocolType (2),
     * and their reply branches match on it. protocolTypeAlt (1) is used instead for zhpt, voip and
     * freeSwitch. A returned pair is applied only when its source protocol equals the value its
     * entry was sent with.
     */
    public static int protocolType = 2;
    public static int protocolTypeAlt = 1;
    /**
     * Endpoint fields stay null or 0 until setAddress fills them. A successful swap overwrites
     * each one in place, so a later request sends the swapped values rather than the configured
     * ones.
     */
    public static String loginIp;
    public static int loginPort;
    public static String msfsIp;
    public static int msfsPort;
    public static String fileIp;
    public static int filePort;
    public static String discoveryIp;
    public static int discoveryPort;
    public static String locationIp;
    public static int locationPort;
    public static String msgIp;
    public static int msgPort;
    public static String freeSwitchIp;
    public static int freeSwitchPort;
    public static String zhptIp;
    public static int zhptPort;
    public static String voipIp;
    public static int voipPort;

    /**
     * Replaced by a new connection on every call to sendAddressSwapRequest and closed in its
     * finally block.
     */
    public static Socket socket;

    private void postEvent(BusEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * count selects the payload: 1 sends only the login endpoint, 8 sends the other eight, and any
     * other value leaves items unfilled. The method returns 0 whenever it returns normally.
     * Failures after the connection opens are logged and clear app.voip.net.AppConfig.authDone
     * instead of propagating.
     */
    public int sendAddressSwapRequest(int count) throws IOException {


        AddressInfoList addressInfoList = new AddressInfoList();
        addressInfoList.setCount(count);
        addressInfoList.items = new AddressInfo[count];

        // setIp zero-pads each host into a 24-byte field. setExtra keeps only the first 8 bytes of
        // the 9-character extra tag.
        if (1 == count) {
            addressInfoList.items[0] = new AddressInfo();
            addressInfoList.items[0].setIp(loginIp);
            addressInfoList.items[0].setPort(loginPort);
            addressInfoList.items[0].setProtocol(protocolType);
            addressInfoList.items[0].setExtra("ext170821");
            logger.info("sendAddressInfoSwapReq: lAddressInfoCount=" + addressInfoList.getCount());
            // new String over the whole 24-byte field includes the NUL padding; trim removes it
            // because trim strips every character up to U+0020.
            String str = new String(addressInfoList.items[0].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[0].getPort());
            logger.info("sendAddressInfoSwapReq: lProtocol=" + addressInfoList.items[0].getProtocol());
        } else if (8 == count) {
            logger.info("sendAddressInfoSwapReq: lAddressInfoCount=" + addressInfoList.getCount());
            addressInfoList.items[0] = new AddressInfo();
            addressInfoList.items[0].setIp(msfsIp);
            addressInfoList.items[0].setPort(msfsPort);
            addressInfoList.items[0].setProtocol(protocolType);
            addressInfoList.items[0].setExtra("ext170821");
            String str = new String(addressInfoList.items[0].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[0].getPort());

            addressInfoList.items[1] = new AddressInfo();
            addressInfoList.items[1].setIp(fileIp);
            addressInfoList.items[1].setPort(filePort);
            addressInfoList.items[1].setProtocol(protocolType);
            addressInfoList.items[1].setExtra("ext170821");
            str = new String(addressInfoList.items[1].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[1].getPort());

            addressInfoList.items[2] = new AddressInfo();
            addressInfoList.items[2].setIp(discoveryIp);
            addressInfoList.items[2].setPort(discoveryPort);
            addressInfoList.items[2].setProtocol(protocolType);
            addressInfoList.items[2].setExtra("ext170821");
            str = new String(addressInfoList.items[2].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[2].getPort());

            addressInfoList.items[3] = new AddressInfo();
            addressInfoList.items[3].setIp(msgIp);
            addressInfoList.items[3].setPort(msgPort);
            addressInfoList.items[3].setProtocol(protocolType);
            addressInfoList.items[3].setExtra("ext170821");
            str = new String(addressInfoList.items[3].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[3].getPort());

            addressInfoList.items[4] = new AddressInfo();
            addressInfoList.items[4].setIp(zhptIp);
            addressInfoList.items[4].setPort(zhptPort);
            // zhpt, voip and freeSwitch go out with protocolTypeAlt, and their reply branches
            // below check for that same value.
            addressInfoList.items[4].setProtocol(protocolTypeAlt);
            addressInfoList.items[4].setExtra("ext170821");
            str = new String(addressInfoList.items[4].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[4].getPort());

            addressInfoList.items[5] = new AddressInfo();
            addressInfoList.items[5].setIp(voipIp);
            addressInfoList.items[5].setPort(voipPort);
            addressInfoList.items[5].setProtocol(protocolTypeAlt);
            addressInfoList.items[5].setExtra("ext170821");
            str = new String(addressInfoList.items[5].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[5].getPort());

            addressInfoList.items[6] = new AddressInfo();
            addressInfoList.items[6].setIp(freeSwitchIp);
            addressInfoList.items[6].setPort(freeSwitchPort);
            addressInfoList.items[6].setProtocol(protocolTypeAlt);
            addressInfoList.items[6].setExtra("ext170821");
            str = new String(addressInfoList.items[6].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[6].getPort());

            addressInfoList.items[7] = new AddressInfo();
            addressInfoList.items[7].setIp(locationIp);
            addressInfoList.items[7].setPort(locationPort);
            addressInfoList.items[7].setProtocol(protocolType);
            addressInfoList.items[7].setExtra("ext170821");
            str = new String(addressInfoList.items[7].getIp());
            logger.info("sendAddressInfoSwapReq: SzIp=" + str.trim());
            logger.info("sendAddressInfoSwapReq: lPort=" + addressInfoList.items[7].getPort());
        }

        // The request is a 4-byte little-endian count followed by 40 bytes per entry, so count 1
        // gives 44 bytes and count 8 gives 4 + 320 = 324 bytes.
        byte[] dataSend = addressInfoList.toBytes();
        byte[] data = null;
        AddressInfoSwapResult addressInfoSwapResult = new AddressInfoSwapResult();

        // The socket is opened before the try block. An UnknownHostException or a connect failure
        // here escapes to the caller and leaves authDone untouched.
        socket = new Socket(serverHost, serverPort);
        try {
            socket.setKeepAlive(true);
            // The 5-second read timeout also sets the polling deadline below and bounds each
            // readFully call.
            socket.setSoTimeout(5 * 1000);
            socket.getOutputStream().write(dataSend);

            if (1 == count) {
                logger.info("sendAddressInfoSwapReq: 第一次地址交换请求发送完成");
            } else if (8 == count) {
                logger.info("sendAddressInfoSwapReq: 第二次地址交换请求发送完成");
            } else {
                logger.info("sendAddressInfoSwapReq: 地址交换请求发送错误");
            }
            InputStream reader = socket.getInputStream();
            // poll once a second until the response is available or the read timeout elapses
            long deadline = System.currentTimeMillis() + socket.getSoTimeout();
            while (true) {
                if (socket == null) {
                    data = null;
                    break;
                }
                // available() > 0 only means the first bytes have arrived; readFully below reads
                // the complete reply.
                if (reader.available() > 0) {
                    break;
                } else {
                    if (System.currentTimeMillis() >= deadline) {
                        // SocketTimeoutException is an IOException, so it reaches the IOException
                        // handler, which logs it and clears authDone.
                        throw new SocketTimeoutException("address swap response timed out");
                    }
                    try {
                        // An interrupt is swallowed, and the loop keeps polling until the
                        // deadline.
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The reply, a 12-byte header and 80 bytes for each pair, can come in several segments.
            DataInputStream in = new DataInputStream(reader);
            data = new byte[12];
            in.readFully(data);
            // The pair count is the third little-endian int of the header (bytes 8 to 11), after
            // result and seq.
            int pairCount = ByteBuffer.wrap(data, 8, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            // More bytes are read only when the server claims between 1 and count pairs. For
            // example, count 8 and pairCount 3 grow data to 12 + 240 = 252 bytes. A count outside
            // that range leaves only the 12-byte header, so decode finds no room for pairs and
            // sets its count to 0.
            if (pairCount > 0 && pairCount <= count) {
                data = Arrays.copyOf(data, 12 + pairCount * 80);
                // readFully blocks until all pair bytes arrive or the timeout fires. A stream that
                // ends early raises EOFException, which is handled as an IOException.
                in.readFully(data, 12, pairCount * 80);
            }
            addressInfoSwapResult.decode(data);


            logger.info("sendAddressInfoSwapReq: RecvData=" + data.length);
            logger.info("sendAddressInfoSwapReq: msfsIp=" + msfsIp + " msfsPort=" + msfsPort);
            logger.info("sendAddressInfoSwapReq: fileIp=" + fileIp + " filePort=" + filePort);
            logger.info("sendAddressInfoSwapReq: discoveryIp=" + discoveryIp + " discoveryPort=" + discoveryPort);
            logger.info("sendAddressInfoSwapReq: locationIp=" + locationIp + " locationPort=" + locationPort);
            logger.info("sendAddressInfoSwapReq: zhptIp=" + zhptIp + " zhptPort=" + zhptPort);
            logger.info("sendAddressInfoSwapReq: voipIp=" + voipIp + " voipPort=" + voipPort);
            logger.info("sendAddressInfoSwapReq: freeSwitchIp=" + freeSwitchIp + " freeSwitchPort=" + freeSwitchPort);
            logger.info("sendAddressInfoSwapReq: msgIp=" + msgIp + " msgPort=" + msgPort);
            // Only result 0 applies the addresses; any other result leaves every endpoint field
            // unchanged. When decode rejected the count, getCount is 0 and the loop does nothing.
            if (addressInfoSwapResult.result == 0) {
                for (int j = 0; j < addressInfoSwapResult.getCount(); j++) {
                    // The 24-byte host fields are trimmed of NUL padding before they are compared
                    // with the stored strings.
                    String srcAiSzHost = new String(addressInfoSwapResult.pairs[j].src.getIp(), "UTF-8");
                    String dstAiSzHost = new String(addressInfoSwapResult.pairs[j].dst.getIp(), "UTF-8");

                    logger.info("i=" + j);
                    logger.info("ST_AddressInfoSwapRes: stSrcAddressInfo.getSzIp()=" + srcAiSzHost.trim());
                    logger.info("ST_AddressInfoSwapRes: stDstAddressInfo.getSzIp()=" + dstAiSzHost.trim());
                    logger.info("ST_AddressInfoSwapRes: stSrcAddressInfo.getlPort()=" + addressInfoSwapResult.pairs[j].src.getPort());
                    logger.info("ST_AddressInfoSwapRes: stDstAddressInfo.getlPort()=" + addressInfoSwapResult.pairs[j].dst.getPort());

                    // A pair is applied to the first endpoint whose current host, port and
                    // protocol all equal the pair's source; pairs matching none are only logged.
                    // Fields are updated as the loop runs, so a later pair is compared against
                    // values that earlier pairs already swapped.
                    if ((srcAiSzHost.trim()).equals(loginIp) && (addressInfoSwapResult.pairs[j].src.getPort() == loginPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        loginIp = dstAiSzHost.trim();
                        loginPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：loginIp=" + loginIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：loginPort=" + loginPort);
                        logger.info("ST_AddressInfoSwapRes: Leoimp1800CommonData.imServerip=" + app.voip.net.AppConfig.loginTag);
                        logger.info("ST_AddressInfoSwapRes: SystemConfigSp.SysCfgDimension.LOGINSERVER=" + AppConfig.getInstance().get(AppConfig.ConfigKey.LOGINSERVER));
                        // The swapped login host and port are copied into
                        // app.voip.net.AppConfig.currentUser and sessionId, and the logged-in flag
                        // is set. No further request is made here.
                        app.voip.net.AppConfig.currentUser = loginIp;
                        app.voip.net.AppConfig.sessionId = loginPort;
                        logger.info("sendAddressInfoSwapRes: 第一次地址交换请求响应成功");
                        logger.info("ST_AddressInfoSwapRes: 第二次login HTTP请求");
                        app.voip.net.AppConfig.clientType = "0";
                        config.setLoggedIn(true);
                        logger.info("sendAddressInfoSwapReq: 第二次login HTTP请求成功");
                        logger.info("loginIp=" + loginIp + " loginPort=" + loginPort);

                    } else if ((srcAiSzHost.trim()).equals(msfsIp) && (addressInfoSwapResult.pairs[j].src.getPort() == msfsPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        msfsIp = dstAiSzHost.trim();
                        msfsPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        AppConfig.getInstance().put(AppConfig.ConfigKey.MSFSSERVER, "http://" + msfsIp + ":" + msfsPort + "/");
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：msfsIp=" + msfsIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：msfsPort=" + msfsPort);

                    } else if ((srcAiSzHost.trim()).equals(fileIp) && (addressInfoSwapResult.pairs[j].src.getPort() == filePort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        fileIp = dstAiSzHost.trim();
                        filePort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // The file endpoint is persisted as a separate host string and int port,
                        // not as a combined string.
                        AppConfig.getInstance().put(AppConfig.ConfigKey.FILESERVERIP, fileIp);
                        AppConfig.getInstance().putInt(AppConfig.ConfigKey.FILESERVERPORT, filePort);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：fileIp=" + fileIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：filePort=" + filePort);

                    } else if ((srcAiSzHost.trim()).equals(discoveryIp) && (addressInfoSwapResult.pairs[j].src.getPort() == discoveryPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        discoveryIp = dstAiSzHost.trim();
                        discoveryPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // The discovery endpoint is stored as an http URL ending in
                        // /api/discovery.
                        AppConfig.getInstance().put(AppConfig.ConfigKey.DISCOVERYURI, "http://" + discoveryIp + ":" + discoveryPort + "/api/discovery");
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：discoveryIp=" + discoveryIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：discoveryPort=" + discoveryPort);

                    } else if ((srcAiSzHost.trim()).equals(locationIp) && (addressInfoSwapResult.pairs[j].src.getPort() == locationPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        locationIp = dstAiSzHost.trim();
                        locationPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // The location endpoint is stored as host:port in MAPSERVER and as an http
                        // URL in serverUrl, and connected is set to true.
                        AppConfig.getInstance().put(AppConfig.ConfigKey.MAPSERVER, locationIp + ":" + locationPort);
                        app.voip.net.AppConfig.serverUrl = "http://" + locationIp + ":" + locationPort + "/";
                        app.voip.net.AppConfig.connected = true;
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：locationIp=" + locationIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：locationPort=" + locationPort);

                    } else if ((srcAiSzHost.trim()).equals(zhptIp) && (addressInfoSwapResult.pairs[j].src.getPort() == zhptPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolTypeAlt)) {
                        zhptIp = dstAiSzHost.trim();
                        zhptPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // zhpt is persisted as host:port and copied to relayIp and relayPort. It
                        // is also passed to FileUtil.updateServerAddress with the port as a
                        // string, and autoAnswer is set.
                        AppConfig.getInstance().put(AppConfig.ConfigKey.ZHPTSERVER, zhptIp + ":" + zhptPort);
                        app.voip.net.AppConfig.relayIp = zhptIp;
                        app.voip.net.AppConfig.relayPort = zhptPort;
                        FileUtil.updateServerAddress(app.voip.net.AppConfig.relayIp, app.voip.net.AppConfig.relayPort + "");
                        app.voip.net.AppConfig.autoAnswer = true;
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：zhptIp=" + zhptIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：zhptPort=" + zhptPort);

                    } else if ((srcAiSzHost.trim()).equals(voipIp) && (addressInfoSwapResult.pairs[j].src.getPort() == voipPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolTypeAlt)) {
                        voipIp = dstAiSzHost.trim();
                        voipPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // voip is persisted as host:port, enables relayEnabled, and is copied into
                        // ftpIp and ftpPort.
                        AppConfig.getInstance().put(AppConfig.ConfigKey.VOIPSERVER, voipIp + ":" + voipPort);
                        app.voip.net.AppConfig.relayEnabled = true;
                        app.voip.net.AppConfig.ftpIp = voipIp;
                        app.voip.net.AppConfig.ftpPort = voipPort;
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：voipIp=" + voipIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：voipPort=" + voipPort);
                        logger.debug("查询到voip地址为" + app.voip.net.AppConfig.ftpIp + "  端口:" + app.voip.net.AppConfig.ftpPort);

                    } else if ((srcAiSzHost.trim()).equals(freeSwitchIp) && (addressInfoSwapResult.pairs[j].src.getPort() == freeSwitchPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolTypeAlt)) {
                        freeSwitchIp = dstAiSzHost.trim();
                        freeSwitchPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        // freeSwitch is written only to the sipAddress static as host:port;
                        // nothing is persisted to AppConfig.
                        app.voip.net.AppConfig.sipAddress = freeSwitchIp + ":" + freeSwitchPort;
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：freeSwitchIp=" + freeSwitchIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：freeSwitchPort=" + freeSwitchPort);
                        logger.debug("查询到 freeswitch 地址为" + app.voip.net.AppConfig.sipAddress);
                    } else if ((srcAiSzHost.trim()).equals(msgIp) && (addressInfoSwapResult.pairs[j].src.getPort() == msgPort) && (addressInfoSwapResult.pairs[j].src.getProtocol() == protocolType)) {
                        // msg updates only the static fields of this class.
                        msgIp = dstAiSzHost.trim();
                        msgPort = addressInfoSwapResult.pairs[j].dst.getPort();
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：msgIp=" + msgIp);
                        logger.info("ST_AddressInfoSwapRes: 地址替换后：msgPort=" + msgPort);

                    }
                }
            }


        } catch (UnknownHostException e) {
            // Both handlers close the socket and clear authDone. The finally block then closes it
            // again, which has no effect on an already closed Socket.
            socket.close();
            app.voip.net.AppConfig.authDone = false;
            e.printStackTrace();
        } catch (IOException e) {
            socket.close();
            app.voip.net.AppConfig.authDone = false;
            logger.info("sendAddressInfoSwapReq: " + e.toString());

            e.printStackTrace();
        } finally {
            socket.close();
        }
        // Returns 0 whether or not the swap succeeded. Callers learn the outcome only from the
        // updated fields and from the authDone and loggedIn flags.
        return 0;
    }

    /**
     * Writes the static serverHost and serverPort; this must run before sendAddressSwapRequest,
     * whose Socket constructor uses them.
     */
    public void setServer(String serverHost, int serverPort) {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
    }

    /**
     * Parses "host:port" into the endpoint picked by taskType: 1 login, 2 msfs, 3 file, 4
     * discovery, 5 location, 6 zhpt, 7 voip, 8 freeSwitch, 9 msg. Any other value does nothing.
     * This numbering differs from the order in which the eight entries are sent.
     */
    public void setAddress(String address, int taskType) {
        if (!TextUtils.isEmpty(address)) {
            // Null or empty input is ignored. Input without ':' makes hostAndPort[1] in the log
            // line throw ArrayIndexOutOfBoundsException, and a non-numeric port throws
            // NumberFormatException. Text after a second ':' is dropped, so "h:80:x" yields port
            // 80.
            String[] hostAndPort = address.split(":");
            logger.info("setData:  IP=" + hostAndPort[0].trim() + "  端口=" + hostAndPort[1]);
            if (1 == taskType) {
                loginIp = hostAndPort[0].trim();
                loginPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (2 == taskType) {
                msfsIp = hostAndPort[0].trim();
                msfsPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (3 == taskType) {
                fileIp = hostAndPort[0].trim();
                filePort = Integer.parseInt(hostAndPort[1].trim());
            } else if (4 == taskType) {
                discoveryIp = hostAndPort[0].trim();
                discoveryPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (5 == taskType) {
                locationIp = hostAndPort[0].trim();
                locationPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (6 == taskType) {
                zhptIp = hostAndPort[0].trim();
                zhptPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (7 == taskType) {
                voipIp = hostAndPort[0].trim();
                voipPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (8 == taskType) {
                freeSwitchIp = hostAndPort[0].trim();
                freeSwitchPort = Integer.parseInt(hostAndPort[1].trim());
            } else if (9 == taskType) {
                msgIp = hostAndPort[0].trim();
                msgPort = Integer.parseInt(hostAndPort[1].trim());
            }
        }
    }
}
