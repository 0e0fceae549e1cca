/*
 * Binds the popupwindow_view layout, a LinearLayout root with one TextView called paste, so the
 * popup's content can be reached without a lookup. Both inflate overloads create the tree and pass
 * it to bind. bind checks that paste exists and throws with its resource name if it does not.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class PopupwindowViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView paste;

    /**
     * Only bind calls this constructor, so paste is never null in a created binding.
     */
    private PopupwindowViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView paste) {
        this.rootView = rootView;
        this.paste = paste;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupwindowViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupwindowViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popupwindow_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's LinearLayout root, because the return statement casts it; any
     * other root class throws ClassCastException.
     */
    @NonNull
    public static PopupwindowViewBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the missing view.
        int id;
        missingId: {
            id = R.id.paste;
            TextView paste = rootView.findViewById(id);
            if (paste == null) {
                break missingId;
            }

            return new PopupwindowViewBinding((LinearLayout) rootView, paste);
        }
        // The id is converted to its resource name, so the message says which layout entry is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
