/*
 * Shows selector rows with an icon, a name and a second icon, and filters them by a typed string.
 * getFilter lazily creates one NameFilter. Its performFiltering snapshots the list on first use
 * and builds a match list off the UI thread, and publishResults swaps that list into
 * displayedItems. getCount, getItem and getView all read displayedItems, not the list held by the
 * base ArrayAdapter.
 */
package app.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 选择器数据填充适配器
 *
 */
public class SelectorAdapter extends ArrayAdapter<ItemData> implements Filterable {
    /**
     * Holds the rows currently shown; it starts as the constructor's list and is replaced by each
     * filter result.
     */
    private List<ItemData> displayedItems = new ArrayList<>();
    // null until the first filtering takes a snapshot of all items
    private List<ItemData> originalItems;
    /**
     * Guards the snapshot and copies of originalItems, because filtering runs on a worker thread
     * while the UI thread may read the adapter.
     */
    private final Object lock = new Object();
    private NameFilter nameFilter;
    private int layoutResId;

    public SelectorAdapter(@NonNull Context context, int resource, @NonNull List<ItemData> objects) {
        super(context, resource, objects);
        // The caller's list is kept by reference, so later changes to it show up until the first
        // filter result replaces displayedItems.
        displayedItems = objects;
        layoutResId = resource;
    }



    @NonNull
    @Override
    public Filter getFilter() {
        if (nameFilter == null) {
            nameFilter = new NameFilter();
        }
        return nameFilter;
    }

    // The list shows the filtered items.
    @Override
    public int getCount() {
        // Both count and item lookup use displayedItems, so filter results decide what the list
        // shows.
        return displayedItems.size();
    }

    @Override
    public ItemData getItem(int position) {
        return displayedItems.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = null;
        ItemData item = getItem(position);
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.department_name);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.department_more);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getIconResId() and getMoreIconResId() are used as drawable resource ids.
        viewHolder.icon.setImageResource(item.getIconResId());
        viewHolder.moreIcon.setImageResource(item.getMoreIconResId());
        viewHolder.nameText.setText(item.getName());
        return convertView;
    }

    /**
     * 实现过滤器
     */
    public class NameFilter extends Filter {

        private NameFilter() {}

        /**
         * 实现输入时，过滤
         */
        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            FilterResults result = new FilterResults();
            // The first filter run keeps the list shown at that moment as the unfiltered source,
            // and all later filtering works from it.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = displayedItems;
                }
            }
            if (prefix == null || prefix.length() == 0) {
                ArrayList<ItemData> list;
                synchronized (lock) {
                    // An empty or null prefix restores a copy of every original item.
                    list = new ArrayList<>(originalItems);
                }
                result.values = list;
                result.count = list.size();
            } else {
                // 转换成小写，因为我们应该无所谓大小写
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<ItemData> values;
                synchronized (lock) {
                    values = new ArrayList<>(originalItems);
                }
                final int count = values.size();
                final ArrayList<ItemData> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final ItemData item = values.get(i);
                    final String valueText = item.getName().toString().toLowerCase();
                    // 首先匹配字符串的开头或包含
                    if (valueText.startsWith(prefixString) || valueText.indexOf(prefixString) != -1) {
                        newValues.add(item);
                    } else {
                        // 再处理字符串中的每个单词
                        final String[] words = valueText.split(" ");
                        // Falls back to matching the start of each space-separated word. Example:
                        // prefix "Ab" becomes "ab", and "Lab Room" is kept because "lab room"
                        // contains "ab".
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(item);
                                break;
                            }
                        }
                    }
                }
                result.values = newValues;
                result.count = newValues.size();
            }
            return result;
        }

        @Override
        public void publishResults(CharSequence prefix, FilterResults results) {
            //noinspection unchecked
            displayedItems = (List<ItemData>) results.values;
            // A non-empty result refreshes the list; an empty one invalidates it so observers
            // treat the data as gone.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    public class ViewHolder{
        public ImageView icon;
        public ImageView moreIcon;
        public TextView nameText;
    }
}
