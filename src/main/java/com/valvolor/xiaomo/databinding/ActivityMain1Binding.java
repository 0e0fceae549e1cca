/*
 * Binds the activity_main1 layout, a ConstraintLayout root, to thirteen required views (five
 * ImageViews, four CardViews, a Toolbar and three TextViews) plus twenty-one guidelines. inflate
 * builds the tree and hands it to bind. bind first collects the guidelines with no checks, then
 * runs the required lookups in a fixed order inside a labeled block. The first miss stops the
 * search and is thrown as a NullPointerException carrying its resource name. A returned binding
 * therefore always has its required fields set, while any guideline field may hold null.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

public final class ActivityMain1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Nullable
    public final Guideline guideline;

    @Nullable
    public final Guideline guideline13;

    @Nullable
    public final Guideline guideline15;

    @Nullable
    public final Guideline guideline17;

    @Nullable
    public final Guideline guideline18;

    @Nullable
    public final Guideline guideline19;

    @Nullable
    public final Guideline guideline20;

    @Nullable
    public final Guideline guideline21;

    @Nullable
    public final Guideline guideline22;

    @Nullable
    public final Guideline guideline23;

    @Nullable
    public final Guideline guideline24;

    @Nullable
    public final Guideline guideline25;

    @Nullable
    public final Guideline guideline26;

    @Nullable
    public final Guideline guideline27;

    @Nullable
    public final Guideline guideline28;

    @Nullable
    public final Guideline guideline30;

    @Nullable
    public final Guideline guideline31;

    @Nullable
    public final Guideline guideline32;

    @Nullable
    public final Guideline guideline34;

    @Nullable
    public final Guideline guideline7;

    @Nullable
    public final Guideline guideline8;

    /**
     * From here on every field is required: bind throws before construction if any of these views
     * is absent.
     */
    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    /**
     * Read from id img_backgroud. bind's lookup must keep that exact id to match the layout.
     */
    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final ImageView imgConnectStatusLarge;

    @NonNull
    public final CardView navigationDataProjectionScreen;

    @NonNull
    public final CardView projectionScreen;

    @NonNull
    public final ImageView scan;

    @NonNull
    public final CardView settings;

    @NonNull
    public final CardView timing;

    /**
     * Read from id toolbar2, not from an id named toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvConnectStatus;

    @NonNull
    public final TextView tvDeviceType;

    @NonNull
    public final TextView tvPhontType;

    /**
     * Takes the root and 34 views in field order, 21 guidelines followed by 13 required views.
     * Many adjacent parameters share a type, so a swapped argument would still compile and store
     * the wrong view.
     */
    private ActivityMain1Binding(@NonNull ConstraintLayout rootView,
                                 @Nullable Guideline guideline, @Nullable Guideline guideline13,
                                 @Nullable Guideline guideline15, @Nullable Guideline guideline17,
                                 @Nullable Guideline guideline18, @Nullable Guideline guideline19,
                                 @Nullable Guideline guideline20, @Nullable Guideline guideline21,
                                 @Nullable Guideline guideline22, @Nullable Guideline guideline23,
                                 @Nullable Guideline guideline24, @Nullable Guideline guideline25,
                                 @Nullable Guideline guideline26, @Nullable Guideline guideline27,
                                 @Nullable Guideline guideline28, @Nullable Guideline guideline30,
                                 @Nullable Guideline guideline31, @Nullable Guideline guideline32,
                                 @Nullable Guideline guideline34, @Nullable Guideline guideline7,
                                 @Nullable Guideline guideline8, @NonNull ImageView imageView3,
                                 @NonNull ImageView imageView4, @NonNull ImageView imgBackground,
                                 @NonNull ImageView imgConnectStatusLarge,
                                 @NonNull CardView navigationDataProjectionScreen,
                                 @NonNull CardView projectionScreen, @NonNull ImageView scan,
                                 @NonNull CardView settings, @NonNull CardView timing,
                                 @NonNull Toolbar toolbar, @NonNull TextView tvConnectStatus,
                                 @NonNull TextView tvDeviceType, @NonNull TextView tvPhontType) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.guideline13 = guideline13;
        this.guideline15 = guideline15;
        this.guideline17 = guideline17;
        this.guideline18 = guideline18;
        this.guideline19 = guideline19;
        this.guideline20 = guideline20;
        this.guideline21 = guideline21;
        this.guideline22 = guideline22;
        this.guideline23 = guideline23;
        this.guideline24 = guideline24;
        this.guideline25 = guideline25;
        this.guideline26 = guideline26;
        this.guideline27 = guideline27;
        this.guideline28 = guideline28;
        this.guideline30 = guideline30;
        this.guideline31 = guideline31;
        this.guideline32 = guideline32;
        this.guideline34 = guideline34;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imgBackground = imgBackground;
        this.imgConnectStatusLarge = imgConnectStatusLarge;
        this.navigationDataProjectionScreen = navigationDataProjectionScreen;
        this.projectionScreen = projectionScreen;
        this.scan = scan;
        this.settings = settings;
        this.timing = timing;
        this.toolbar = toolbar;
        this.tvConnectStatus = tvConnectStatus;
        this.tvDeviceType = tvDeviceType;
        this.tvPhontType = tvPhontType;
    }

    /**
     * Returns the same ConstraintLayout that bind received. When inflated with attachToParent
     * true, it is already a child of that parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's own layout params from the XML are not applied
        // against a container, and the view stays unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root. The addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view inflated elsewhere, as long as that view is a ConstraintLayout
     * containing the thirteen required ids.
     */
    @NonNull
    public static ActivityMain1Binding bind(@NonNull View rootView) {
        // Guidelines exist only in some layout variants, so they may be null
        Guideline guideline = rootView.findViewById(R.id.guideline);
        // These lookups sit outside the labeled block and no check follows them. A guideline that
        // is not found therefore never sets id and never causes a throw.
        Guideline guideline13 = rootView.findViewById(R.id.guideline13);
        Guideline guideline15 = rootView.findViewById(R.id.guideline15);
        Guideline guideline17 = rootView.findViewById(R.id.guideline17);
        Guideline guideline18 = rootView.findViewById(R.id.guideline18);
        Guideline guideline19 = rootView.findViewById(R.id.guideline19);
        Guideline guideline20 = rootView.findViewById(R.id.guideline20);
        Guideline guideline21 = rootView.findViewById(R.id.guideline21);
        Guideline guideline22 = rootView.findViewById(R.id.guideline22);
        Guideline guideline23 = rootView.findViewById(R.id.guideline23);
        Guideline guideline24 = rootView.findViewById(R.id.guideline24);
        Guideline guideline25 = rootView.findViewById(R.id.guideline25);
        Guideline guideline26 = rootView.findViewById(R.id.guideline26);
        Guideline guideline27 = rootView.findViewById(R.id.guideline27);
        Guideline guideline28 = rootView.findViewById(R.id.guideline28);
        Guideline guideline30 = rootView.findViewById(R.id.guideline30);
        Guideline guideline31 = rootView.findViewById(R.id.guideline31);
        Guideline guideline32 = rootView.findViewById(R.id.guideline32);
        Guideline guideline34 = rootView.findViewById(R.id.guideline34);
        Guideline guideline7 = rootView.findViewById(R.id.guideline7);
        // All twenty-one results go to the constructor as returned, null or not, so the guideline
        // fields reflect exactly which ones the inflated layout contains.
        Guideline guideline8 = rootView.findViewById(R.id.guideline8);

        // Only the required lookups below use id, to remember which view failed; the guideline
        // lookups above never touch it.
        int id;
        // Each step sets id before findViewById, so a break leaves id on the view that was not
        // found. If imageView3 through scan are present but settings is missing, id ends as
        // R.id.settings, and timing, toolbar2 and the three status texts are never searched.
        missingId: {
            id = R.id.imageView3;
            ImageView imageView3 = rootView.findViewById(R.id.imageView3);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(R.id.imageView4);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.img_backgroud;
            ImageView imgBackground = rootView.findViewById(R.id.img_backgroud);
            if (imgBackground == null) {
                break missingId;
            }

            id = R.id.img_connect_status_large;
            ImageView imgConnectStatusLarge = rootView.findViewById(R.id.img_connect_status_large);
            if (imgConnectStatusLarge == null) {
                break missingId;
            }

            id = R.id.navigation_data_projection_screen;
            CardView navigationDataProjectionScreen = rootView.findViewById(R.id.navigation_data_projection_screen);
            if (navigationDataProjectionScreen == null) {
                break missingId;
            }

            id = R.id.projection_screen;
            CardView projectionScreen = rootView.findViewById(R.id.projection_screen);
            if (projectionScreen == null) {
                break missingId;
            }

            id = R.id.scan;
            ImageView scan = rootView.findViewById(R.id.scan);
            if (scan == null) {
                break missingId;
            }

            id = R.id.settings;
            CardView settings = rootView.findViewById(R.id.settings);
            if (settings == null) {
                break missingId;
            }

            id = R.id.timing;
            CardView timing = rootView.findViewById(R.id.timing);
            if (timing == null) {
                break missingId;
            }

            // A missing toolbar is reported under toolbar2, the layout id, because id is taken
            // from it.
            id = R.id.toolbar2;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar2);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_connect_status;
            TextView tvConnectStatus = rootView.findViewById(R.id.tv_connect_status);
            if (tvConnectStatus == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = rootView.findViewById(R.id.tv_device_type);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_phont_type;
            TextView tvPhontType = rootView.findViewById(R.id.tv_phont_type);
            if (tvPhontType == null) {
                break missingId;
            }

            // Reached only once all thirteen required views exist. The root is cast to
            // ConstraintLayout, so a root of another type throws ClassCastException here.
            return new ActivityMain1Binding((ConstraintLayout) rootView, guideline,
                    guideline13, guideline15, guideline17, guideline18, guideline19, guideline20,
                    guideline21, guideline22, guideline23, guideline24, guideline25, guideline26,
                    guideline27, guideline28, guideline30, guideline31, guideline32, guideline34,
                    guideline7, guideline8, imageView3, imageView4, imgBackground,
                    imgConnectStatusLarge, navigationDataProjectionScreen, projectionScreen, scan,
                    settings, timing, toolbar, tvConnectStatus, tvDeviceType, tvPhontType);
        }
        // getResourceName turns the kept int back into its package:type/entry name, so a missing
        // tv_phont_type yields a message ending in id/tv_phont_type.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers are not forced to catch it, and a partly
        // filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
