package com.valvolor.xiaomo.stubs.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in (not app code) for AMap's input tips: the keyword is searched in the stand-in place
 * list (Places); the answer comes on the main looper with code 1000, or 1901 (bad parameter) for
 * a blank keyword.
 */
@Implements(value = Inputtips.class, isInAndroidSdk = false)
public class ShadowInputtips {
    private InputtipsQuery query;
    private Inputtips.InputtipsListener listener;

    @Implementation
    protected void __constructor__(Context c, InputtipsQuery q) {
        query = q;
    }

    @Implementation
    protected void __constructor__(Context c, Inputtips.InputtipsListener l) throws AMapException {
        listener = l;
    }

    @Implementation protected void setInputtipsListener(Inputtips.InputtipsListener l) { listener = l; }
    @Implementation protected void setQuery(InputtipsQuery q) { query = q; }

    @Implementation
    protected List<Tip> requestInputtips() throws AMapException {
        return tips();
    }

    @Implementation
    protected void requestInputtipsAsyn() {
        boolean blank = query == null || query.getKeyword() == null || query.getKeyword().trim().isEmpty();
        int code = blank ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        List<Tip> r = code == 1000 ? tips() : new ArrayList<>();
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onGetInputtips(r, code); });
    }

    private List<Tip> tips() {
        List<Tip> r = new ArrayList<>();
        for (Places.Place p : Places.search(query.getKeyword())) {
            Tip t = new Tip();
            t.setName(p.name);
            t.setAddress(p.address());
            t.setDistrict(p.city + p.district);
            t.setPostion(new LatLonPoint(p.lat, p.lon));
            r.add(t);
        }
        return r;
    }
}
