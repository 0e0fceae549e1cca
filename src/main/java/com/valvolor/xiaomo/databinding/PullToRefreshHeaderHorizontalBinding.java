/*
 * Binds the pull_to_refresh_header_horizontal layout, giving typed access to its inner
 * FrameLayout, its ImageView and its ProgressBar. Unlike the other bindings, inflate takes only a
 * required parent: the layout is inflated straight into that parent, and the parent itself becomes
 * the binding's root. bind then searches the parent's subtree for the three ids in a fixed order
 * and throws, naming the first one it could not find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {

    /**
     * This is typed as plain View and is never cast, so any view that contains the three children
     * can serve as the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flInner;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final ProgressBar pullToRefreshProgress;

    private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
            @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
            @NonNull ProgressBar pullToRefreshProgress) {
        this.rootView = rootView;
        this.flInner = flInner;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // requireNonNull throws NullPointerException with the message "parent" before inflation
        // starts, because a parent is required here.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attachToRoot argument, the inflater adds the layout's
        // views to parent and returns parent. The returned view is therefore not needed.
        inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
        // bind receives parent, so getRoot() returns the container the caller supplied rather than
        // a new view.
        return bind(parent);
    }

    @NonNull
    public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_inner;
            FrameLayout flInner = rootView.findViewById(id);
            if (flInner == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = rootView.findViewById(id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_progress;
            ProgressBar pullToRefreshProgress = rootView.findViewById(id);
            if (pullToRefreshProgress == null) {
                break missingId;
            }

            // rootView is stored uncast. The binding is built only after all three lookups have
            // returned non-null views.
            return new PullToRefreshHeaderHorizontalBinding(rootView, flInner,
                    pullToRefreshImage, pullToRefreshProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
