package app.filetransfer.manager;

import android.content.Context;

import com.leo.mhlogin.imservice.service.IMService;

import org.greenrobot.eventbus.EventBus;

/**
 * IMService 下各管理器的基类. onStartIMManager hands over the service; onStop drops everything a
 * login loaded, so the next login starts clean.
 */
public abstract class ServiceBase {
    protected Context ctx;
    protected IMService imService;

    public void onStartIMManager(Context ctx, IMService imService) {
        this.ctx = ctx;
        this.imService = imService;
        onStart();
    }

    public abstract void onStart();

    public abstract void onStop();

    /** sticky, so a screen that registers later still sees the latest state */
    protected void triggerEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
