/*
 * Binds the hs_item_chat_group layout, a LinearLayout root with six children whose avatar under
 * contact_portrait is an IMGroupAvatar. The ids are the same as in the single chat item layout,
 * but each set is checked against its own binding class. Inflation goes through one overload,
 * which always calls bind on the new root. bind fills the fields only when every id resolves. A
 * missing id ends the lookup at once and is reported by its resource name in a
 * NullPointerException.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.leo.mhlogin.ui.widget.IMGroupAvatar;
import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file hs_item_chat_group.xml.
 */
public final class HsItemChatGroupBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMGroupAvatar contactPortrait;

    @NonNull
    public final TextView messageBody;

    @NonNull
    public final TextView messageCountNotify;

    @NonNull
    public final TextView messageTime;

    @NonNull
    public final ImageView messageTimeNoDisturbView;

    @NonNull
    public final TextView shopName;

    private HsItemChatGroupBinding(@NonNull LinearLayout rootView,
            @NonNull IMGroupAvatar contactPortrait, @NonNull TextView messageBody,
            @NonNull TextView messageCountNotify, @NonNull TextView messageTime,
            @NonNull ImageView messageTimeNoDisturbView, @NonNull TextView shopName) {
        this.rootView = rootView;
        this.contactPortrait = contactPortrait;
        this.messageBody = messageBody;
        this.messageCountNotify = messageCountNotify;
        this.messageTime = messageTime;
        this.messageTimeNoDisturbView = messageTimeNoDisturbView;
        this.shopName = shopName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that passes a null parent and no attach, giving a detached tree with no
     * parent layout params.
     */
    @NonNull
    public static HsItemChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsItemChatGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root; parent, when
        // present, only shapes the layout params.
        View root = inflater.inflate(R.layout.hs_item_chat_group, parent, false);
        // The attach happens after inflation, so attachToParent true with a null parent throws a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order. Only the first missing view is reported, even when several are
     * absent.
     */
    @NonNull
    public static HsItemChatGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.contact_portrait;
            // Found by the generic findViewById. A view of another type here fails with a
            // ClassCastException, not the missing-view error.
            IMGroupAvatar contactPortrait = rootView.findViewById(id);
            if (contactPortrait == null) {
                break missingId;
            }

            id = R.id.message_body;
            TextView messageBody = rootView.findViewById(id);
            if (messageBody == null) {
                break missingId;
            }

            id = R.id.message_count_notify;
            TextView messageCountNotify = rootView.findViewById(id);
            if (messageCountNotify == null) {
                break missingId;
            }

            id = R.id.message_time;
            TextView messageTime = rootView.findViewById(id);
            if (messageTime == null) {
                break missingId;
            }

            id = R.id.message_time_no_disturb_view;
            ImageView messageTimeNoDisturbView = rootView.findViewById(id);
            if (messageTimeNoDisturbView == null) {
                break missingId;
            }

            id = R.id.shop_name;
            TextView shopName = rootView.findViewById(id);
            if (shopName == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new HsItemChatGroupBinding((LinearLayout) rootView, contactPortrait, messageBody,
                    messageCountNotify, messageTime, messageTimeNoDisturbView, shopName);
        }
        // The id still holds the last value assigned before the break, which is the id of the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
