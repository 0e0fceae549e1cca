/*
 * Binds the pull_refresh_scroll_view layout, exposing the LinearLayout root and its FrameLayout
 * child foot_ly. inflate creates the tree detached, optionally adds it to a parent, and calls
 * bind. bind looks up foot_ly, which is the only id it checks, and reuses the root itself for the
 * scrollView field.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class PullRefreshScrollViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout footLy;

    /**
     * This field and getRoot() return the same object, so changes made through one are visible
     * through the other.
     */
    @NonNull
    public final LinearLayout scrollView;

    private PullRefreshScrollViewBinding(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout foot_ly,
                                         @NonNull LinearLayout scrollView) {
        this.rootView = rootView;
        this.footLy = foot_ly;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PullRefreshScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PullRefreshScrollViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.pull_refresh_scroll_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only foot_ly is looked up by id. A missing foot_ly throws NullPointerException with its
     * resource name, and a root that is not a LinearLayout throws ClassCastException.
     */
    @NonNull
    public static PullRefreshScrollViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.foot_ly;
            FrameLayout foot_ly = rootView.findViewById(id);
            if (foot_ly == null) {
                break missingId;
            }

            // The root layout is also exposed as the scroll view.
            LinearLayout scrollView = (LinearLayout) rootView;

            // The same cast of rootView fills both the root argument and the scrollView argument.
            return new PullRefreshScrollViewBinding((LinearLayout) rootView, foot_ly,
                    scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
