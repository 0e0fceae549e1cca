/*
 * Launches PictureSelectActivity for a result, from either an activity or a fragment. The factory
 * methods record the host and a request code. open, openWithCrop and startPicker all build one
 * intent whose extras carry the crop flag, the target size and the aspect ratio. The result
 * returns to whichever host started the picker.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.valvolor.mhbase.PictureSelectActivity;

import java.lang.ref.WeakReference;

public class PictureSelector
{
	public static final int REQUEST_CODE = 21;
	public static final String RESULT_KEY = "picture_result";
	/**
	 * Both hosts are held weakly, so the selector does not keep them reachable by itself.
	 */
	private final WeakReference<Activity> activityRef;
	private final WeakReference<Fragment> fragmentRef;
	private int requestCode;

	private PictureSelector(Activity activity, int requestCode)
	{
		this(activity, null, requestCode);
	}

	private PictureSelector(Fragment fragment, int requestCode)
	{
		// The intent is built from the fragment's hosting activity, but the fragment is what
		// receives the result.
		this(fragment.getActivity(), fragment, requestCode);
	}

	private PictureSelector(Activity activity, Fragment fragment, int requestCode)
	{
		activityRef = new WeakReference<>(activity);
		fragmentRef = new WeakReference<>(fragment);
		this.requestCode = requestCode;
	}

	public static PictureSelector ofActivity(Activity activity, int requestCode)
	{
		return new PictureSelector(activity, requestCode);
	}

	public static PictureSelector ofFragment(Fragment fragment, int requestCode)
	{
		return new PictureSelector(fragment, requestCode);
	}

	/**
	 * open passes no crop and zeros for every size and ratio.
	 */
	public void open()
	{
		startPicker(false, 0, 0, 0, 0);
	}

	public void openWithCrop(boolean enableCrop)
	{
		startPicker(enableCrop, 0, 0, 0, 0);
	}

	/**
	 * Each value is copied unchanged into its own intent extra, so any defaulting of zero sizes is
	 * left to the picker screen.
	 */
	public void startPicker(boolean enableCrop, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight)
	{
		Activity activity = activityRef.get();
		Fragment fragment = fragmentRef.get();
		Intent intent = new Intent(activity, PictureSelectActivity.class);
		intent.putExtra("enable_crop", enableCrop);
		intent.putExtra("crop_width", cropWidth);
		intent.putExtra("crop_Height", cropHeight);
		intent.putExtra("ratio_Width", ratioWidth);
		intent.putExtra("ratio_Height", ratioHeight);
		// A fragment, when present, takes priority so its onActivityResult sees requestCode;
		// otherwise the activity receives it.
		if(fragment != null)
		{
			fragment.startActivityForResult(intent, requestCode);
		}
		else
		{
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
