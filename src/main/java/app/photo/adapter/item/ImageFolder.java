/*
 * Plain holder for a named folder, its image count and its images.
 */
package app.photo.adapter.item;

import java.util.List;

public class ImageFolder {
    public String name;
    public int count = 0;
    public List<ImageItem> images;
}
