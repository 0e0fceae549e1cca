/*
 * Represents a location chat message as a MessageEntity whose content is the JSON form of a
 * location object. buildForSend serializes a location with Gson into that content, while
 * parseFromNet and parseFromDB copy the base fields through the private copy constructor and then
 * read the JSON back into the coordinate fields. Every message built here gets displayType 200,
 * and parseFromDB rejects any other. A static map shared by all instances holds messages by
 * database id and, under the class lock, yields a list sorted newest first.
 */
package com.leo.mhlogin.imservice.entity;

import app.file.LogUtil;
import app.im.base.util.id.MessageIdGenerator;
import app.prefs.AppConfig;

import com.google.gson.Gson;
import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

public class LocationMessage extends MessageEntity implements Serializable {
    private static final String TAG = "LocationMessage";
    private String path = "";
    private String url = "";
    /**
     * 加载状态
     */
    private int loadStatus;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    //地址信息
    private String address;
    //速度
    private float speed;
    //方向
    private float direction;
    //海拔高度
    private double altitude;
    //坐标系类型
    private int coordinateType;
    //定位类型
    private int locationMode;
    //地理位置删除标志
    private int deleteFlg;
    /**
     * Shared by all instances and keyed by database id, so adding a message whose id is already
     * present replaces the older entry; it is read and written only inside the two synchronized
     * static methods below.
     */
    private static HashMap<Long, LocationMessage> locationMessageMap = new HashMap<>();
    /**
     * Rebuilt from the map on every call to getLocationMessageList, so earlier returned lists are
     * not updated.
     */
    private static ArrayList<LocationMessage> locationList = null;

    /**
     * An outgoing message gets a fresh msgId from the generator, whereas the copy constructor
     * keeps the msgId of its source entity.
     */
    public LocationMessage() {
        msgId = MessageIdGenerator.getInstance().generateMsgId();
    }

    /**
     * Copies only the base fields of a stored or received entity; the location fields stay at
     * their defaults until a parse method fills them from content.
     */
    private LocationMessage(MessageEntity messageEntity) {
        this.id = messageEntity.getId();
        this.msgId = messageEntity.getMsgId();
        this.fromId = messageEntity.getFromId();
        this.toId = messageEntity.getToId();
        this.sessionKey = messageEntity.getSessionKey();
        this.content = messageEntity.getContent();
        this.msgType = messageEntity.getMsgType();
        this.displayType = messageEntity.getDisplayType();
        this.status = messageEntity.getStatus();
        this.created = messageEntity.getCreated();
        this.updated = messageEntity.getUpdated();
    }

    public String getAddress() {
        return address;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public int getDeleteFlg() {
        return deleteFlg;
    }

    public float getDirection() {
        return direction;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getLocationMode() {
        return locationMode;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPath() {
        return path;
    }

    /**
     * Sends the content JSON as UTF-8 bytes with no encryption, unlike TextMessage; the null
     * return is reached only if UTF-8 were unsupported, which the Java platform guarantees it is
     * not.
     */
    @Override
    public byte[] getSendContent() {
        String json = getContent();
        try {
            return json.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public float getSpeed() {
        return speed;
    }

    public String getUrl() {
        return url;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setDeleteFlg(int deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null message or one with a null id is ignored, since the id is the map key; sharing the
     * class lock with getLocationMessageList keeps the map from changing while it is copied.
     */
    public static synchronized void addToLocationMessageList(LocationMessage locationMessage) {
        try {
            if ((locationMessage != null) && (locationMessage.getId() != null)) {
                locationMessageMap.put(locationMessage.getId(), locationMessage);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds an outgoing message from l. The path is written into l before serializing, so the
     * JSON content carries it too. The time is whole seconds cast to int, and created and updated
     * share that one value.
     */
    public static LocationMessage buildForSend(String path, location l, UserEntity loginContact, PeerEntity peerEntity) {
        LocationMessage sendMsgInfo = new LocationMessage();
        l.setPath(path);
        sendMsgInfo.setPath(path);
        int now = (int) (System.currentTimeMillis() / 1000);
        sendMsgInfo.setFromId(loginContact.getPeerId());
        sendMsgInfo.setToId(peerEntity.getPeerId());
        sendMsgInfo.setCreated(now);
        sendMsgInfo.setUpdated(now);
        Gson gson = new Gson();
        sendMsgInfo.setContent(gson.toJson(l));

        // The content is parsed back into a new location only to read the address, so the address
        // field matches exactly what the JSON holds.
        location locationcontent = gson.fromJson(sendMsgInfo.getContent(), location.class);

        sendMsgInfo.setAddress(locationcontent.getAddress());
        // 群聊会话为 2
        sendMsgInfo.setMsgType((peerEntity.getType() == 2) ? 20 : 4);
        sendMsgInfo.setStatus(1);
        sendMsgInfo.setLoadStatus(1);

        // 显示类型
        sendMsgInfo.setDisplayType(200);
        // Called last, once fromId, toId and msgType have been set.
        sendMsgInfo.buildSessionKey(true);
        return sendMsgInfo;
    }

    /**
     * Each id in the map yields one entry, so the list has no duplicates; the comparator calls
     * getId on both sides, and addToLocationMessageList admits only messages with a non-null id.
     */
    public static synchronized ArrayList<LocationMessage> getLocationMessageList() {
        locationList = new ArrayList<LocationMessage>();
        for (Iterator iterator = locationMessageMap.keySet().iterator(); iterator.hasNext();) {
            Long key = (Long) iterator.next();
            locationList.add(locationMessageMap.get(key));
        }
        Collections.sort(locationList,new Comparator<LocationMessage>(){
            @Override
            public int compare(LocationMessage  lhs, LocationMessage  rhs) {

                Integer time1 = lhs.getUpdated();
                Integer time2 = rhs.getUpdated();

                // Newest first by updated, so 200 sorts before 100; when both are 100, the larger
                // id comes first, so id 7 sorts before id 5.
                if (time1.equals(time2)) {
                    return rhs.getId().compareTo(lhs.getId());
                } else {
                    return time2.compareTo(time1);
                }
            }
        });

        return locationList;
    }

    /**
     * 从网络消息解析位置信息
     */
    public static LocationMessage parseFromNet(MessageEntity messageEntity) throws JSONException {
        // The JSON is read into a location whose url is prefixed with the configured file server
        // address; if the JSON has no url, the empty default stays and the result is the server
        // address alone.
        String content = messageEntity.getContent();
        LocationMessage locationMessage = new LocationMessage(messageEntity);
        locationMessage.setDisplayType(200);
        Gson gson = new Gson();

        location location = gson.fromJson(content, location.class);
        location.setUrl(AppConfig.getInstance().getString(AppConfig.ConfigKey.MSFSSERVER) + location.getUrl());
        location.setLoadStatus(1);
        locationMessage.setContent(gson.toJson(location));

        locationMessage.setUrl(location.getUrl());

        // The content is then reset to the raw network JSON, so stored content keeps the
        // unprefixed url while the url field holds the full one.
        locationMessage.setContent(content);
        // Load status 1 and status 3 are set whatever the JSON or entity carried.
        locationMessage.setLoadStatus(1);
        locationMessage.setStatus(3);
        locationMessage.setLongitude(location.getLongitude());
        locationMessage.setLatitude(location.getLatitude());
        locationMessage.setAddress(location.getAddress());
        locationMessage.setSpeed(location.getSpeed());
        locationMessage.setDirection(location.getDirection());
        locationMessage.setAltitude(location.getAltitude());
        locationMessage.setCoordinateType(location.getCoordinateType());
        locationMessage.setLocationMode(location.getLocationMode());
        locationMessage.setDeleteFlg(location.getDeleteFlg());
        return locationMessage;
    }


    /**
     * 从数据库中拿到的位置类型的信息
     */
    public static LocationMessage parseFromDB(MessageEntity messageEntity) {
        // Only displayType 200 is parsed; any other display type throws a RuntimeException, so
        // callers must choose the parser by display type first.
        if (messageEntity.getDisplayType() == 200) {
            LocationMessage locationMessage = new LocationMessage(messageEntity);
            LogUtil.debug(TAG,"parseFromDB: "+locationMessage.getMsgType());
            String content = messageEntity.getContent();
            Gson gson = new Gson();
            location location = gson.fromJson(content, location.class);
            // Unlike parseFromNet, path and url are taken from the stored JSON as they are, with
            // no server prefix added.
            locationMessage.setPath(location.getPath());
            locationMessage.setUrl(location.getUrl());
            locationMessage.setLongitude(location.getLongitude());
            locationMessage.setLatitude(location.getLatitude());
            locationMessage.setAddress(location.getAddress());
            locationMessage.setSpeed(location.getSpeed());
            locationMessage.setDirection(location.getDirection());
            locationMessage.setAltitude(location.getAltitude());
            locationMessage.setCoordinateType(location.getCoordinateType());
            locationMessage.setLocationMode(location.getLocationMode());
            locationMessage.setDeleteFlg(location.getDeleteFlg());
            int loading_status = location.getLoadStatus();
            // 状态 2 按 1 处理
            if (loading_status == 2) {
                loading_status = 1;
            }
            locationMessage.setLoadStatus(loading_status);

            return locationMessage;
        } else {
            throw new RuntimeException("#ImageMessage# parseFromDB,not SHOW_IMAGE_LOCATION_TYPE");
        }
    }

}
