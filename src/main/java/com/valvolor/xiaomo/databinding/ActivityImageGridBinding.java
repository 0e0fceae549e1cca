/*
 * Binds the activity_image_grid layout, whose root is a LinearLayout, to seven typed child views:
 * a back image, a title, cancel, finish and preview texts, a GridView and a top RelativeLayout.
 * inflate builds the tree and passes it to bind. bind looks up every child by id in a fixed order
 * and returns a binding only when all of them are found. The first absent id stops the search and
 * is reported through a NullPointerException carrying its resource name.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityImageGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView baseFragmentTitle;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView finish;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final TextView preview;

    /**
     * Read from id top. The field name and the id differ, so any change to that id in the layout
     * must be matched in bind.
     */
    @NonNull
    public final RelativeLayout topLayout;

    private ActivityImageGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
            @NonNull TextView baseFragmentTitle, @NonNull TextView cancel, @NonNull TextView finish,
            @NonNull GridView gridview, @NonNull TextView preview,
            @NonNull RelativeLayout topLayout) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.baseFragmentTitle = baseFragmentTitle;
        this.cancel = cancel;
        this.finish = finish;
        this.gridview = gridview;
        this.preview = preview;
        this.topLayout = topLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the result is the layout root. Attaching happens
        // next, and needs a parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_image_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageGridBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. With back_btn
        // and base_fragment_title present but cancel absent, id ends as R.id.cancel, and finish,
        // gridview, preview and top are not searched.
        missingId: {
            id = R.id.back_btn;
            ImageView backBtn = rootView.findViewById(R.id.back_btn);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.base_fragment_title;
            TextView baseFragmentTitle = rootView.findViewById(R.id.base_fragment_title);
            if (baseFragmentTitle == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(R.id.cancel);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.finish;
            TextView finish = rootView.findViewById(R.id.finish);
            if (finish == null) {
                break missingId;
            }

            id = R.id.gridview;
            GridView gridview = rootView.findViewById(R.id.gridview);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.preview;
            TextView preview = rootView.findViewById(R.id.preview);
            if (preview == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout topLayout = rootView.findViewById(R.id.top);
            if (topLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type fails here with
            // ClassCastException, after all children were found.
            return new ActivityImageGridBinding((LinearLayout) rootView, backBtn, baseFragmentTitle,
                    cancel, finish, gridview, preview, topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
