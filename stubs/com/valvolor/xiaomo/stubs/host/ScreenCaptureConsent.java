// Stand-in for the host: the system's screen-capture consent screen and the projection token it
// returns. granted() is the result Intent the system hands back on "Start now"; its binder answers
// as a valid IMediaProjection so MediaProjectionManager.getMediaProjection builds a real
// MediaProjection (virtual displays then come from Robolectric's display manager).
package com.valvolor.xiaomo.stubs.host;

import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;

import java.lang.reflect.Proxy;

public class ScreenCaptureConsent {
    public static final String EXTRA_MEDIA_PROJECTION = "android.media.projection.extra.EXTRA_MEDIA_PROJECTION";
    public static Intent granted() {
        Binder binder = new Binder();
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "applyVirtualDisplayFlags": return args[0];
                        case "getTaskId": return -1;
                        default:
                            Class<?> r = method.getReturnType();
                            if (r == boolean.class) return true;
                            if (r == int.class) return 0;
                            return null;
                    }
                });
        binder.attachInterface(projection, "android.media.projection.IMediaProjection");
        Intent data = new Intent();
        data.putExtra(EXTRA_MEDIA_PROJECTION, binder);
        return data;
    }
}
