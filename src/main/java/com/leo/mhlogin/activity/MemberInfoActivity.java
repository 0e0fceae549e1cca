/*
 * Shows one contact's profile once the IM service connects. The contact is found through the
 * service's contact manager by the "key_peerid" intent extra, and the screen then fills in the
 * name, avatar, department, phone and email. Tapping the phone or email asks for confirmation
 * first, then dials or opens a mail composer; both do nothing when the contact is the logged-in
 * user. The two buttons either open a chat and close this screen, or post a voice-dialing event.
 * The user field is set only in the connection callback, so button taps are ignored until the
 * contact has loaded.
 */
package com.leo.mhlogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.ClientState;
import im.client.app.service.event.VoipEvent;
import app.filetransfer.manager.LoginController;
import im.client.app.service.support.IMServiceConnector;
import app.file.IntentHelper;
import app.file.LogUtil;

import com.leo.mhlogin.DB.entity.DepartmentEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.service.IMService;
import com.leo.mhlogin.ui.widget.IMBaseImageView;
import com.valvolor.xiaomo.R;

import org.greenrobot.eventbus.EventBus;

public class MemberInfoActivity  extends leo3001BaseActivity implements View.OnClickListener{
    private TextView nameView;
    private TextView userInfoView;
    private IMBaseImageView portraitView;
    private UserEntity user;
    private TextView emailView;
    private TextView phoneView;
    private TextView departmentView;
    private Button sendMessageButton;
    private Button sendVoiceButton;
    /**
     * Read from the intent after the service connects; 0 means the extra is missing, and the value
     * is compared with the login id to block mailing or calling oneself.
     */
    private int peerId;
    private static final String TAG = "MemberInfoActivity";
    /**
     * Null until onIMServiceConnected runs; the profile helpers below call it without a null
     * check, so they run only from that callback.
     */
    private IMService imService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_memberinfo;
    }

    /**
     * View的初始化，控件的实例化
     */
    @Override
    public void initViews() {
        nameView = (TextView) findViewById(R.id.name);
        userInfoView = (TextView) findViewById(R.id.userinfo);
        portraitView = (IMBaseImageView) findViewById(R.id.user_portrait);
        phoneView = (TextView) findViewById(R.id.phoneNamber);
        emailView = (TextView) findViewById(R.id.emailNamber);
        departmentView = (TextView) findViewById(R.id.departNamber);
        sendMessageButton = (Button) findViewById(R.id.send_message);
        sendVoiceButton = (Button) findViewById(R.id.send_voice);
    }

    /**
     * 数据的初始化
     */
    @Override
    public void initData() {
        // The profile is filled asynchronously; the views stay empty until the connection callback
        // finds the contact.
        imServiceListener.connect(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the connect call in initData so the service binding is released with the
        // activity.
        imServiceListener.disconnect(this);
    }

    /**
     * 事件监听的处理
     */
    @Override
    public void initListeners() {
        sendMessageButton.setOnClickListener(this);
        sendVoiceButton.setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        showPersonalInfoMode();
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        finish();
    }

    /**
     * 连接IMService
     */
    private final IMServiceConnector imServiceListener = new IMServiceConnector() {
        @Override
        public void onIMServiceConnected() {
            imService = imServiceListener.getIMService();
            if(imService == null){
                LogUtil.w(TAG, "detail#imService is null");
                return;
            }

            Intent intent = getIntent();
            // getIntExtra returns the default 0 when the extra is absent, which the next check
            // treats as an error.
            peerId = intent.getIntExtra("key_peerid", 0);
            if(peerId == 0){
                LogUtil.w(TAG, "detail#intent params error!!!!");
                return;
            }
            // When no contact matches, user stays null and both buttons do nothing.
            user = imService.getContactManager().findContact(peerId);
            if(user == null){
                return;
            }
            showBaseProfile();
            showContactDetails();
        }

        @Override
        public void onServiceDisconnected() {

        }
    };


    private void showBaseProfile(){
        LogUtil.i(TAG, "detail#initBaseProfile");
        nameView.setText(user.getMainName());
        userInfoView.setText("汇信号："+user.getRealName());
        // The contact's main name is used both in the name view and as the screen title.
        this.setTitle(user.getMainName());
        // The placeholder resource is set before the avatar URL is passed to the view.
        portraitView.setDefaultImageRes(R.mipmap.zaixiantouxiang);
        portraitView.setCorner(8);
        portraitView.setImageResource(R.mipmap.zaixiantouxiang);
        portraitView.setImageUrl(user.getAvatar());
    }


    private void showContactDetails(){
        // The department is looked up by the user's department id, and its name fills the
        // department view.
        DepartmentEntity department = imService.getContactManager().findDepartment(user.getDepartmentId());
        departmentView.setText(department.getDepartName());
        phoneView.setText(user.getPhone());
        emailView.setText(user.getEmail());
        IntentHelper.linkify(phoneView);
        IntentHelper.linkify(emailView);
        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no mail or call to oneself
                if(peerId == LoginController.getInstance().getLoginId()){
                    return;
                }
                Activity activity = MemberInfoActivity.this;
                // The dialog text is the confirm_send_email string formatted with the address; on
                // confirm, ACTION_SENDTO with a mailto: URI and empty subject and body opens a
                // mail app.
                IntentHelper.showConfirmDialog(activity, 8,
                        String.format(activity.getString(R.string.confirm_send_email),user.getEmail()),
                        new IntentHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Intent i = new Intent(android.content.Intent.ACTION_SENDTO);
                        i.setData(android.net.Uri.parse("mailto:" + user.getEmail()));
                        i.putExtra(Intent.EXTRA_SUBJECT, "");
                        i.putExtra(Intent.EXTRA_TEXT, "");
                        MemberInfoActivity.this.startActivity(i);
                    }
                });
            }
        });
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same self-check as the email handler: no dialog is shown for one's own entry.
                if(peerId == LoginController.getInstance().getLoginId()){
                    return;
                }
                Activity activity = MemberInfoActivity.this;
                IntentHelper.showConfirmDialog(activity, 8, String.format(activity.getString(R.string.confirm_dial),
                        user.getPhone()), new IntentHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Handler handler = new Handler();
                        // With a zero delay, the dial is posted to the current thread's message
                        // queue and runs after the confirm callback returns, not inside it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IntentHelper.dialPhone(MemberInfoActivity.this, user.getPhone());
                            }
                        }, 0);
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Taps do nothing until the connection callback has loaded the contact.
        if(user == null){
            return;
        }
        switch (v.getId()) {
            case R.id.send_message:
                // The chat is opened by the contact's session key, and this screen finishes so
                // that going back skips it.
                IntentHelper.openChat(this, user.getSessionKey());
                finish();
                break;
            case R.id.send_voice:
                // A voice call is requested by posting the user (type 1, its id) on the event bus;
                // this screen stays open.
                ClientState callee = new ClientState();
                callee.lType = 1;
                callee.lId = user.getPeerId();
                EventBus.getDefault().post(new VoipEvent(VoipEvent.Event.MSG_VOIP_DIALING, callee));
                break;
        }
    }
}
