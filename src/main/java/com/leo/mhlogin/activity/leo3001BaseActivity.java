/*
 * Base screen that inflates a subclass layout, runs the subclass init hooks and then inserts a
 * shared title bar as the first child of that layout. It wires the title bar's buttons to
 * overridable click hooks. The show…Mode methods first hide every title-bar widget, then show the
 * subset and labels one screen needs. Title-bar fields are filled only in initTitleBar, which runs
 * last in onCreate. So the mode methods, setTitle and setMessageText work only after onCreate has
 * finished, not inside initViews, initData or initListeners.
 */
package com.leo.mhlogin.activity;

import android.app.ActivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.R;

public abstract class leo3001BaseActivity extends AppCompatActivity {

    private static final String TAG = "leo3001BaseActivity";
    /**
     * Root view inflated from getLayoutId(); initTitleBar casts it to RelativeLayout, so every
     * subclass layout must have a RelativeLayout root.
     */
    public View contentView;

    private ImageView backButton;
    private TextView messageButton;
    private TextView titleText;
    private ImageView mapButton;
    private ImageView moreButton;
    private TextView cancelButton;
    private TextView confirmButton;

    public RelativeLayout titleBar;
    public ActivityManager activityManager;

    /**
     * Any view stored here before onCreate is replaced when initTitleBar looks the back button up
     * by id; the same holds for setMapButton and setMoreButton.
     */
    public void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }

    public void setMapButton(ImageView imageView) {
        this.mapButton = imageView;
    }

    public void setMessageText(CharSequence charSequence) {
        this.messageButton.setText(charSequence);
    }

    public void setMoreButton(ImageView imageView) {
        this.moreButton = imageView;
    }

    /**
     * Applies one visibility to all seven title-bar widgets, GONE when false, so hidden widgets
     * take no space; each mode method calls this with false to start from an empty bar.
     */
    public void setButtonsVisible(boolean z) {
        this.backButton.setVisibility(z ? View.VISIBLE : View.GONE);
        this.messageButton.setVisibility(z ? View.VISIBLE : View.GONE);
        this.titleText.setVisibility(z ? View.VISIBLE : View.GONE);
        this.mapButton.setVisibility(z ? View.VISIBLE : View.GONE);
        this.moreButton.setVisibility(z ? View.VISIBLE : View.GONE);
        this.cancelButton.setVisibility(z ? View.VISIBLE : View.GONE);
        this.confirmButton.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves cancel and confirm hidden; the message button gets a fixed label, but the title text
     * keeps whatever was set before.
     */
    public void showMessageMode() {
        setButtonsVisible(false);
        this.messageButton.setVisibility(View.VISIBLE);
        this.messageButton.setText("消息");
        this.backButton.setVisibility(View.VISIBLE);
        this.mapButton.setVisibility(View.VISIBLE);
        this.moreButton.setVisibility(View.VISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
    }

    public void showCreateGroupMode() {
        setButtonsVisible(false);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText("创建群组");
        this.cancelButton.setVisibility(View.VISIBLE);
        this.confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * The cancel button is relabelled as a back action here, yet a tap still goes to
     * onCancelClick, not onBackClick.
     */
    public void showScheduleMode() {
        setButtonsVisible(false);
        this.backButton.setVisibility(View.VISIBLE);
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText("指挥调度");
        this.cancelButton.setVisibility(View.VISIBLE);
        this.cancelButton.setText("返回");
    }


    /**
     * Order matters: the layout is inflated and set, then initViews, initData and initListeners
     * run, and initTitleBar runs last, so the title bar exists only after the subclass hooks
     * return.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityManager = (ActivityManager) this.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        int contentLayoutId = getLayoutId();
        // A subclass that returns 0 from getLayoutId stops creation here with an exception.
        if (contentLayoutId == 0) {
            throw new IllegalArgumentException("getRootResource方法没有实现，请实现改方法");
        }
        this.contentView = LayoutInflater.from(this).inflate(contentLayoutId, null);
        setContentView(this.contentView);
        initViews();
        initData();
        initListeners();
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The message button is shown with a back label; the click listener sends it to onBackClick,
     * the same as the back icon.
     */
    public void showGroupInfoMode() {
        setButtonsVisible(false);
        this.backButton.setVisibility(View.VISIBLE);
        this.messageButton.setVisibility(View.VISIBLE);
        this.messageButton.setText("返回");
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText("群组信息");
    }

    public void showPersonalInfoMode() {
        setButtonsVisible(false);
        this.moreButton.setVisibility(View.GONE);
        this.backButton.setVisibility(View.VISIBLE);
        this.messageButton.setVisibility(View.VISIBLE);
        this.messageButton.setText("返回");
        this.titleText.setVisibility(View.VISIBLE);
        this.titleText.setText("个人信息");
    }

    /**
     * A subclass may assign titleBar during its init hooks to supply its own bar; the shared title
     * layout is inflated only when the field is still null.
     */
    public void initTitleBar() {
        if (this.titleBar == null) {
            this.titleBar = (RelativeLayout) LayoutInflater.from(this).inflate(com.valvolor.xiaomo.R.layout.leo3001title, null);
        }
        // Width -1 is MATCH_PARENT and the height is a fixed 210 pixels; adding at index 0 makes
        // the bar the first child of the root RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, 210);
        ((RelativeLayout) contentView).addView(this.titleBar, 0, layoutParams);

        // findViewById searches the whole window, so these ids must exist in the inserted bar or
        // in the content layout. The back id comes from the imported R class, while the others
        // come from the app's R; the click listener compares against the same constants.
        this.backButton = findViewById(R.id.back);
        this.messageButton = findViewById(com.valvolor.xiaomo.R.id.xiaoxi);
        this.titleText = findViewById(com.valvolor.xiaomo.R.id.titletag);
        this.mapButton = findViewById(com.valvolor.xiaomo.R.id.map);
        this.moreButton = findViewById(com.valvolor.xiaomo.R.id.gengduo);
        this.cancelButton = findViewById(com.valvolor.xiaomo.R.id.quxiao);
        this.confirmButton = findViewById(com.valvolor.xiaomo.R.id.wancheng);

        this.backButton.setOnClickListener(this.clickListener);
        this.messageButton.setOnClickListener(this.clickListener);
        this.mapButton.setOnClickListener(this.clickListener);
        this.moreButton.setOnClickListener(this.clickListener);
        this.cancelButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);

        // The bar starts fully hidden; a subclass makes it appear by calling one of the show…Mode
        // methods.
        setButtonsVisible(false);
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        titleText.setText(charSequence);
    }


    /**
     * Initialised when the object is built, so it is already non-null when initTitleBar attaches
     * it in onCreate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back) {
                onBackClick();
            } else if (id == com.valvolor.xiaomo.R.id.xiaoxi) {
                onBackClick();
            } else if (id == com.valvolor.xiaomo.R.id.map) {
                onMapClick();
            } else if (id == com.valvolor.xiaomo.R.id.gengduo) {
                onMoreClick();
            } else if (id == com.valvolor.xiaomo.R.id.quxiao) {
                onCancelClick();
            } else if (id == com.valvolor.xiaomo.R.id.wancheng) {
                onConfirmClick();
            }
        }
    };

    public void onBackClick() {
    }

    public void onMapClick() {
    }

    public void onMoreClick() {
    }

    public void onCancelClick() {
    }

    public void onConfirmClick() {
    }


    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();
}
