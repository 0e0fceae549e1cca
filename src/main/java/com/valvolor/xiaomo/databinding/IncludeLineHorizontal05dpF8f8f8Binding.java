/*
 * Wraps the include_line_horizontal_05dp_f8f8f8 layout, which has no child views with ids, so the
 * binding holds only its root view. The inflate overloads build that root and pass it to bind,
 * which checks only that it is non-null. getRoot returns the view as a plain View.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

/**
 * A view binding class for the layout file include_line_horizontal_05dp_f8f8f8.xml.
 */
public final class IncludeLineHorizontal05dpF8f8f8Binding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final View rootView;

    /**
     * The root is the only state.
     */
    private IncludeLineHorizontal05dpF8f8f8Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLineHorizontal05dpF8f8f8Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLineHorizontal05dpF8f8f8Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own root view; parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.include_line_horizontal_05dp_f8f8f8, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLineHorizontal05dpF8f8f8Binding bind(@NonNull View rootView) {
        // With no ids to look up, this is the only check; a null view fails here with the message
        // "rootView".
        Objects.requireNonNull(rootView, "rootView");

        return new IncludeLineHorizontal05dpF8f8f8Binding(rootView);
    }
}
