/*
 * Wraps the input_emoji_gridview layout, whose root is itself the GridView, so there are no
 * children to look up. inflate creates the tree and passes it to bind, which only rejects null and
 * casts the root.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class InputEmojiGridviewBinding implements ViewBinding {
    @NonNull
    private final GridView rootView;

    private InputEmojiGridviewBinding(@NonNull GridView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GridView getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmojiGridviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters but is added to only when attachToParent is true.
        View root = inflater.inflate(R.layout.input_emoji_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmojiGridviewBinding bind(@NonNull View rootView) {
        // This runs even though the parameter is marked non-null, because the annotation alone
        // does not stop a null from arriving at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a GridView fails here with ClassCastException.
        return new InputEmojiGridviewBinding((GridView) rootView);
    }
}
