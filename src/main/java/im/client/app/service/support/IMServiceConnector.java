package im.client.app.service.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.file.Logger;

import com.leo.mhlogin.imservice.service.IMService;

/**
 * 绑定 IMService: connect binds, onIMServiceConnected runs once the binder is there, and
 * getIMService returns the service (null before that or when the binder is not an IMService one).
 */
public abstract class IMServiceConnector {
    private final Logger logger = Logger.getLogger(IMServiceConnector.class);
    private IMService imService;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof IMService.IMServiceBinder) {
                imService = ((IMService.IMServiceBinder) service).getService();
            }
            logger.debug("im#onServiceConnected %s", imService);
            onIMServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            imService = null;
            IMServiceConnector.this.onServiceDisconnected();
        }
    };

    public IMService getIMService() {
        return imService;
    }

    public abstract void onIMServiceConnected();

    public abstract void onServiceDisconnected();

    public boolean connect(Context ctx) {
        if (ctx == null) {
            return false;
        }
        Intent intent = new Intent(ctx, IMService.class);
        bound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return bound;
    }

    public void disconnect(Context ctx) {
        if (ctx == null || !bound) {
            return;
        }
        bound = false;
        ctx.unbindService(connection);
        // unbinding gives no callback to the client, so tell the subclass here
        onServiceDisconnected();
    }
}
