/*
 * Binds the hs_item_chat layout, whose root is a LinearLayout, to six typed child views, among
 * them an IMBaseImageView under contact_portrait. Both inflate overloads build the view tree and
 * always pass its root to bind. bind looks up each id in order and stops at the first missing one
 * with a NullPointerException that names it; otherwise it builds the binding. getRoot returns the
 * same LinearLayout that was inflated or bound, and the fields give direct access to its children.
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

import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

/**
 * A view binding class for the layout file hs_item_chat.xml.
 */
public final class HsItemChatBinding implements ViewBinding {

    /**
     * The root view of the associated layout file.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMBaseImageView contactPortrait;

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

    private HsItemChatBinding(@NonNull LinearLayout rootView,
            @NonNull IMBaseImageView contactPortrait, @NonNull TextView messageBody,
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
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * unattached.
     */
    @NonNull
    public static HsItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsItemChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so parent only supplies layout params. Attaching is done
        // separately below, which keeps root as the layout's own root instead of the parent that
        // an attaching inflate would return.
        View root = inflater.inflate(R.layout.hs_item_chat, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent; with a null parent this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout. Any other view passes the lookups and then fails with a
     * ClassCastException at the cast below.
     */
    @NonNull
    public static HsItemChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.contact_portrait;
            // findViewById is generic, so a view of another class under this id throws a
            // ClassCastException at this assignment instead of being reported as missing.
            IMBaseImageView contactPortrait = rootView.findViewById(id);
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

            // Reached only after all six lookups succeed. The cast matches the LinearLayout return
            // type of getRoot.
            return new HsItemChatBinding((LinearLayout) rootView, contactPortrait, messageBody,
                    messageCountNotify, messageTime, messageTimeNoDisturbView, shopName);
        }
        // For example, if message_time is absent, the earlier ids were found and id still holds
        // message_time, so the message names package:id/message_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
