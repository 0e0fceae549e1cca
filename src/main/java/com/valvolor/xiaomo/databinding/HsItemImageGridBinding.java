/*
 * Binds the hs_item_image_grid layout, a RelativeLayout root with two ImageViews, image and
 * isSelected. The inflate overloads build the tree and pass it to bind. bind checks the image id
 * first and then isselected, and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file hs_item_image_grid.xml.
 */
public final class HsItemImageGridBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView isSelected;

    private HsItemImageGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
            @NonNull ImageView isSelected) {
        this.rootView = rootView;
        this.image = image;
        this.isSelected = isSelected;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation with a null parent and no attach.
     */
    @NonNull
    public static HsItemImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsItemImageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left to the step below, so root stays the layout's own RelativeLayout.
        View root = inflater.inflate(R.layout.hs_item_image_grid, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsItemImageGridBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The field isSelected is looked up under the lower-case id isselected.
            id = R.id.isselected;
            ImageView isSelected = rootView.findViewById(id);
            if (isSelected == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root; any other root type throws a
            // ClassCastException after both lookups pass.
            return new HsItemImageGridBinding((RelativeLayout) rootView, image, isSelected);
        }
        // Reports only the first missing id; if image is absent, isselected is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
