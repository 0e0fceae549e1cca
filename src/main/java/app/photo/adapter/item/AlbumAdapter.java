package app.photo.adapter.item;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.leo.mhlogin.ui.activity.PickPhotoActivity;
import com.leo.mhlogin.ui.adapter.album.BitmapCache;
import com.valvolor.xiaomo.R;

import java.util.List;

/**
 * Album list of the photo picker: each album's first picture, name and count.
 */
public class AlbumAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ImageFolder> folders;
    private final BitmapCache cache = BitmapCache.getInstance();

    public AlbumAdapter(Activity activity, List<ImageFolder> folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.hs_item_image_pick, null);
        }
        ImageFolder folder = folders.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(folder.name);
        ((TextView) convertView.findViewById(R.id.count)).setText(String.valueOf(folder.count));
        final ImageView image = (ImageView) convertView.findViewById(R.id.image);
        image.setImageBitmap(PickPhotoActivity.defaultThumbnail);
        if (folder.images != null && !folder.images.isEmpty()) {
            ImageItem first = folder.images.get(0);
            image.setTag(first.getImagePath());
            Bitmap cached = cache.getCacheBitmap(first.getThumbnailPath(), first.getImagePath());
            if (cached != null) {
                image.setImageBitmap(cached);
            } else {
                cache.displayBitmap(image, first.getThumbnailPath(), first.getImagePath(), new BitmapCache.ImageCallback() {
                    @Override
                    public void onImageLoaded(ImageView view, Bitmap bitmap, Object... params) {
                        // the row may show another album by now
                        if (params[0] != null && params[0].equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
        return convertView;
    }
}
