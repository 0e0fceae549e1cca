/*
 * Binds the input_emoji_board layout, a LinearLayout root that holds a LinearLayout under
 * indicator and a ViewPager under view_pager. Both inflate overloads create the tree and end in
 * bind. bind resolves indicator and then view_pager, and throws a NullPointerException naming the
 * first one it cannot find. Otherwise it returns a binding whose getRoot is the inflated
 * LinearLayout.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file input_emoji_board.xml.
 */
public final class InputEmojiBoardBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final ViewPager viewPager;

    private InputEmojiBoardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout indicator, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputEmojiBoardBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputEmojiBoardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so root is the board's own LinearLayout and not parent.
        View root = inflater.inflate(R.layout.input_emoji_board, parent, false);
        if (attachToParent) {
            // Optional attach; a null parent together with attachToParent true throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputEmojiBoardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.indicator;
            // findViewById also checks the view it is called on, so a root whose own id is
            // indicator would be returned here.
            LinearLayout indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other type throws a ClassCastException after
            // both lookups pass.
            return new InputEmojiBoardBinding((LinearLayout) rootView, indicator, viewPager);
        }
        // If indicator is absent, view_pager is never checked, and the message names
        // package:id/indicator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
