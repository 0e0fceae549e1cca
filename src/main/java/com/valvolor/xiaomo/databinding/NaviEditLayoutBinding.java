/*
 * Binds the navi_edit_layout tree, which holds two suggestion text fields, four guidelines,
 * several image views and a LinearLayout, to final fields so callers skip repeated findViewById
 * calls. inflate creates the tree without attaching it to the parent, optionally adds it with
 * addView, and then calls bind. bind fetches each required child in a fixed order and throws with
 * the resource name of the first absent id. The private constructor is reached only from bind, so
 * every instance has all fields set.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * Immutable after bind: each public field refers to a view inside the tree returned by getRoot.
 */
public final class NaviEditLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * AutoCompleteTextView fields show a suggestion dropdown while the user types. The adapter
     * that fills that dropdown is supplied by the code using this binding.
     */
    @NonNull
    public final AutoCompleteTextView autoEndEdit;

    @NonNull
    public final AutoCompleteTextView autoStartEdit;

    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final Guideline guideline12;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final ImageView imNaviEditBack;

    @NonNull
    public final ImageView imNaviSwitchAddress;

    /**
     * imageView12 and imageView9 are typed as plain View, so their ids may belong to any view
     * class. Each ImageView field instead needs an ImageView, since the generic findViewById
     * result is cast to the variable's type and a mismatch throws ClassCastException.
     */
    @NonNull
    public final View imageView12;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final View imageView9;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The argument order here must match the call in bind. The four Guideline parameters sit next
     * to each other, so swapping two of them would compile unnoticed.
     */
    private NaviEditLayoutBinding(@NonNull ConstraintLayout rootView,@NonNull AutoCompleteTextView auto_end_edit,
                                  @NonNull AutoCompleteTextView auto_start_edit, @NonNull Guideline guideline10,
                                  @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline5,
                                  @NonNull ImageView im_navi_edit_back, @NonNull ImageView im_navi_switch_address, @NonNull View imageView12,
                                  @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull View imageView9,
                                  @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.autoEndEdit = auto_end_edit;
        this.autoStartEdit = auto_start_edit;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline12 = guideline12;
        this.guideline5 = guideline5;
        this.imNaviEditBack = im_navi_edit_back;
        this.imNaviSwitchAddress = im_navi_switch_address;
        this.imageView12 = imageView12;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.linearLayout = linearLayout;

    }

    /**
     * view must be the layout's root and a ConstraintLayout, because the return statement casts
     * it. The lookups follow field order, so if both guideline11 and imageView8 are missing, only
     * guideline11 is reported.
     */
    @NonNull
    public static NaviEditLayoutBinding bind(@NonNull View view) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // id always holds the id currently being looked up, so a break leaves it pointing at the
        // failed one.
        missingId: {
            id = R.id.auto_end_edit;
            AutoCompleteTextView auto_end_edit = view.findViewById(id);
            if (auto_end_edit == null) {
                break missingId;
            }

            id = R.id.auto_start_edit;
            AutoCompleteTextView auto_start_edit = view.findViewById(id);
            if (auto_start_edit == null) {
                break missingId;
            }

            id = R.id.guideline10;
            Guideline guideline10 = view.findViewById(id);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = view.findViewById(id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = view.findViewById(id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = view.findViewById(id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.im_navi_edit_back;
            ImageView im_navi_edit_back = view.findViewById(id);
            if (im_navi_edit_back == null) {
                break missingId;
            }

            id = R.id.im_navi_switch_address;
            ImageView im_navi_switch_address = view.findViewById(id);
            if (im_navi_switch_address == null) {
                break missingId;
            }

            id = R.id.imageView12;
            View imageView12 = view.findViewById(id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = view.findViewById(id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = view.findViewById(id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            View imageView9 = view.findViewById(id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = view.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            // This is reached only when all 13 lookups found a view.
            return new NaviEditLayoutBinding((ConstraintLayout) view, auto_end_edit, auto_start_edit,
                    guideline10, guideline11, guideline12, guideline5, im_navi_edit_back, im_navi_switch_address,
                    imageView12, imageView7, imageView8, imageView9, linearLayout);
        }
        // The numeric id is turned into its full resource name for the message; an id unknown to
        // these resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NaviEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NaviEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which bind expects,
        // and not the parent.
        View root = inflater.inflate(R.layout.navi_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was given to bind.
        return rootView;
    }
}
