/*
 * Extends BaseActivity with helpers for a header holding a title text, tab group, action button
 * and spinner, and forwards activity results to every fragment, including nested child fragments.
 * titleText and spinner are looked up in afterInit, which BaseActivity runs after its init hooks.
 * actionButton, tabGroup, iconView and contentContainer are not assigned in this class, so a
 * subclass must set them before calling the helpers that use them.
 */
package com.leo.mhlogin.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.leo.mhlogin.ui.widget.CustomSpinner;
import com.valvolor.xiaomo.R;

import java.util.Iterator;
import java.util.List;

public abstract class FunctionImplementActivity extends BaseActivity {

    private static final String TAG = "FunctionImplementActivity";
    public static final String ID_KEY = "id";
    public static final String BUTTON_TEXT_KEY           = "button_text";
    /**
     * Public so a subclass can assign it; setActionButtonBackground, resetActionButton and
     * hideActionButton use it directly.
     */
    public              Button actionButton;
    /**
     * Found in afterInit, so the title helpers work only after onCreate has finished.
     */
    private             TextView titleText; // 标题
    public              LinearLayout contentContainer;
    public              RadioGroup tabGroup; // tab 组
    public              ImageView iconView;
    public int pageMode;
    public          CharSequence subtitle = "";
    private         CustomSpinner spinner;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    public FunctionImplementActivity() {
    }


    /**
     * Depth-first: the fragment gets the result before its children. Example: top fragment A with
     * child B and grandchild C; A, then B, then C each get the same request code, result code and
     * intent.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent) {
        fragment.onActivityResult(requestCode, resultCode, intent);
        List fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                Fragment child = (Fragment) it.next();
                if (child != null) {
                    dispatchActivityResult(child, requestCode, resultCode, intent);
                }
            }
        }
    }

    /**
     * The text is cleared so only the drawable shows on the button.
     */
    public void setActionButtonBackground(Drawable drawable) {
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setText(null);
        this.actionButton.setBackground(drawable);
    }

    public void setTitleText(CharSequence charSequence) {
        this.titleText.setText(charSequence);
    }

    /**
     * Title and tabs share the header, so the tab group is hidden first; it becomes INVISIBLE and
     * keeps its space.
     */
    public void showTitleText(String title) {
        hideTabGroup();
        this.titleText.setText(title);
        this.titleText.setVisibility(View.VISIBLE);
    }
    public void setTitleVisible(boolean status) {
        if (!status) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts back the default drawable and hides the button, which undoes setActionButtonBackground.
     */
    public void resetActionButton() {
        this.actionButton.setBackground(getResources().getDrawable(R.drawable.widget_chat_room_checkbox_more_bg));
        this.actionButton.setVisibility(View.GONE);
    }

    public void showTabGroup() {
        this.tabGroup.setVisibility(View.VISIBLE);
    }

    public void showSpinner() {
        this.spinner.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after BaseActivity's initViews, initData and initListeners, so those hooks cannot use
     * titleText or spinner yet.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        titleText = (TextView) findViewById(R.id.title_text);
        spinner = (CustomSpinner) findViewById(R.id.spinner);
    }

    private RadioGroup.OnCheckedChangeListener checkChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            if (supportFragmentManager.getFragments() != null) {
                // getFragments() is read again on each pass rather than copied once.
                for (int index = 0; index < supportFragmentManager.getFragments().size(); index++) {
                    Fragment fragment = supportFragmentManager.getFragments().get(index);
                    if (fragment != null) {
                        dispatchActivityResult(fragment, requestCode, resultCode, intent);
                    }
                }
            }
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("#####", "onNewIntent: 我被重启了    =   " + getLocalClassName());
    }

    public void hideTabGroup() {
        // INVISIBLE rather than GONE, so the tabs keep their layout space; hideActionButton uses
        // GONE instead.
        this.tabGroup.setVisibility(View.INVISIBLE);
    }

    public void hideActionButton() {
        this.actionButton.setVisibility(View.GONE);
    }

    public void hideSpinner() {
        this.spinner.setVisibility(View.INVISIBLE);
    }

    public void onPrimaryClick() {
    }

    public void onSecondaryClick() {
    }

    public abstract void initContent();

    public void onTabClick() {
    }

    public void onTabChecked(RadioGroup radioGroup) {
    }

    public void onSubtitleChanged(CharSequence charSequence) {
    }


    public boolean hasBackAction() {
        return false;
    }

    public abstract void initData2();
}
