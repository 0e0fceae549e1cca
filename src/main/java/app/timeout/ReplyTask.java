package app.timeout;

import com.google.protobuf.CodedInputStream;

/**
 * 等待应答的请求: onReply gets the reply body; onError and onTimeout both end in onFail unless
 * overridden.
 */
public abstract class ReplyTask extends TimeoutTask {

    public abstract void onReply(CodedInputStream input) throws Exception;

    public void onFail(boolean timeout) {
    }

    @Override
    public void onSuccess(Object input) {
        try {
            onReply((CodedInputStream) input);
        } catch (Exception e) {
            onFail(false);
        }
    }

    @Override
    public void onError() {
        onFail(false);
    }

    @Override
    public void onTimeout() {
        onFail(true);
    }
}
