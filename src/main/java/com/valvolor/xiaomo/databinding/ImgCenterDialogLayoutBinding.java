/*
 * Binds the img_center_dialog_layout layout, a LinearLayout root with five Buttons: cancel,
 * delete, save, savePhoto and share. The inflate overloads create the tree and hand it to bind.
 * bind looks up the five ids in order and builds the binding only if every button is present. The
 * first missing button ends the lookup with a NullPointerException that names its id.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file img_center_dialog_layout.xml.
 */
public final class ImgCenterDialogLayoutBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each button field is fixed at construction, so click listeners can be set on it directly
     * once bind has returned.
     */
    @NonNull
    public final Button cancel;

    @NonNull
    public final Button delete;

    @NonNull
    public final Button save;

    @NonNull
    public final Button savePhoto;

    @NonNull
    public final Button share;

    private ImgCenterDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull Button delete, @NonNull Button save, @NonNull Button savePhoto,
            @NonNull Button share) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.delete = delete;
        this.save = save;
        this.savePhoto = savePhoto;
        this.share = share;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and does not attach.
     */
    @NonNull
    public static ImgCenterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImgCenterDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the returned view is this layout's own root.
        View root = inflater.inflate(R.layout.img_center_dialog_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must contain all five ids and must itself be a LinearLayout for the final cast.
     */
    @NonNull
    public static ImgCenterDialogLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.delete;
            Button delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.save;
            Button save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }

            // The field savePhoto is looked up under the id save_photo.
            id = R.id.save_photo;
            Button savePhoto = rootView.findViewById(id);
            if (savePhoto == null) {
                break missingId;
            }

            id = R.id.share;
            Button share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }

            // Reached only after all five buttons resolve. A root that is not a LinearLayout
            // throws a ClassCastException here.
            return new ImgCenterDialogLayoutBinding((LinearLayout) rootView, cancel, delete, save,
                    savePhoto, share);
        }
        // For example, if delete is absent, cancel has passed, and the message names
        // package:id/delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
