/*
 * Shows an array of drawable resource ids as centered images in an adapter view. getView reuses a
 * recycled view's ViewHolder from its tag or builds a new one, then decodes the resource at that
 * position into the holder's ImageView. Decoding runs on every call, with no cache. Any failure is
 * logged and leaves a null bitmap or a null view.
 */
package app.photo.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.file.Logger;

public class ResourceImageAdapter extends BaseAdapter {
	private android.content.Context context = null ;
	private static Logger logger = Logger.getLogger(ResourceImageAdapter.class) ;
	
	private int[] resourceIds = null ;
	public ResourceImageAdapter(android.content.Context context, int[] resourceIds) {
		this.context = context ;
		this.resourceIds = resourceIds ;
	}
	
	/**
	 * Returns null when the id can't be decoded or the position is out of range, because the
	 * exception is caught and logged; setImageBitmap then clears the image.
	 */
	private Bitmap loadBitmap(int position){
		Bitmap bitmap = null ;
		try {
			bitmap = BitmapFactory.decodeResource(this.context.getResources(), resourceIds[position]) ;
		} catch (Exception e) {
			logger.error(e.getMessage()); }
		return bitmap ;
	}
	public class ViewHolder {
		public LinearLayout layout ;
        public ImageView imageView ;
        public ViewHolder(){
        	try {
            	AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT) ; 
                this.layout = new LinearLayout(context);
                this.imageView = new ImageView(context);
                this.layout.setLayoutParams(param);
                this.layout.setOrientation(LinearLayout.VERTICAL);
                this.layout.setGravity(Gravity.CENTER) ;// 居中
                
                // The image gets a fixed 105 by 115 pixel box, centered inside a vertical layout
                // that fills the cell.
                android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(105, 115) ;
                lp.gravity = Gravity.CENTER ;
                this.layout.addView(this.imageView, lp) ;
        	} catch (Exception e) {
        		logger.error(e.getMessage());
			} 
        }
	}
	@Override
	public int getCount() {
		return resourceIds.length ;
	}
	@Override
	public Object getItem(int position) {
		return resourceIds[position] ;
	}
	@Override
	public long getItemId(int position) {
		// The resource id itself serves as the item id.
		return resourceIds[position] ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder v = null;  
		try {
			
	        // With a null context and no recycled view, the else branch reads the tag of a null
	        // view; the exception is caught and null is returned.
	        if(convertView == null && context != null){ 
	        	v = new ViewHolder() ;
	            convertView = v.layout ;
	            
	            if(v.layout != null) convertView.setTag(v);  
	        }else{  
	            v = (ViewHolder) convertView.getTag();  
	        } 

		    if(v != null && convertView != null){
		    	Bitmap bmp = loadBitmap(position) ;
		    	v.imageView.setImageBitmap(bmp);
		        return convertView;  
		    }
		}catch (Exception e) {
			logger.error(e.getMessage());
		}
		return null;
	}

}
