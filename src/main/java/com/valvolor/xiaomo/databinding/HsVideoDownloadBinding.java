/*
 * Binds the hs_video_download layout, a RelativeLayout root holding seven children. These include
 * a BubbleImageView under cover and a CicrleProgress under progress, next to TextViews and
 * ImageViews. Both inflate overloads produce a tree and always finish in bind. bind resolves the
 * ids in declaration order and builds the binding only after every one is found. The first missing
 * id turns into a NullPointerException carrying its resource name.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.leo.mhlogin.ui.widget.CicrleProgress;
import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file hs_video_download.xml.
 */
public final class HsVideoDownloadBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as BubbleImageView, so callers get that widget's own methods without casting.
     */
    @NonNull
    public final BubbleImageView cover;

    @NonNull
    public final TextView nameSize;

    @NonNull
    public final ImageView play;

    /**
     * Held as CicrleProgress rather than a plain View, matching the type required at lookup.
     */
    @NonNull
    public final CicrleProgress progress;

    @NonNull
    public final TextView timeDuration;

    @NonNull
    public final ImageView videoDownOk;

    @NonNull
    public final ImageView videoStateFailed;

    private HsVideoDownloadBinding(@NonNull RelativeLayout rootView,
            @NonNull BubbleImageView cover, @NonNull TextView nameSize, @NonNull ImageView play,
            @NonNull CicrleProgress progress, @NonNull TextView timeDuration,
            @NonNull ImageView videoDownOk, @NonNull ImageView videoStateFailed) {
        this.rootView = rootView;
        this.cover = cover;
        this.nameSize = nameSize;
        this.play = play;
        this.progress = progress;
        this.timeDuration = timeDuration;
        this.videoDownOk = videoDownOk;
        this.videoStateFailed = videoStateFailed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: a null parent and no attach.
     */
    @NonNull
    public static HsVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's RelativeLayout and not parent;
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.hs_video_download, parent, false);
        if (attachToParent) {
            // Attaching is separate and optional. It needs a non-null parent when attachToParent
            // is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups in a fixed order; only the first gap is reported.
     */
    @NonNull
    public static HsVideoDownloadBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.cover;
            // The generic findViewById casts to BubbleImageView on assignment, so a view of
            // another class here throws a ClassCastException.
            BubbleImageView cover = rootView.findViewById(id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.name_size;
            TextView nameSize = rootView.findViewById(id);
            if (nameSize == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = rootView.findViewById(id);
            if (play == null) {
                break missingId;
            }

            id = R.id.progress;
            // Same rule for CicrleProgress: the wrong class throws a ClassCastException, while an
            // absent view breaks out to the error below.
            CicrleProgress progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.time_duration;
            TextView timeDuration = rootView.findViewById(id);
            if (timeDuration == null) {
                break missingId;
            }

            id = R.id.video_down_ok;
            ImageView videoDownOk = rootView.findViewById(id);
            if (videoDownOk == null) {
                break missingId;
            }

            id = R.id.video_state_failed;
            ImageView videoStateFailed = rootView.findViewById(id);
            if (videoStateFailed == null) {
                break missingId;
            }

            // The cast needs the root to be a RelativeLayout; otherwise a ClassCastException
            // follows even though all seven children were found.
            return new HsVideoDownloadBinding((RelativeLayout) rootView, cover, nameSize, play,
                    progress, timeDuration, videoDownOk, videoStateFailed);
        }
        // For example, if only video_state_failed is missing, all six earlier lookups pass, and
        // the message names package:id/video_state_failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
