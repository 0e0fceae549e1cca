/*
 * Binds the activity_login layout, a ConstraintLayout root, to its buttons, check box, phone
 * number field, nine guidelines, exit image and text views, plus a nested binding for the
 * send_message_wait include. inflate creates the tree and hands it to bind, which checks twenty
 * children by id in a set order inside a labeled block. Every child is required: the first one not
 * found breaks out with its id kept, and its resource name is thrown in a NullPointerException.
 * Only a complete set reaches the private constructor, so every public field of a returned binding
 * is non-null.
 */
package com.valvolor.xiaomo.databinding;

import android.helper.PhoneNumberEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnLogin;

    @NonNull
    public final TextView btnPasswdLogin;

    @NonNull
    public final TextView btnProblem;

    @NonNull
    public final CheckBox checkBox;

    /**
     * Filled from the view with id editTextTextPersonName, not an id matching this field's name.
     * bind's lookup must change along with that layout id.
     */
    @NonNull
    public final PhoneNumberEditText phoneNumberInput;

    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final Guideline guideline6;

    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final Guideline guideline8;

    @NonNull
    public final Guideline guideline9;

    @NonNull
    public final ImageView imgExit;

    /**
     * Holds a binding for the included layout rather than a plain View. It is built by
     * LoginProgressBinding.bind from the view found under send_message_wait.
     */
    @NonNull
    public final LoginProgressBinding sendMessageWait;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvHelpMe;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Argument order follows the field order and the return call in bind. Several parameters share
     * a type, such as the nine Guidelines and seven TextViews, so a swap would still compile and
     * cross the fields.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLogin,
            @NonNull TextView btnPasswdLogin, @NonNull TextView btnProblem,
            @NonNull CheckBox checkBox, @NonNull PhoneNumberEditText phoneNumberInput,
            @NonNull Guideline guideline10, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3, @NonNull Guideline guideline4,
            @NonNull Guideline guideline5, @NonNull Guideline guideline6,
            @NonNull Guideline guideline7, @NonNull Guideline guideline8,
            @NonNull Guideline guideline9, @NonNull ImageView imgExit,
            @NonNull LoginProgressBinding sendMessageWait, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView tvHelpMe, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnPasswdLogin = btnPasswdLogin;
        this.btnProblem = btnProblem;
        this.checkBox = checkBox;
        this.phoneNumberInput = phoneNumberInput;
        this.guideline10 = guideline10;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.imgExit = imgExit;
        this.sendMessageWait = sendMessageWait;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvHelpMe = tvHelpMe;
        this.tvPrivacy = tvPrivacy;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the return value the layout root that bind needs. The manual addView
        // below then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Every step writes id before findViewById, so whichever lookup returns null leaves id
        // pointing at that view when the block is broken. For example, if all views through
        // checkBox exist but editTextTextPersonName does not, id ends as
        // R.id.editTextTextPersonName, and the guidelines and later views are never searched.
        missingId: {
            id = R.id.btn_login;
            TextView btnLogin = rootView.findViewById(R.id.btn_login);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_passwd_login;
            TextView btnPasswdLogin = rootView.findViewById(R.id.btn_passwd_login);
            if (btnPasswdLogin == null) {
                break missingId;
            }

            id = R.id.btn_problem;
            TextView btnProblem = rootView.findViewById(R.id.btn_problem);
            if (btnProblem == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(R.id.checkBox);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.editTextTextPersonName;
            PhoneNumberEditText phoneNumberInput = rootView.findViewById(R.id.editTextTextPersonName);
            if (phoneNumberInput == null) {
                break missingId;
            }

            // The guidelines are required like the other views, so a layout lacking any one of
            // them makes bind throw.
            id = R.id.guideline10;
            Guideline guideline10 = rootView.findViewById(R.id.guideline10);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(R.id.guideline2);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = rootView.findViewById(R.id.guideline3);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = rootView.findViewById(R.id.guideline4);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = rootView.findViewById(R.id.guideline5);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.guideline6;
            Guideline guideline6 = rootView.findViewById(R.id.guideline6);
            if (guideline6 == null) {
                break missingId;
            }

            id = R.id.guideline7;
            Guideline guideline7 = rootView.findViewById(R.id.guideline7);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.guideline8;
            Guideline guideline8 = rootView.findViewById(R.id.guideline8);
            if (guideline8 == null) {
                break missingId;
            }

            id = R.id.guideline9;
            Guideline guideline9 = rootView.findViewById(R.id.guideline9);
            if (guideline9 == null) {
                break missingId;
            }

            id = R.id.img_exit;
            ImageView imgExit = rootView.findViewById(R.id.img_exit);
            if (imgExit == null) {
                break missingId;
            }

            id = R.id.send_message_wait;
            // Found as a plain View because it is the root of an included layout, then handed to
            // LoginProgressBinding.bind. The null check comes first so that a missing include is
            // reported under this outer id.
            View sendMessageWait = rootView.findViewById(R.id.send_message_wait);
            if (sendMessageWait == null) {
                break missingId;
            }
            // No try surrounds the nested bind, so any exception it throws passes straight to this
            // method's caller.
            LoginProgressBinding binding_sendMessageWait = LoginProgressBinding.bind(sendMessageWait);

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_help_me;
            TextView tvHelpMe = rootView.findViewById(R.id.tv_help_me);
            if (tvHelpMe == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(R.id.tv_privacy);
            if (tvPrivacy == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the root cast expects a
            // ConstraintLayout.
            return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnPasswdLogin,
                    btnProblem, checkBox, phoneNumberInput, guideline10, guideline2, guideline3,
                    guideline4, guideline5, guideline6, guideline7, guideline8, guideline9,
                    imgExit, binding_sendMessageWait, textView2, textView3, tvHelpMe, tvPrivacy);
        }
        // Converts the int id kept from the failed step into its full resource name, such as one
        // ending in id/tv_privacy when only the last lookup fails, and puts it in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
