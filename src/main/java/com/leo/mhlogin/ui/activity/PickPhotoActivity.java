/*
 * Lists photo albums from SessionDataManager and hands the chosen album's images to
 * ImageGridActivity, started for a result. onCreate loads the data before building the views
 * because the adapter is built with albumList. The chat session key from the launching intent is
 * passed on to the grid, and an OK result from the grid is forwarded unchanged to this activity's
 * caller, closing both screens.
 */
package com.leo.mhlogin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.photo.adapter.item.SessionDataManager;
import app.photo.adapter.item.ImageFolder;
import app.photo.adapter.item.AlbumAdapter;
import app.file.Logger;

import com.valvolor.xiaomo.R;

import java.io.Serializable;
import java.util.List;

/**
 * 选择照片的activity的界面逻辑
 */

public class PickPhotoActivity extends Activity {
	/**
	 * 相册的集合
	 */
	public List<ImageFolder> albumList = null;
	/**
	 * 相册的listview
	 */
	public ListView listView = null;
	/**
	 * 相册的adapter
	 */
	public AlbumAdapter albumAdapter = null;
	/**
	 * 相册数据管理器
	 */
	public SessionDataManager albumManager = null;
	/**
	 * 取消按钮
	 */
	public TextView cancelButton = null;
	/**
	 *默认缩略图
	 */
	public static Bitmap defaultThumbnail;

	public boolean enabled = true;

	private String sessionKey;

	private Logger logger = Logger.getLogger(PickPhotoActivity.class);

	private void initData(){
		// The launching intent must carry extras; getExtras() returns null without them and this
		// line would throw.
		sessionKey = getIntent().getExtras().getString("chat_session_key");
		albumManager = SessionDataManager.getInstance(getApplicationContext());
		albumList = albumManager.getImageFolders(true);
		// Decoded again on each creation and stored in a static field shared by all instances.
		defaultThumbnail = BitmapFactory.decodeResource(getResources(), R.drawable.tt_default_album_grid_image);
	}

	private void initViews(){
		listView = (ListView) findViewById(R.id.list);
		albumAdapter = new AlbumAdapter(this, albumList);
		listView.setAdapter(albumAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent(PickPhotoActivity.this, ImageGridActivity.class);
				// The position indexes albumList directly, the same list given to the adapter; the
				// image list is cast to Serializable so it can travel in the intent.
				intent.putExtra("imagelist",
						(Serializable) albumList.get(position).images);
				intent.putExtra("name",
						albumList.get(position).name);
				intent.putExtra("chat_session_key", sessionKey);
				startActivityForResult(intent, 1);
			}
		});
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel also reports RESULT_OK, but with no data intent; the exit animation is
				// applied after finish().
				setResult(RESULT_OK,null);
				finish();
				overridePendingTransition(R.anim.tt_stay, R.anim.tt_album_exit);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from the grid closes this picker as well, whatever the request code, and
		// hands the grid's picks on to the chat; other results keep the album list open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.debug("pic#PickPhotoActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hs_activity_pick_photo);
		initData();
		initViews();
	}

}
