/*
 * Fills a photo grid from a list of ImageItem entries and lets the user select up to six of them.
 * getView inflates or recycles a cell and calls bindView. bindView shows a cached bitmap, asks for
 * an asynchronous load that reports back through imageCallback, or shows a placeholder while
 * loading is disabled. Taps toggle each item's selected flag, keep selectedCount and selectedItems
 * in step and report the count to the listener; a tap past the limit posts message 0 to the
 * supplied handler instead.
 */
package app.photo.adapter.item;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import app.file.Logger;

import com.leo.mhlogin.ui.activity.PickPhotoActivity;
import com.leo.mhlogin.ui.adapter.album.BitmapCache;
import com.valvolor.xiaomo.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ImageGridAdapter extends BaseAdapter {
	private Logger logger = Logger.getLogger(ImageGridAdapter.class) ;
    public Activity activity;
    public List<ImageItem> items ;
    public BitmapCache cache;
    private SelectionListener listener = null;
	/**
	 * Selected items keyed by grid position; the TreeMap keeps them in position order.
	 */
	private Map<Integer, ImageItem> selectedItems 		= new TreeMap<Integer, ImageItem>();
	private Handler handler ;
	/**
	 * Kept apart from selectedItems; only the click handler and setSelectedCount change it.
	 */
	private int selectedCount = 0 ;
    private boolean loadingEnabled = true;

    public interface SelectionListener {

        public void onSelectedCountChanged(int selectedCount);

    }
    public class GridViewHolder {
        private ImageView imageView ;
        private ImageView checkView ;
    }

    public ImageGridAdapter(Activity activity, List<ImageItem> list, Handler handler)
    {
        this.activity = activity;
        cache = BitmapCache.getInstance() ;
        this.items = list ;
        this.handler = handler ;
    }

    private void bindView(final GridViewHolder holder, final int position)
    {
    	try {
            final ImageItem item = this.items.get(position) ;
            // The path tag lets imageCallback discard a bitmap that arrives after this recycled
            // view has been bound to another item.
            holder.imageView.setTag(item.getImagePath());
            
            // Checks the cache first, then starts a load only while loading is enabled, else shows
            // the placeholder, so with loading disabled no new loads start.
            Bitmap cacheBitmap = cache.getCacheBitmap(item.getThumbnailPath(), item.getImagePath());
            if (cacheBitmap != null)
                holder.imageView.setImageBitmap(cacheBitmap);
            else if (loadingEnabled)
                cache.displayBitmap(holder.imageView, item.getThumbnailPath(), item.getImagePath(), imageCallback);
            else
                holder.imageView.setImageResource(R.drawable.tt_default_album_grid_image);

            if (item.isSelected()) {
                holder.checkView.setImageResource(R.drawable.tt_album_img_selected);
            } else {
                holder.checkView.setImageResource(R.drawable.tt_album_img_select_nor);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener()
            {
            	@Override
                public void onClick(View v)
                {
                	String path = items.get(position).getImagePath() ;
                    Bitmap cacheBitmap = cache.getCacheBitmap(path, path);
                    // Identity comparison: a cached bitmap that is the shared default thumbnail
                    // marks an unreadable file, so a toast is shown and the selection is left
                    // unchanged.
                    if (cacheBitmap != null && cacheBitmap == PickPhotoActivity.defaultThumbnail)
                    {
                        Toast.makeText(activity, activity.getResources().getString(R.string.unavailable_image_file), Toast.LENGTH_LONG).show();
                        return ;
                    }
                	
                	// Below six selections any tap toggles; for example at five, selecting raises
                	// the count to six and the next tap on an unselected image goes to the limit
                	// branch.
                	if(selectedCount < 6){
	                    item.setSelected(!item.isSelected());
	                    if (item.isSelected()) {
	                        holder.checkView.setImageResource(R.drawable.tt_album_img_selected);
	                        selectedCount++ ;
	                        if (listener != null) {
	    						listener.onSelectedCountChanged(selectedCount);
	    					}
	                        // Keyed by the position captured when this cell was bound.
	                        selectedItems.put(position, items.get(position)) ;
	                    } else if (!item.isSelected()) {
	                        holder.checkView.setImageResource(R.drawable.tt_album_img_select_nor);
	                        selectedCount-- ;
	                        if (listener != null) {
	    						listener.onSelectedCountChanged(selectedCount);
	    					}
	                        selectedItems.remove(position) ;
	                    }
                	}else if(selectedCount >= 6){
                		if(item.isSelected()){
                            item.setSelected(!item.isSelected());
                            holder.checkView.setImageResource(R.drawable.tt_album_img_select_nor);
                            selectedCount-- ;
	                        if (listener != null) {
	    						listener.onSelectedCountChanged(selectedCount);
	    					}
	                        selectedItems.remove(position) ;
                		}else {
                			Message.obtain(handler, 0).sendToTarget();
						}
                	}
                }
            });
        } catch (Exception e) {
			logger.error(e.getMessage()) ;
		}
    }

    public int getCount()
    {
        return items == null? 0 : items.size();
    }

    public Object getItem(int position)
    {
        return null;
    }
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
    	try {
            View grid ;
            GridViewHolder holder ;

            if(convertView == null){
                holder = new GridViewHolder();

                grid = View.inflate(activity, R.layout.hs_item_image_grid, null);
                holder.imageView = (ImageView) grid.findViewById(R.id.image) ;
                holder.checkView = (ImageView) grid.findViewById(R.id.isselected);
                grid.setTag(holder);
            }else{
                grid = convertView;
                holder = (GridViewHolder) grid.getTag() ;
            }

            this.bindView(holder, position);
            
            // Only the last cell gets 30 pixels of bottom padding; the else branch resets it
            // because a recycled cell may have been the last one before.
            if(this.getCount() -1 == position){
            	grid.setPadding(0, 0, 0, 30) ;
            }else {
            	grid.setPadding(0, 0, 0, 0) ;
            }
            return grid;
        } catch (Exception e) {
        	logger.error(e.getMessage()) ;
        }
		return null;
    }

    public Map<Integer, ImageItem> getSelectedItems()
    {
        return selectedItems;
    }
    
    public int getSelectedCount(){
    	return this.selectedCount ;
    }

    /**
     * Stops new loads and rebinds visible cells, so uncached images show the placeholder;
     * enableImageLoading reverses this.
     */
    public void disableImageLoading()
    {
        loadingEnabled = false;
        notifyDataSetChanged();
    }

    /**
     * A null argument clears the current map in place; a non-null one replaces it by reference.
     * selectedCount is not touched, so callers set it with setSelectedCount.
     */
    public void setSelectedItems(Map<Integer, ImageItem> selectedItems)
    {
    	if(selectedItems == null) {
    		this.selectedItems.clear() ;
    	}else {
            this.selectedItems = selectedItems;
		}
    }
    public void setSelectedCount(int selectedCount)
    {
    	this.selectedCount = selectedCount ;
    }

    public void setListener(SelectionListener listener)
    {
        this.listener = listener;
    }

    public void enableImageLoading() 
    {
        loadingEnabled = true;
        notifyDataSetChanged();
    }


    public BitmapCache.ImageCallback imageCallback = new BitmapCache.ImageCallback()
    {
        public void onImageLoaded(ImageView view, Bitmap bitmap, Object ... params) {
        	try {
        		if(view == null || bitmap == null) {
        			logger.error("callback, bmp null") ;
        			return ;
        		}
                // params[0] is compared with the view's tag, which bindView set to the image path;
                // a mismatch means the view now belongs to another item, so the bitmap is dropped.
                String path = (String) params[0];
                if (path != null && path.equals((String)view.getTag())) 
                    view.setImageBitmap(bitmap);
                else
                	logger.error("callback, bmp not match") ;
            } catch (Exception e) {
            	logger.error(e.getMessage()) ;
            }
        }
    };

	/**设置某个item的选中状态*/
	public void setItemSelected(int position, boolean isSelected) {
		// Changes only the item's flag; selectedCount, selectedItems and the listener are not
		// updated, and the check view shows the new state on its next bind.
		if(this.items != null) {
			this.items.get(position).setSelected(isSelected) ;
		}
	}
}
