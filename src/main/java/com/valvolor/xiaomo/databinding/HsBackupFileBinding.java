/*
 * Binds the views of the hs_backup_file layout, which is inflated straight into a parent supplied
 * by the caller. inflate adds the layout's views to that parent and then passes the parent to
 * bind, so the parent is the root that getRoot returns. bind looks up eight child views by id in a
 * fixed order and builds the binding only once all of them are found. The first absent view stops
 * it with a NullPointerException that names its id. The found views stay in public final fields
 * for callers to read and update.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

import java.util.Objects;

/**
 * A view binding class for the layout file hs_backup_file.xml.
 */
public final class HsBackupFileBinding implements ViewBinding {

    /**
     * The view in which the layout's child views were looked up.
     */
    @NonNull
    private final View rootView;

    /**
     * Looked up under the id cancell_or_try. Like every view field here, it is set once in the
     * constructor and is never null after bind succeeds.
     */
    @NonNull
    public final TextView cancelOrTry;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final ImageView fileType;

    @NonNull
    public final TextView open;

    @NonNull
    public final ImageView progressbar;

    @NonNull
    public final TextView upLoadSize;

    @NonNull
    public final ImageView uploadStatus;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private HsBackupFileBinding(@NonNull View rootView, @NonNull TextView cancelOrTry,
            @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull ImageView fileType,
            @NonNull TextView open, @NonNull ImageView progressbar, @NonNull TextView upLoadSize,
            @NonNull ImageView uploadStatus) {
        this.rootView = rootView;
        this.cancelOrTry = cancelOrTry;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
        this.open = open;
        this.progressbar = progressbar;
        this.upLoadSize = upLoadSize;
        this.uploadStatus = uploadStatus;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attachToParent choice here: the layout's views always end up inside parent.
     */
    @NonNull
    public static HsBackupFileBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails before any inflation with a NullPointerException whose message is "parent" when
        // parent is null.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.hs_backup_file, parent);
        // The lookup runs over parent, so the binding's root is parent itself and not a separate
        // layout root.
        return bind(parent);
    }

    /**
     * findViewById searches the given view and all its descendants, so rootView may be any
     * ancestor that holds all eight ids.
     */
    @NonNull
    public static HsBackupFileBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id left in "id" for the error below.
        int id;
        missingId: {
            id = R.id.cancell_or_try;
            TextView cancelOrTry = rootView.findViewById(id);
            if (cancelOrTry == null) {
                break missingId;
            }

            id = R.id.file_name;
            TextView fileName = rootView.findViewById(id);
            if (fileName == null) {
                break missingId;
            }

            id = R.id.file_size;
            TextView fileSize = rootView.findViewById(id);
            if (fileSize == null) {
                break missingId;
            }

            id = R.id.file_type;
            ImageView fileType = rootView.findViewById(id);
            if (fileType == null) {
                break missingId;
            }

            id = R.id.open;
            TextView open = rootView.findViewById(id);
            if (open == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ImageView progressbar = rootView.findViewById(id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.upLoad_size;
            TextView upLoadSize = rootView.findViewById(id);
            if (upLoadSize == null) {
                break missingId;
            }

            id = R.id.upload_status;
            ImageView uploadStatus = rootView.findViewById(id);
            if (uploadStatus == null) {
                break missingId;
            }

            // Reached only when all eight lookups have returned a view.
            return new HsBackupFileBinding(rootView, cancelOrTry, fileName, fileSize, fileType,
                    open, progressbar, upLoadSize, uploadStatus);
        }
        // Turns the numeric id of the first missing view into its resource name, such as
        // package:id/file_size, so the message points to the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
