/*
 * Keeps a table of file-transfer tasks keyed by task id, opens one socket per task to the file
 * server and routes that socket's events and packets. Every table access goes through the
 * synchronized updateTaskMap. A task is registered first, then connectFileServer starts its
 * socket, and onFileServerConnected asks MessageManager to log in. sendRequest registers a
 * TimeoutTask under the packet's sequence number with the shared ConnectionManager. dispatchPacket
 * later hands a reply to that TimeoutTask, or passes unmatched file-service packets to
 * PushDispatcher.
 */
package app.filetransfer.manager;

import app.file.Logger;
import im.client.app.service.event.ConnectionState;
import app.im.base.proto.MessageProto;
import app.im.client.imservice.callback.FileSocketCallback;
import app.im.client.protocol.ProtocolDefine;
import app.im.client.protocol.ProtocolDefine.TransferType;
import app.im.client.protocol.packet.InputPacket;
import app.im.client.protocol.packet.OutgoingPacket;
import app.im.client.protocol.packet.PacketHeader;
import app.timeout.ConnectionManager;
import app.timeout.TimeoutTask;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.leo.mhlogin.imservice.entity.FileMessage;
import com.leo.mhlogin.imservice.network.SocketThread;

import java.util.HashMap;
import java.util.Map;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBufferInputStream;

public class FileServerManager extends ServiceBase{

    //单例
    private static FileServerManager instance = new FileServerManager();
    private Logger logger = Logger.getLogger(FileServerManager.class);
    //连接管理模块
    private ConnectionManager connectionManager = ConnectionManager.getInstance();
    //任务表
    private Map<String,TransferTask> tasks = new HashMap<>();


    /**-----------------------连接服务器------------------*/

    public static class TransferTask{

        /**
         * Set by addUploadTask; onFileServerDisconnected reads its status to decide whether to
         * report a failure.
         */
        private FileMessage fileMessage;

        private SocketThread socketThread;
        /**
         * Moves from NONE to CONNECTING_FILE_SERVER in connectFileServer, then to
         * CONNECT_FILE_SERVER_SUCCESS in onFileServerConnected.
         */
        private ConnectionState state = ConnectionState.NONE;
        private String serverIp;
        private int serverPort ;
        private String taskId;
        private int progress;
        private TransferType transferType;
        //3 为群文件传输
        private int mode;

        /**
         * These static helpers only delegate to the getters, so the task must not be null.
         */
        public static String getServerIpOf(TransferTask task){
            return task.getServerIp();
        }

        public static int getServerPortOf(TransferTask task) {
            return task.getServerPort();
        }

        public static String getTaskIdOf(TransferTask task){
            return task.getTaskId();
        }

        /**
         * 传输任务的构造方法
         */
        public TransferTask(String serverIp, int serverPort, String taskId,int mode, boolean isUpload) {
            this.serverIp = serverIp;
            this.serverPort = serverPort;
            this.taskId = taskId;
            this.mode = mode;
            this.progress = 0;
            // The transfer type comes from direction and mode: upload with mode 3 gives
            // CLIENT_GROUP_UPLOAD and upload with mode 1 gives CLIENT_OFFLINE_UPLOAD. Download
            // with mode 3 gives CLIENT_GROUP_DOWNLOAD, and any other download mode gives
            // CLIENT_OFFLINE_DOWNLOAD.
            if(isUpload){
                transferType = TransferType.CLIENT_OFFLINE_UPLOAD;
                if(mode == 3){
                    transferType = TransferType.CLIENT_GROUP_UPLOAD;
                }
            }else {
                transferType = TransferType.CLIENT_OFFLINE_DOWNLOAD;
                if(mode ==3){
                    transferType = TransferType.CLIENT_GROUP_DOWNLOAD;
                }
            }
        }

        public SocketThread getSocketThread() {
            return socketThread;
        }

        public FileMessage getFileMessage() {
            return fileMessage;
        }

        public ConnectionState getState() {
            return state;
        }

        public String getServerIp() {
            return serverIp;
        }

        public int getServerPort() {
            return serverPort;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getProgress() {
            return progress;
        }

        public TransferType getTransferType() {
            return transferType;
        }

        public int getMode() {
            return mode;
        }

        public void setSocketThread(SocketThread socketThread) {
            this.socketThread = socketThread;
        }

        public void setFileMessage(FileMessage fileMessage) {
            this.fileMessage = fileMessage;
        }

        public void setState(ConnectionState state) {
            this.state = state;
        }

        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }

        public void setServerPort(int serverPort) {
            this.serverPort = serverPort;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setTransferType(TransferType transferType) {
            this.transferType = transferType;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * The constructor is public, but the shared instance is the one created eagerly in the static
     * field and returned by getInstance.
     */
    public FileServerManager() {
        logger.debug("login#creating IMSocketManager");
    }

    public static FileServerManager getInstance() {
        return instance;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    private static final int ACTION_ADD     = 0x01;  //添加
    private static final int ACTION_REMOVE  = 0x02;  //删除
    private static final int ACTION_GET     = 0x03;  //查询

    /**
     * Single locked entry point for the table. It returns the task only for ACTION_GET, and null
     * when the key is absent; add, remove and unknown actions return null. ACTION_ADD overwrites
     * any task already stored under the key.
     */
    private synchronized TransferTask updateTaskMap(int action,
                                                    String key,
                                                    TransferTask task) {
        TransferTask result = null;
        switch (action) {
            case ACTION_ADD:
                tasks.put(key, task);
                break;

            case ACTION_REMOVE:
                tasks.remove(key);
                break;

            case ACTION_GET:
                result = tasks.get(key);
                break;

        }

        return result;
    }

    public void addTask(String key,TransferTask task){
        logger.info(" pre add CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
        // Adds only when the key has no task yet, so a second addTask with the same id keeps the
        // first task and drops the new one. An empty map skips the lookup.
        if(tasks.size() == 0 || updateTaskMap(FileServerManager.ACTION_GET,key,null) == null){
            updateTaskMap(FileServerManager.ACTION_ADD,key,task);
            logger.info("CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
        }
    }
    /**
     * Replaces a task only when one already exists under the key, except that an empty map always
     * receives the insert. With a map holding only A, updateTask("B", t) changes nothing; with an
     * empty map, B is inserted.
     */
    public void updateTask(String key,TransferTask task){
        if(tasks.size() == 0){
            updateTaskMap(FileServerManager.ACTION_ADD,key,task);
        }else{
            TransferTask transferTask = updateTaskMap(FileServerManager.ACTION_GET,key,null);
            if(transferTask != null) {//已有这个task才更新
                updateTaskMap(FileServerManager.ACTION_ADD, key, task);
            }
        }
        logger.info(" ADD CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
    }
    public void addUploadTask(FileMessage fileMessage,int mode){
        logger.info(" pre add CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
        // Same no-duplicate rule as addTask, but the task is built from the message's server
        // address and task id and marked as an upload.
        if(tasks.size() == 0 || updateTaskMap(FileServerManager.ACTION_GET,fileMessage.getTaskid(),null) == null){
            TransferTask task = new TransferTask(
                    fileMessage.getFileServerIp(),
                    fileMessage.getFileServerPort(),
                    fileMessage.getTaskid(),
                    mode,
                    true);
            task.setFileMessage(fileMessage);
            updateTaskMap(FileServerManager.ACTION_ADD,fileMessage.getTaskid(),task);
            logger.info("CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
        }
    }

    public TransferTask getTask(String key){
        return updateTaskMap(FileServerManager.ACTION_GET,key,null);
    }

    public void syncLock(){
        // This waits only for the FileServerManager.class monitor, which is a different lock from
        // the instance monitor that updateTaskMap holds.
        synchronized (FileServerManager.class){

        }
    }

    /**
     * 移除任务
     */
    public void removeTask(String key){
        updateTaskMap(FileServerManager.ACTION_REMOVE,key,null);
        logger.info(" remove CURRENT ++++++++++++++ MAP LENGTH ===" + tasks.size());
    }

    /**
     * 判断是否已连接文件服务器
     */
    public boolean isConnected(TransferTask task){
        // False both when no socket was ever started and when the socket has been closed.
        return task.getSocketThread() !=null && !task.getSocketThread().isClosed();
    }

    /**
     * 连接文件服务器的操作
     *
     */
    public void connectFileServer(TransferTask task){
        String host = TransferTask.getServerIpOf(task);
        int port = TransferTask.getServerPortOf(task);
        String taskId = TransferTask.getTaskIdOf(task);

        logger.info("login#connectFileServer -> (%s:%d,%s)", host, port, taskId);
        // Any earlier socket is closed first so the task never holds two live connections.
        if(task.getSocketThread() != null){
            task.getSocketThread().close();
            task.setSocketThread(null);
        }
        // The callback carries the task id, so later connect, disconnect and failure events reach
        // the onFileServer methods, which look up the task again by that id.
        SocketThread socketThread = new SocketThread(host,port,new FileSocketCallback(TransferTask.getTaskIdOf(task)));
        socketThread.start();
        task.setSocketThread(socketThread);
        task.setState(ConnectionState.CONNECTING_FILE_SERVER);
        logger.info("连接文件服务器成功");
        // This put overwrites without the duplicate check in addTask, so a task that was never
        // registered is added here.
        updateTaskMap(FileServerManager.ACTION_ADD,TransferTask.getTaskIdOf(task),task);
    }

    /**
     *断开文件服务器的操作
     */
    public void disconnectFileServer(TransferTask task){
        // ConnectionManager is told about the disconnect even when the task has no socket to
        // close.
        connectionManager.onDisconnected();
        logger.info("FileSend#disconnectFileServer");
        if(task.getSocketThread() != null){
            task.getSocketThread().close();
            task.setSocketThread(null);
            logger.info("FileSend#do real disconnectFileServer ok");
        }
    }

    public void sendRequest(TransferTask task,final GeneratedMessageV3
            request, int serviceId, int commandId,
                            TimeoutTask timeoutTask) {
        // Starts at 0 so the catch block has a value to remove even if the failure happens before
        // a header exists.
        short seqNo = 0;
        try {
            PacketHeader packet = new OutgoingPacket(serviceId,commandId);
            // The declared length covers the header plus the serialized protobuf body.
            packet.setLength(ProtocolDefine.HEADER_LENGTH + request.getSerializedSize());
            seqNo = packet.getSeqNo();
            // The timeout is registered before sending so that a quick reply can still find it by
            // sequence number in dispatchPacket.
            connectionManager.addTimeoutTask(seqNo,timeoutTask);
            // A task without a socket throws here; the catch block then reports onError and drops
            // the registered timeout.
            task.getSocketThread().sendRequest(request, packet);
        }catch (Exception e) {
            // A null timeoutTask is allowed, as sendRequestByTaskId passes one, and then no error
            // is reported.
            if(timeoutTask != null) {
                timeoutTask.onError();
            }
            connectionManager.removeTimeoutTask(seqNo);
            logger.error("#sendRequest#channel is close!");
        }
    }

    /**
     * 这个是根据任务id获取任务然后发送数据请求
     */
    public void sendRequestByTaskId(String taskId, final GeneratedMessageV3
            request, int serviceId, int commandId){
        // An unknown id is ignored without any log, and requests sent this way carry no timeout
        // handling.
        TransferTask task = updateTaskMap(FileServerManager.ACTION_GET,taskId,null);
        if(task != null)
            sendRequest(task,request,serviceId,commandId,null);
    }


    /**-----------------------对连接的处理------------------*/
    public void onFileServerConnectFailed(String taskId){
        logger.info("文件传输连接文件服务器失败 taskid ==" + taskId);
        MessageManager.getInstance().onFileTransferFailed(taskId);
    }

    public void onFileServerConnected(String taskId){
        logger.info("FileServer#onFileServerConnected");
        // The shared ConnectionManager is notified before the lookup, so this happens even for an
        // id with no task.
        connectionManager.onConnected();
        TransferTask task = updateTaskMap(FileServerManager.ACTION_GET,taskId,null);
        if(task != null){
            logger.info("准备登录文件服务器");
            task.setState(ConnectionState.CONNECT_FILE_SERVER_SUCCESS);
            int mode = task.getMode();
            TransferType transferType = task.getTransferType();
            // Reaching the server starts the next step, a login that uses the task's mode and
            // transfer type.
            MessageManager.getInstance().loginFileServer(taskId, mode, transferType);
        }
    }

    public void onFileServerDisconnected(String taskId){
        logger.warn("login#onFileServerDisconn");
        TransferTask task = updateTaskMap(FileServerManager.ACTION_GET,taskId,null);
        if(task != null){
            // The socket is closed and ConnectionManager is notified before the failure decision
            // below.
            disconnectFileServer(task);
        }
        logger.info("onFileServerDisconn taskid ==" + taskId);
        if(task == null){
            return;
        }
        // Any status other than 24 or 14 is reported to MessageManager as a failed transfer.
        int fileStatus = task.getFileMessage().getFileStatus();
        if(fileStatus != 24 && fileStatus != 14){
            MessageManager.getInstance().onFileTransferFailed(taskId);
        }
    }

    /**--------------------------------------------数据分发处理-----------------------*/

    public void dispatchPacket(ChannelBuffer channelBuffer) {

        InputPacket inputPacket = new InputPacket(channelBuffer);
        PacketHeader header = new PacketHeader();
        // Decoding the header first leaves the InputPacket body holding only the protobuf payload
        // read below.
        header.decode(inputPacket);

        final short commandId = header.getCommandId();
        short serviceId = header.getServiceId();
        short seqNo = header.getSeqNo();

        logger.debug("dispatch packet, serviceId:%d, commandId:%d",
                (int) serviceId,
                (int) commandId);
        CodedInputStream codedInputStream = CodedInputStream.newInstance
                (new ChannelBufferInputStream(inputPacket.getBody()));
        // Removing the timeout by sequence number means each reply reaches its waiting request at
        // most once, and a second packet with that number is treated as a push.
        TimeoutTask timeoutTask = connectionManager.removeTimeoutTask(seqNo);
        if (timeoutTask != null) {
            timeoutTask.onSuccess(codedInputStream);
        } else {
            // Packets with no waiting request are server pushes; only the file service is routed
            // on, and the rest are logged and dropped.
            switch (serviceId) {
                case MessageProto.ServiceID.SID_FILE_VALUE:
                    PushDispatcher.dispatch(commandId, codedInputStream);
                    break;
                default:
                    logger.error("packet#unhandled serviceId:%d, commandId:%d",
                            (int) serviceId,
                            (int) commandId);
            }
        }
    }

}
