/*
 * Binds the activity_home layout, a RelativeLayout root, to typed fields for its two buttons and
 * one text view, so callers need no lookups of their own. inflate builds the view tree and hands
 * it to bind. bind looks up each child by id inside a labeled block, then either returns a binding
 * holding all three or throws naming the first id it could not find.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final TextView textView;

    private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
            @NonNull Button btnSure, @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the result is the layout root that bind expects. Attaching happens
        // next, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is written before each lookup, so a break leaves id on the missing view. If
        // btn_cancel is present but btn_sure is not, id ends as R.id.btn_sure and textView is
        // never searched.
        missingId: {
            id = R.id.btn_cancel;
            Button btnCancel = rootView.findViewById(R.id.btn_cancel);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button btnSure = rootView.findViewById(R.id.btn_sure);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(R.id.textView);
            if (textView == null) {
                break missingId;
            }

            return new ActivityHomeBinding((RelativeLayout) rootView, btnCancel,
                    btnSure, textView);
        }
        // getResourceName turns the int id back into its package:type/entry name, so the message
        // for that case ends in id/btn_sure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
