/*
 * Binds the hs_item_image_pick layout, a RelativeLayout root holding two TextViews, count and
 * name, and two ImageViews, imAlbumArrow and image. Each inflate overload creates the tree and
 * ends in bind. bind resolves the four ids in order and builds the binding only when all are
 * present. The first absent id is reported in a NullPointerException by its resource name.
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

import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file hs_item_image_pick.xml.
 */
public final class HsItemImagePickBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView imAlbumArrow;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    private HsItemImagePickBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
            @NonNull ImageView imAlbumArrow, @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.count = count;
        this.imAlbumArrow = imAlbumArrow;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the result is a detached root without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as this layout's root, even when a
        // parent is given for layout params.
        View root = inflater.inflate(R.layout.hs_item_image_pick, parent, false);
        if (attachToParent) {
            // This addView runs only on request and throws a NullPointerException if parent is
            // null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds all four ids, but the final cast needs a
     * RelativeLayout.
     */
    @NonNull
    public static HsItemImagePickBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.count;
            // A view of another class under this id throws a ClassCastException here, because the
            // generic findViewById casts on assignment.
            TextView count = rootView.findViewById(id);
            if (count == null) {
                break missingId;
            }

            id = R.id.im_album_arrow;
            ImageView imAlbumArrow = rootView.findViewById(id);
            if (imAlbumArrow == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Reached only when count, im_album_arrow, image and name all resolved.
            return new HsItemImagePickBinding((RelativeLayout) rootView, count, imAlbumArrow, image, name);
        }
        // For example, if im_album_arrow is missing, the lookup stops before image and name, and
        // the message names package:id/im_album_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
