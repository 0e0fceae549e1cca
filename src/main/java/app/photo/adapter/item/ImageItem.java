/*
 * Serializable record of one picture: thumbnail path, full image path, id and a selection flag
 * that the grid adapter toggles.
 */
package app.photo.adapter.item;

import java.io.Serializable;

/**
 * 类名：ImageItem
 * 类说明：图片存储结构
 */
public class ImageItem implements Serializable {
    /**
     * Passed to the cache as the first lookup path; the image path is the second and also becomes
     * the view tag.
     */
    private String thumbnailPath;
    private String imagePath;
    private String imageId;
    /**
     * Starts unselected; the grid shows the selected check mark only while this is true.
     */
    private boolean isSelected 				= false;

    public String getImageId() {
        return imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
