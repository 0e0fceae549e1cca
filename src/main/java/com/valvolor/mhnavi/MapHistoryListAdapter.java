/*
 * Shows MapHistoryEntity rows, name and address, in a RecyclerView using the item_navi layout, and
 * forwards a row click as its position and entity to an IHistoryClickListener. setLimit can cap
 * how many rows show without removing any items, while a cap of 0 also empties the list.
 */
package com.valvolor.mhnavi;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.mhnavi.sql.MapHistoryEntity;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

public class MapHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String historyAdapterTag = "MapHistoryListAdapter";
    public IHistoryClickListener clickListener;
    /**
     * Held by reference, so setItems and the list constructor share the caller's list, and
     * setLimit with size 0 clears that same list.
     */
    public List<MapHistoryEntity> items;
    private boolean limited;

    public List<MapHistoryEntity> getItems() {
        return items;
    }

    public void setItems(List<MapHistoryEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(IHistoryClickListener itemClick){
        clickListener = itemClick;
    }

    /**
     * Zero until setLimit is called, and read only while limited is true.
     */
    private int limit;

    public void setLimit(boolean limit, int limitSize) {
        this.limited = limit;
        this.limit = limitSize;
        if (limitSize == 0) {
            if (items != null) {
                items.clear();
            }
        }
        notifyDataSetChanged();
    }

    public MapHistoryListAdapter() {
        items = new ArrayList<>();
    }

    /**
     * Unlike the no-argument constructor, this keeps a null list as null, and getItemCount then
     * reports 0.
     */
    public MapHistoryListAdapter(List<MapHistoryEntity> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with limited true and limit 3 give 3 rows; with limited false all
        // 10 show; a null list gives 0.
        return items != null ? (limited ? Math.min(items.size(), limit) : items.size()) : 0;
    }

    public class NaviViewHolder extends RecyclerView.ViewHolder {
        public NaviViewHolder(@NonNull View itemView) {
            super(itemView);
            pathView = itemView.findViewById(R.id.path);
            nameView = itemView.findViewById(R.id.poi_name);
            addressView = itemView.findViewById(R.id.poi_address);
        }

        public ImageView pathView;
        public TextView nameView;
        public TextView addressView;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates NaviViewHolder.
        NaviViewHolder naviHolder = (NaviViewHolder) holder;
        naviHolder.nameView.setText(items.get(position).getName());
        naviHolder.addressView.setText(items.get(position).getAddress());
        // position is captured at bind time; setClickListener must have been called before any row
        // is clicked, because clickListener is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(historyAdapterTag,"onClick: " + position);
                clickListener.onHistoryClick(position, items.get(position));
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NaviViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navi, parent, false));
    }
}
