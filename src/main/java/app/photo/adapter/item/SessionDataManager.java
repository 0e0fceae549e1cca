package app.photo.adapter.item;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's picture albums, read from the media store: one folder per bucket, each with its
 * pictures and their thumbnails.
 */
public class SessionDataManager {

    private static SessionDataManager instance;

    private final ContentResolver resolver;
    private List<ImageFolder> folders;

    private SessionDataManager(Context context) {
        resolver = context.getContentResolver();
    }

    public static synchronized SessionDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the albums again when refresh is true or they were never read.
     */
    public synchronized List<ImageFolder> getImageFolders(boolean refresh) {
        if (folders != null && !refresh) {
            return folders;
        }
        Map<String, String> thumbnails = new HashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                thumbnails.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        Map<String, ImageFolder> buckets = new LinkedHashMap<>();
        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String bucket = cursor.getString(2);
                ImageFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = bucket;
                    folder.images = new ArrayList<>();
                    buckets.put(bucket, folder);
                }
                ImageItem item = new ImageItem();
                item.setImageId(cursor.getString(0));
                item.setImagePath(cursor.getString(1));
                item.setThumbnailPath(thumbnails.get(cursor.getString(0)));
                folder.images.add(item);
                folder.count++;
            }
            cursor.close();
        }
        folders = new ArrayList<>(buckets.values());
        return folders;
    }
}
