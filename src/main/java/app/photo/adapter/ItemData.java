package app.photo.adapter;

/**
 * Holds a name, a more-icon drawable id (moreIconResId) and an icon drawable id (iconResId). The
 * constructor takes moreIconResId before iconResId, which is not field order.
 */
public class ItemData {
	private String name ;
	private int moreIconResId ;
	private int iconResId ;

	public ItemData(String name, int moreIconResId, int iconResId) {
		this.name = name ;
		this.iconResId = iconResId ;
		this.moreIconResId = moreIconResId ;
	}

	public String getName() {
		return this.name;
	}

	public int getMoreIconResId(){
		return this.moreIconResId ;
	}

	public int getIconResId(){
		return this.iconResId ;
	}

	public void setName(String name) {
		this.name = name ;
	}
	public void setMoreIconResId(int moreIconResId) {
		this.moreIconResId = moreIconResId ;
	}
	public void setIconResId(int iconResId) {
		this.iconResId = iconResId ;
	}
}
