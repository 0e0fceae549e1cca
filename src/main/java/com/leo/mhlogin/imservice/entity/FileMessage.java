/*
 * Models a file chat message on top of MessageEntity, keeping file details such as path, name,
 * type, size, sent length, status, task id, file server address, transfer mode and video duration.
 * buildForSend creates an outgoing message for a login user and a peer. getContent and
 * getSendContent turn the fields into a JSON string and its UTF-8 bytes. parseFromDB rebuilds a
 * message from a stored MessageEntity by reading the same JSON keys back. For that reason the key
 * names written in getContent and read in parseFromDB must stay identical.
 */
package com.leo.mhlogin.imservice.entity;

import android.net.Uri;
import android.util.Log;

import app.im.base.util.id.MessageIdGenerator;
import app.im.base.proto.MessageProto;
import app.file.Logger;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.PeerEntity;
import com.leo.mhlogin.DB.entity.UserEntity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileMessage extends MessageEntity implements Serializable {
    private static final String TAG = "FileMessage";
    public Uri fileuri;
    private String filePathName = "";
    /**
     * These defaults ("NONE", "1:00", port 1024, status 11) are what getContent writes for any
     * field that was never set.
     */
    private String fileUrl = "NONE";
    private String localvideoimgpath = "NONE";
    private String fileName = "";
    private int filetype = 0;
    private int filelength = 0;
    private int fileSendlength = 0;
    private String taskid = "NONE";
    private String fileServerIp = "NONE";
    private String videoTimeString = "1:00";
    private int fileServerPort = 1024;
    private int fileStatus = 11;

    /**
     * Starts as the offline transfer mode; buildForSend switches it to the group mode for group
     * messages.
     */
    private int trans_mode = MessageProto.TransMode.FILE_TYPE_OFFLINE.getNumber();
    private Logger logger = Logger.getLogger(FileMessage.class);

    public FileMessage() {
        // Each message built through this public constructor gets a new msgId; the private copy
        // constructor skips it and keeps the stored id.
        msgId = MessageIdGenerator.getInstance().generateMsgId();
    }

    /**
     * Copies only the base MessageEntity fields; parseFromDB fills in the file fields afterwards
     * from the JSON content.
     */
    private FileMessage(MessageEntity stored) {
        this.id = stored.getId();
        this.msgId = stored.getMsgId();
        this.fromId = stored.getFromId();
        this.toId = stored.getToId();
        this.content = stored.getContent();
        this.msgType = stored.getMsgType();
        this.sessionKey = stored.getSessionKey();
        this.displayType = stored.getDisplayType();
        this.status = stored.getStatus();
        this.created = stored.getCreated();
        this.updated = stored.getUpdated();
    }

    public static FileMessage buildForSend(
                                            int fileType,
                                            int fileLength,
                                            String filePath,
                                            String fileName,
                                            String videoTime,
                                            UserEntity loginUser,
                                            PeerEntity peerEntity
    ) {
        // Times are stored as whole seconds, for example 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        FileMessage fileMessage = new FileMessage();
        fileMessage.setFromId(loginUser.getPeerId());
        fileMessage.setToId(peerEntity.getPeerId());
        fileMessage.setCreated(nowTime);
        fileMessage.setUpdated(nowTime);
        // peer type 2 is a group: group file message (34), else single file message (33)
        int msgType = 33;
        if (peerEntity.getType() == 2) {
            msgType = 34;
        }
        fileMessage.setMsgType(msgType);
        // The transfer mode follows the message type chosen above: 34 takes the group mode and 33
        // takes the offline mode.
        if (msgType != 34) {
            fileMessage.setTrans_mode(MessageProto.TransMode.FILE_TYPE_OFFLINE.getNumber());
        } else {
            fileMessage.setTrans_mode(MessageProto.TransMode.FILE_TYPE_GROUP.getNumber());
        }
        fileMessage.setFilePathName(filePath);
        fileMessage.setFileName(fileName);
        fileMessage.setFiletype(fileType);
        fileMessage.setFilelength(fileLength);
        fileMessage.setFileStatus(13);
        // Display type 50 is the value parseFromDB requires, so a message built here can later be
        // read back from the database.
        fileMessage.setDisplayType(50);
        fileMessage.setStatus(1);
        fileMessage.setVideoTimeString(videoTime);
        // Called last, once the from and to ids and the message type are already set on the
        // message.
        fileMessage.buildSessionKey(true);
        return fileMessage;
    }

    public static FileMessage parseFromDB(MessageEntity dbMessage) {
        // Any other display type is rejected with an exception before anything is copied.
        if (dbMessage.getDisplayType() != 50) {
            throw new RuntimeException("#FileMessage# parseFromDB,not SHOW_FILE_TYPE");
        }
        FileMessage fileMessage = new FileMessage(dbMessage);

        String jsonString = dbMessage.getContent();
        // If the content is not valid JSON or a key is missing, the exception is only printed. The
        // message is then returned with the fields set before the failure and defaults for the
        // rest.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            fileMessage.setFilePathName(jsonObject.getString("file_Pathname"));
            fileMessage.setFileUrl(jsonObject.getString("fileUrl"));
            fileMessage.setFileName(jsonObject.getString("file_name"));
            fileMessage.setFiletype(jsonObject.getInt("filetype"));
            fileMessage.setFilelength(jsonObject.getInt("file_size"));
            fileMessage.setFileSendlength(jsonObject.getInt("fileSendlength"));
            fileMessage.setFileStatus(jsonObject.getInt("fileStatus"));
            fileMessage.setTaskid(jsonObject.getString("taskid"));
            fileMessage.setFileServerIp(jsonObject.getString("fileServerIp"));
            fileMessage.setFileServerPort(jsonObject.getInt("fileServerPort"));
            fileMessage.setTrans_mode(jsonObject.getInt("trans_mode"));
            fileMessage.setVideoTimeString(jsonObject.getString("video_timestr"));
            fileMessage.setLocalvideoimgpath(jsonObject.getString("localvideoimgpath"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileMessage;
    }

    @Override
    public byte[] getSendContent() {
        byte[] sendContent = null;
        logger.log("getContent()===========" + getContent());
        try {
            sendContent = getContent().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return sendContent;
    }

    @Override
    public String getContent() {
        // Builds the JSON fresh from the current fields on each call, rather than returning the
        // inherited content field.
        JSONObject body = new JSONObject();
        try {
            body.put("file_Pathname", filePathName);
            body.put("fileUrl", fileUrl);
            body.put("file_name", fileName);
            body.put("filetype", filetype);
            body.put("file_size", filelength);
            body.put("fileSendlength", fileSendlength);
            body.put("fileStatus", fileStatus);
            body.put("taskid", taskid);
            body.put("fileServerIp", fileServerIp);
            body.put("fileServerPort", fileServerPort);
            body.put("trans_mode", trans_mode);
            body.put("video_timestr", videoTimeString);
            body.put("localvideoimgpath", localvideoimgpath);

            return body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a JSONException is thrown, in which case the caller gets null.
        return null;
    }


    /**
     * Logs only the base message fields at error level; none of the file fields appear here.
     */
    public void printfileinfo() {
        Log.e(TAG, "toString: " +
                "id = " + id +
                "msgId = " + msgId + "\n" +
                "fromId= " + fromId + "\n" +
                "toId = " + toId + "\n" +
                "content= " + content + "\n" +
                "msgType= " + " " + msgType + "\n" +
                "sessionKey= " + sessionKey + "\n" +
                "displayType= " + displayType + "\n" +
                "status= " + status + "\n" +
                "created= " + created + "\n" +
                "updated= " + updated);
    }

    public String getFilePathName() {
        return filePathName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String url) {
        fileUrl = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public int getFilelength() {
        return filelength;
    }

    public void setFilelength(int filelength) {
        this.filelength = filelength;
    }

    public void setFilePathName(String filePathName) {
        this.filePathName = filePathName;
    }

    public int getFileSendlength() {
        return fileSendlength;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getFileServerIp() {
        return fileServerIp;
    }

    public void setFileServerIp(String fileServerIp) {
        this.fileServerIp = fileServerIp;
    }

    public int getFileServerPort() {
        return fileServerPort;
    }

    public void setFileServerPort(int fileServerPort) {
        this.fileServerPort = fileServerPort;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileSendlength(int fileSendlength) {
        this.fileSendlength = fileSendlength;
    }

    public int getTrans_mode() {
        return trans_mode;
    }

    public void setTrans_mode(int trans_mode) {
        this.trans_mode = trans_mode;
    }

    public String getVideoTimeString() {
        return videoTimeString;
    }

    public void setVideoTimeString(String videoTimeString) {
        this.videoTimeString = videoTimeString;
    }

    /**
     * Builds another JSON payload with the same file keys except localvideoimgpath, plus useflag,
     * show_id and shield_id. Exactly one of the two ids carries the given id and the other is set
     * to -1. For example, isShow true with id 7 gives useflag 1, show_id 7 and shield_id -1.
     */
    public String getSendContent(boolean isShow, int id) {
        JSONObject body = new JSONObject();
        try {
            body.put("file_Pathname", filePathName);
            body.put("fileUrl", fileUrl);
            body.put("file_name", fileName);
            body.put("filetype", filetype);
            body.put("file_size", filelength);
            body.put("fileSendlength", fileSendlength);
            body.put("fileStatus", fileStatus);
            body.put("taskid", taskid);
            body.put("fileServerIp", fileServerIp);
            body.put("fileServerPort", fileServerPort);
            body.put("trans_mode", trans_mode);
            body.put("video_timestr", videoTimeString);
            if (isShow) {
                body.put("useflag", 1);
                body.put("show_id", id);
                body.put("shield_id", -1);
            } else {
                body.put("useflag", 0);
                body.put("shield_id", id);
                body.put("show_id", -1);
            }
            return body.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getLocalvideoimgpath() {
        return localvideoimgpath;
    }

    public void setLocalvideoimgpath(String localvideoimgpath) {
        this.localvideoimgpath = localvideoimgpath;
    }
}
