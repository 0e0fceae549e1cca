/*
 * Renders a location message row in the chat list. The static inflater picks a layout by
 * direction, and inflating it runs onFinishInflate, which binds the message container and the
 * location image; the inflater then records direction and parent. render hands the message's local
 * path, remote URL and address to the location image. For the sender's own messages, msgSending
 * shows the local file while the message is being sent. The listeners and progress bar are only
 * stored and exposed through getters and setters.
 */
package com.leo.mhlogin.ui.widget.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.file.FileUtil2;

import com.leo.mhlogin.DB.entity.MessageEntity;
import com.leo.mhlogin.DB.entity.UserEntity;
import com.leo.mhlogin.imservice.entity.LocationMessage;
import com.leo.mhlogin.ui.widget.BubbleImageView;
import com.leo.mhlogin.ui.widget.LocationImageView;
import com.leo.mhlogin.ui.widget.MGProgressbar;
import com.valvolor.xiaomo.R;

/**
 * 负责地理位置消息的展示
 */
public class LocationRenderView extends BaseMsgRenderView{
    /**data*/
    private final static String TAG = "LocationRenderView";
    /**Views*/
    private LocationImageView locationImageView;

    private MGProgressbar imageProgress;
    private View mesageLayout;
    private BtnLocationListener btnLocationListener;
    /**Listener*/
    private LocationLoadListener locationLoadListener;
    public LocationRenderView(Context context) {
        super(context);
    }

    public LocationRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*-----------public method-------------*/
    public static LocationRenderView inflater(Context context,ViewGroup parent,boolean isMine){
        Log.e(TAG, "inflater: isMine ==================================================== "+isMine );
        LocationRenderView locationRenderView;
        // Own messages and received messages use separate row layouts.
        int layoutId = isMine? R.layout.tt_mine_location_message_item : R.layout.tt_other_location_message_item;
        // attachToRoot is false, so the row is not added to parent here; the cast needs the
        // layout's root element to be this class.
        locationRenderView = (LocationRenderView) LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This runs before any render call, since render and msgSending both read isMine.
        locationRenderView.setMine(isMine);
        locationRenderView.setParentView(parent);
        return locationRenderView;
    }
    @Override
    public void msgSending( MessageEntity msg) {
        super.msgSending(msg);
        if(isMine){
            // The cast assumes a LocationMessage; any other entity type throws ClassCastException.
            LocationMessage locationMessage = (LocationMessage)msg;
            // The image is pointed at the stored path only when that file exists; otherwise the
            // miss is just logged and the image is left unchanged.
            if(FileUtil2.isFileExist(locationMessage.getPath())){
                // Every hook of this callback is empty, so loading events cause no reaction here.
                locationImageView.getPosition_location().setImageLoaddingCallback(new BubbleImageView.ImageLoaddingCallback() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {}
                    @Override
                    public void onLoadingFailed(String imageUri, View view) {}
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}
                    @Override
                    public void onLoadingCanceled(String imageUri, View view) {}
                });
                locationImageView.getPosition_location().setImageUrl("file://" + locationMessage.getPath());
            }else{
                Log.e(TAG, "msgSendinging: 文件不存在");
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // These lookups run once after inflation; if a layout lacks location_img, render and
        // msgSending fail on a null view.
        mesageLayout = findViewById(R.id.message_layout);
        locationImageView = (LocationImageView)findViewById(R.id.location_img);
    }

    @Override
    public void render(MessageEntity msg, UserEntity fromUser, Context ctx) {
        super.render(msg, fromUser, ctx);
        LocationMessage locationMessage = (LocationMessage)msg;
        // Both the local path and the remote URL are passed, along with the address.
        locationImageView.onStart(locationMessage.getPath(), locationMessage.getUrl(), locationMessage.getAddress());
        if (isMine) {
            // The sender name is hidden only on own rows; other rows leave its visibility as it
            // is.
            name.setVisibility(View.GONE);
        }
    }

    /*-------------getter/setter--------------*/
    public LocationLoadListener getLocationLoadListener() {
        return locationLoadListener;
    }
    public LocationImageView getLocationImageView() {
        return locationImageView;
    }

    public BtnLocationListener getBtnLocationListener() {
        return btnLocationListener;
    }

    public MGProgressbar getImageProgress() {
        return imageProgress;
    }

    public View getMesageLayout() {
        return mesageLayout;
    }

    public void setLocationLoadListener(LocationLoadListener locationLoadListener) {
        this.locationLoadListener = locationLoadListener;
    }

    public void setLocationImageView(LocationImageView locationImageView) {
        this.locationImageView = locationImageView;
    }

    public void setBtnLocationListener(BtnLocationListener btnLocationListener) {
        this.btnLocationListener = btnLocationListener;
    }

    public void setImageProgress(MGProgressbar imageProgress) {
        this.imageProgress = imageProgress;
    }

    public void setMesageLayout(View mesageLayout) {
        this.mesageLayout = mesageLayout;
    }



    @Override
    public void setMine(boolean mine) {
        // Only stores the flag, which render and msgSending read.
        isMine = mine;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /*-------------listener---------------*/
    public interface LocationLoadListener {
        void onLoadComplete(String uri);
        void onLoadFailed();
    }

    public interface BtnLocationListener {
        void onMsgSuccess(boolean scanAble, View v);
        void onMsgFailure();
    }
}
