package app.filetransfer.manager;

import app.file.Logger;

import com.google.protobuf.CodedInputStream;

/**
 * 文件服务器推送的分发: file-server packets that answer no waiting request.
 */
public class PushDispatcher {
    private static final Logger logger = Logger.getLogger(PushDispatcher.class);

    public static void dispatch(int commandId, CodedInputStream input) {
        try {
            MessageManager.getInstance().onFilePush(commandId, input);
        } catch (Exception e) {
            logger.error("push#dispatch %d failed: %s", commandId, e.toString());
        }
    }
}
