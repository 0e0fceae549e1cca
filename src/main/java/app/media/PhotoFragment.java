/*
 * Shows one image, given as a URI string, in a zoomable PhotoView. newInstance stores the URI in
 * the fragment arguments. onCreate copies it into photoUrl, and the first onCreateView inflates
 * the layout and loads the image.
 */
package app.media;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvolor.xiaomo.R;

public class PhotoFragment extends Fragment {

    private static final String PHOTO_URL_ARG = "photo_url";

    private PhotoView photoView;
    private View rootView;

    private String photoUrl;

    private void initPhotoView() {
        // This needs rootView already inflated and photoUrl already read in onCreate.
        photoView = rootView.findViewById(R.id.imageview2);
        photoView.setImageURI(Uri.parse(photoUrl));
        // A tap opens the picture full size in the screen the host set.
        photoView.setOnClickListener(v -> startActivity(new Intent(getActivity(), AppConfig.activityClass)
                .putExtra(AppConfig.savePicPathKey, photoUrl)));
    }

    public static PhotoFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(PHOTO_URL_ARG, url);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // This depends on the arguments set by newInstance.
        photoUrl = args.getString(PHOTO_URL_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so a later onCreateView returns the same tree with
        // its image and listener. Because it is inflated with no parent, no layout params come
        // from the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_photoview, null);
            initPhotoView();
        }
        return rootView;
    }
}
