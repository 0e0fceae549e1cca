package app.photo.adapter;

/**
 * Holds a name, a total and a position. The constructor takes total before position, which is not
 * field order.
 */
public class ItemData {
	private String name ;
	private int total ;
	private int position ;

	public ItemData(String name, int total, int position) {
		this.name = name ;
		this.position = position ;
		this.total = total ;
	}

	public String getName() {
		return this.name;
	}

	public int getTotal(){
		return this.total ;
	}

	public int getPosition(){
		return this.position ;
	}

	public void setName(String name) {
		this.name = name ;
	}
	public void setTotal(int total) {
		this.total = total ;
	}
	public void setPosition(int position) {
		this.position = position ;
	}
}
