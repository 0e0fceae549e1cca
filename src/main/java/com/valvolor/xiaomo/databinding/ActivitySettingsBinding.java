/*
 * Binds the activity_settings layout's views to typed final fields so callers can reach them
 * without their own lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind finds each required child by ID and passes them all to the private constructor, which
 * stores them. Lookups run in a fixed order and stop at the first ID that is absent; that ID's
 * resource name goes into a NullPointerException. After construction nothing changes, and the root
 * is held privately and returned through getRoot.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it receives to ConstraintLayout only after
   * every child lookup has succeeded, so a root of another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every public field below hold views that bind found under rootView. Each is
   * non-null, because bind never calls the constructor if any lookup returned null.
   */
  @NonNull
  public final ImageView imgAboutUs;

  @NonNull
  public final ImageView imgGotoCustomActivity;

  @NonNull
  public final ImageView imgGotoMyCar;

  @NonNull
  public final ImageView imgGotoNotificationSettings;

  @NonNull
  public final ImageView imgSettingsIcon;

  @NonNull
  public final ImageView imgUserFeedback;

  /**
   * Layout containers use two concrete classes, RelativeLayout and LinearLayout. The declared type
   * must match the class of the view with that ID: bind assigns the generic findViewById result to
   * a variable of this type, and a mismatch throws ClassCastException at that assignment.
   */
  @NonNull
  public final RelativeLayout layoutAboutUs;

  @NonNull
  public final RelativeLayout layoutCustomConfig;

  @NonNull
  public final LinearLayout layoutDeviceDpi;

  @NonNull
  public final RelativeLayout layoutMyCar;

  @NonNull
  public final RelativeLayout layoutNotificationSettings;

  @NonNull
  public final LinearLayout layoutSystemModel;

  @NonNull
  public final RelativeLayout layoutUserFeedback;

  @NonNull
  public final LinearLayout layoutVideoBitRate;

  @NonNull
  public final LinearLayout layoutVideoFormat;

  @NonNull
  public final LinearLayout layoutVideoFps;

  @NonNull
  public final LinearLayout layoutVideoKeyFrame;

  @NonNull
  public final LinearLayout layoutVideoResolution;

  /**
   * textView3 and toolbar3 are the raw layout IDs, camel-cased the same way as every other field
   * name.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Typed as the AppCompat Toolbar, so the view with this ID must be that class or a subclass of
   * it, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAboutDescript;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAppMyCarName;

  @NonNull
  public final TextView tvBaseInfo;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvBitRateValue;

  @NonNull
  public final TextView tvCustomConfig;

  @NonNull
  public final TextView tvCustomConfiguration;

  @NonNull
  public final TextView tvDeviceDpi;

  @NonNull
  public final TextView tvDeviceDpiValue;

  @NonNull
  public final TextView tvFps;

  @NonNull
  public final TextView tvFpsValue;

  @NonNull
  public final TextView tvKeyFrameIntervalTime;

  @NonNull
  public final TextView tvKeyFrameIntervalTimeValue;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView tvNotificationSettings;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvResolutionValue;

  @NonNull
  public final TextView tvSystemModel;

  @NonNull
  public final TextView tvUserFeedback;

  @NonNull
  public final TextView tvVideoFormat;

  @NonNull
  public final TextView tvVideoFormatValue;

  /**
   * The fourteen plain View fields, view0 through view13, are declared in string sort order
   * (view1, view10 to view13, then view2). bind looks them up in that order and the constructor
   * receives them in that order.
   */
  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Reachable only through bind, which has already checked every argument for null. Many
   * parameters share a type, so the argument order in bind's call must match this list exactly; a
   * swap would still compile but would store the wrong view in a field.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAboutUs, @NonNull ImageView imgGotoCustomActivity,
      @NonNull ImageView imgGotoMyCar, @NonNull ImageView imgGotoNotificationSettings,
      @NonNull ImageView imgSettingsIcon, @NonNull ImageView imgUserFeedback,
      @NonNull RelativeLayout layoutAboutUs, @NonNull RelativeLayout layoutCustomConfig,
      @NonNull LinearLayout layoutDeviceDpi, @NonNull RelativeLayout layoutMyCar,
      @NonNull RelativeLayout layoutNotificationSettings, @NonNull LinearLayout layoutSystemModel,
      @NonNull RelativeLayout layoutUserFeedback, @NonNull LinearLayout layoutVideoBitRate,
      @NonNull LinearLayout layoutVideoFormat, @NonNull LinearLayout layoutVideoFps,
      @NonNull LinearLayout layoutVideoKeyFrame, @NonNull LinearLayout layoutVideoResolution,
      @NonNull TextView textView3, @NonNull Toolbar toolbar3, @NonNull TextView tvAbout,
      @NonNull TextView tvAboutDescript, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAppMyCarName, @NonNull TextView tvBaseInfo, @NonNull TextView tvBitRate,
      @NonNull TextView tvBitRateValue, @NonNull TextView tvCustomConfig,
      @NonNull TextView tvCustomConfiguration, @NonNull TextView tvDeviceDpi,
      @NonNull TextView tvDeviceDpiValue, @NonNull TextView tvFps, @NonNull TextView tvFpsValue,
      @NonNull TextView tvKeyFrameIntervalTime, @NonNull TextView tvKeyFrameIntervalTimeValue,
      @NonNull TextView tvMyCar, @NonNull TextView tvNotificationSettings,
      @NonNull TextView tvResolution, @NonNull TextView tvResolutionValue,
      @NonNull TextView tvSystemModel, @NonNull TextView tvUserFeedback,
      @NonNull TextView tvVideoFormat, @NonNull TextView tvVideoFormatValue, @NonNull View view0,
      @NonNull View view1, @NonNull View view10, @NonNull View view11, @NonNull View view12,
      @NonNull View view13, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
      @NonNull View view9) {
    this.rootView = rootView;
    this.imgAboutUs = imgAboutUs;
    this.imgGotoCustomActivity = imgGotoCustomActivity;
    this.imgGotoMyCar = imgGotoMyCar;
    this.imgGotoNotificationSettings = imgGotoNotificationSettings;
    this.imgSettingsIcon = imgSettingsIcon;
    this.imgUserFeedback = imgUserFeedback;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCustomConfig = layoutCustomConfig;
    this.layoutDeviceDpi = layoutDeviceDpi;
    this.layoutMyCar = layoutMyCar;
    this.layoutNotificationSettings = layoutNotificationSettings;
    this.layoutSystemModel = layoutSystemModel;
    this.layoutUserFeedback = layoutUserFeedback;
    this.layoutVideoBitRate = layoutVideoBitRate;
    this.layoutVideoFormat = layoutVideoFormat;
    this.layoutVideoFps = layoutVideoFps;
    this.layoutVideoKeyFrame = layoutVideoKeyFrame;
    this.layoutVideoResolution = layoutVideoResolution;
    this.textView3 = textView3;
    this.toolbar3 = toolbar3;
    this.tvAbout = tvAbout;
    this.tvAboutDescript = tvAboutDescript;
    this.tvAboutUs = tvAboutUs;
    this.tvAppMyCarName = tvAppMyCarName;
    this.tvBaseInfo = tvBaseInfo;
    this.tvBitRate = tvBitRate;
    this.tvBitRateValue = tvBitRateValue;
    this.tvCustomConfig = tvCustomConfig;
    this.tvCustomConfiguration = tvCustomConfiguration;
    this.tvDeviceDpi = tvDeviceDpi;
    this.tvDeviceDpiValue = tvDeviceDpiValue;
    this.tvFps = tvFps;
    this.tvFpsValue = tvFpsValue;
    this.tvKeyFrameIntervalTime = tvKeyFrameIntervalTime;
    this.tvKeyFrameIntervalTimeValue = tvKeyFrameIntervalTimeValue;
    this.tvMyCar = tvMyCar;
    this.tvNotificationSettings = tvNotificationSettings;
    this.tvResolution = tvResolution;
    this.tvResolutionValue = tvResolutionValue;
    this.tvSystemModel = tvSystemModel;
    this.tvUserFeedback = tvUserFeedback;
    this.tvVideoFormat = tvVideoFormat;
    this.tvVideoFormatValue = tvVideoFormatValue;
    this.view0 = view0;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns on every call the same ConstraintLayout object that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment. With a null parent the
   * inflater has no parent from which to build layout params for the root.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested, so the call returns the
    // layout's own root rather than parent, and that root is what bind needs. Passing parent still
    // lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID fails here. If attachment was requested, the root has already been added to
    // parent by this point.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the IDs, not only one just inflated. findViewById on
   * rootView also checks rootView itself.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that,
    // after a break, it still names the view that was not found.
    int id;
    // Each null result breaks out of this labeled block, which skips the constructor call and
    // falls through to the error path below it.
    missingId: {
      // Lookups run top to bottom and stop at the first null, so only the first missing ID in this
      // order is reported. Example: if both tv_fps and view5 are absent, the search stops at
      // tv_fps, and id holds R.id.tv_fps when the exception is built.
      id = R.id.img_about_us;
      ImageView imgAboutUs = rootView.findViewById(id);
      if (imgAboutUs == null) {
        break missingId;
      }

      id = R.id.img_goto_custom_activity;
      ImageView imgGotoCustomActivity = rootView.findViewById(id);
      if (imgGotoCustomActivity == null) {
        break missingId;
      }

      id = R.id.img_goto_my_car;
      ImageView imgGotoMyCar = rootView.findViewById(id);
      if (imgGotoMyCar == null) {
        break missingId;
      }

      id = R.id.img_goto_notification_settings;
      ImageView imgGotoNotificationSettings = rootView.findViewById(id);
      if (imgGotoNotificationSettings == null) {
        break missingId;
      }

      id = R.id.img_settings_icon;
      ImageView imgSettingsIcon = rootView.findViewById(id);
      if (imgSettingsIcon == null) {
        break missingId;
      }

      id = R.id.img_user_feedback;
      ImageView imgUserFeedback = rootView.findViewById(id);
      if (imgUserFeedback == null) {
        break missingId;
      }

      id = R.id.layout_about_us;
      RelativeLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layout_custom_config;
      RelativeLayout layoutCustomConfig = rootView.findViewById(id);
      if (layoutCustomConfig == null) {
        break missingId;
      }

      id = R.id.layout_device_dpi;
      LinearLayout layoutDeviceDpi = rootView.findViewById(id);
      if (layoutDeviceDpi == null) {
        break missingId;
      }

      id = R.id.layout_my_car;
      RelativeLayout layoutMyCar = rootView.findViewById(id);
      if (layoutMyCar == null) {
        break missingId;
      }

      id = R.id.layout_notification_settings;
      RelativeLayout layoutNotificationSettings = rootView.findViewById(id);
      if (layoutNotificationSettings == null) {
        break missingId;
      }

      id = R.id.layout_system_model;
      LinearLayout layoutSystemModel = rootView.findViewById(id);
      if (layoutSystemModel == null) {
        break missingId;
      }

      id = R.id.layout_user_feedback;
      RelativeLayout layoutUserFeedback = rootView.findViewById(id);
      if (layoutUserFeedback == null) {
        break missingId;
      }

      id = R.id.layout_video_bit_rate;
      LinearLayout layoutVideoBitRate = rootView.findViewById(id);
      if (layoutVideoBitRate == null) {
        break missingId;
      }

      id = R.id.layout_video_format;
      LinearLayout layoutVideoFormat = rootView.findViewById(id);
      if (layoutVideoFormat == null) {
        break missingId;
      }

      id = R.id.layout_video_fps;
      LinearLayout layoutVideoFps = rootView.findViewById(id);
      if (layoutVideoFps == null) {
        break missingId;
      }

      // The resource name has an uppercase K (layout_video_Key_frame), while the field is
      // layoutVideoKeyFrame. Renaming the ID in the layout means changing this reference too, or
      // R.id will not compile.
      id = R.id.layout_video_Key_frame;
      LinearLayout layoutVideoKeyFrame = rootView.findViewById(id);
      if (layoutVideoKeyFrame == null) {
        break missingId;
      }

      id = R.id.layout_video_resolution;
      LinearLayout layoutVideoResolution = rootView.findViewById(id);
      if (layoutVideoResolution == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = rootView.findViewById(id);
      if (toolbar3 == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_about_descript;
      TextView tvAboutDescript = rootView.findViewById(id);
      if (tvAboutDescript == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = rootView.findViewById(id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_app_my_car_name;
      TextView tvAppMyCarName = rootView.findViewById(id);
      if (tvAppMyCarName == null) {
        break missingId;
      }

      id = R.id.tv_base_info;
      TextView tvBaseInfo = rootView.findViewById(id);
      if (tvBaseInfo == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate;
      TextView tvBitRate = rootView.findViewById(id);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tv_bit_rate_value;
      TextView tvBitRateValue = rootView.findViewById(id);
      if (tvBitRateValue == null) {
        break missingId;
      }

      id = R.id.tv_custom_config;
      TextView tvCustomConfig = rootView.findViewById(id);
      if (tvCustomConfig == null) {
        break missingId;
      }

      id = R.id.tv_custom_configuration;
      TextView tvCustomConfiguration = rootView.findViewById(id);
      if (tvCustomConfiguration == null) {
        break missingId;
      }

      id = R.id.tv_device_dpi;
      TextView tvDeviceDpi = rootView.findViewById(id);
      if (tvDeviceDpi == null) {
        break missingId;
      }

      id = R.id.tv_device_dpi_value;
      TextView tvDeviceDpiValue = rootView.findViewById(id);
      if (tvDeviceDpiValue == null) {
        break missingId;
      }

      id = R.id.tv_fps;
      TextView tvFps = rootView.findViewById(id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_fps_value;
      TextView tvFpsValue = rootView.findViewById(id);
      if (tvFpsValue == null) {
        break missingId;
      }

      id = R.id.tv_key_frame_interval_time;
      TextView tvKeyFrameIntervalTime = rootView.findViewById(id);
      if (tvKeyFrameIntervalTime == null) {
        break missingId;
      }

      id = R.id.tv_key_frame_interval_time_value;
      TextView tvKeyFrameIntervalTimeValue = rootView.findViewById(id);
      if (tvKeyFrameIntervalTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_my_car;
      TextView tvMyCar = rootView.findViewById(id);
      if (tvMyCar == null) {
        break missingId;
      }

      id = R.id.tv_notification_settings;
      TextView tvNotificationSettings = rootView.findViewById(id);
      if (tvNotificationSettings == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = rootView.findViewById(id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_resolution_value;
      TextView tvResolutionValue = rootView.findViewById(id);
      if (tvResolutionValue == null) {
        break missingId;
      }

      id = R.id.tv_system_model;
      TextView tvSystemModel = rootView.findViewById(id);
      if (tvSystemModel == null) {
        break missingId;
      }

      id = R.id.tv_user_feedback;
      TextView tvUserFeedback = rootView.findViewById(id);
      if (tvUserFeedback == null) {
        break missingId;
      }

      id = R.id.tv_video_format;
      TextView tvVideoFormat = rootView.findViewById(id);
      if (tvVideoFormat == null) {
        break missingId;
      }

      id = R.id.tv_video_format_value;
      TextView tvVideoFormatValue = rootView.findViewById(id);
      if (tvVideoFormatValue == null) {
        break missingId;
      }

      // The plain View lookups follow the same sort order as the field declarations: view0, view1,
      // view10 to view13, then view2 to view9.
      id = R.id.view0;
      View view0 = rootView.findViewById(id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = rootView.findViewById(id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = rootView.findViewById(id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The ConstraintLayout cast throws
      // ClassCastException if the root is another type, which is a different failure from the
      // missing-ID path.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, imgAboutUs,
          imgGotoCustomActivity, imgGotoMyCar, imgGotoNotificationSettings, imgSettingsIcon,
          imgUserFeedback, layoutAboutUs, layoutCustomConfig, layoutDeviceDpi, layoutMyCar,
          layoutNotificationSettings, layoutSystemModel, layoutUserFeedback, layoutVideoBitRate,
          layoutVideoFormat, layoutVideoFps, layoutVideoKeyFrame, layoutVideoResolution, textView3,
          toolbar3, tvAbout, tvAboutDescript, tvAboutUs, tvAppMyCarName, tvBaseInfo, tvBitRate,
          tvBitRateValue, tvCustomConfig, tvCustomConfiguration, tvDeviceDpi, tvDeviceDpiValue,
          tvFps, tvFpsValue, tvKeyFrameIntervalTime, tvKeyFrameIntervalTimeValue, tvMyCar,
          tvNotificationSettings, tvResolution, tvResolutionValue, tvSystemModel, tvUserFeedback,
          tvVideoFormat, tvVideoFormatValue, view0, view1, view10, view11, view12, view13, view2,
          view3, view4, view5, view6, view7, view8, view9);
    }
    // Reached only through a break. getResourceName turns the stored integer into its full name in
    // package:type/entry form, and throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
