package app.file;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valvolor.xiaomo.R;

/**
 * Loads a contact's avatar into an image view; without an url the default avatar shows.
 */
public class AvatarLoader {

    public static void loadAvatar(Context context, ImageView view, String url, int gender) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.zaixiantouxiang);
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.zaixiantouxiang)
                .showImageOnFail(R.mipmap.zaixiantouxiang)
                .cacheInMemory(true)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
