/*
 * Shows a list of GroupEntity items in a RecyclerView, one dispatch_item row per group displaying
 * its main name, and reports a tap on a row to a GroupClickListener. Each holder looks up its name
 * text and row layout once. onCreateViewHolder attaches the click handler, which finds the group
 * from the holder's current adapter position at click time rather than the position it was bound
 * at.
 */
package com.leo.mhlogin.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leo.mhlogin.DB.entity.GroupEntity;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

public class dispatchAdapter extends RecyclerView.Adapter<dispatchAdapter.GroupViewHolder> {
    private final static String TAG = "dispatchAdapter";
    private List<GroupEntity> groups = new ArrayList<>();
    private Activity activity;
    private GroupClickListener groupClickListener;

    public dispatchAdapter(List<GroupEntity> groups, Activity activity, GroupClickListener groupClickListener) {
        this.groups = groups;
        this.activity = activity;
        this.groupClickListener = groupClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupEntity groupEntity = groups.get(position);
        holder.groupNameView.setText(groupEntity.getMainName());
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispatch_item, parent, false);
        final GroupViewHolder holder = new GroupViewHolder(view);
        holder.groupLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position is NO_POSITION while the row is not tied to current adapter data,
                // such as during a removal, so the click is dropped instead of indexing the list
                // with -1.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                GroupEntity groupEntity = groups.get(adapterPosition);
                groupClickListener.onGroupClick(groupEntity);
            }
        });
        return holder;
    }

    public void setGroups(List<GroupEntity> groups) {
        // Only the reference is swapped and no notify call is made here, so displayed rows change
        // only once the adapter is told to refresh.
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView groupNameView;
        public RelativeLayout groupLayout;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupNameView = (TextView) itemView.findViewById(R.id.group_name);
            groupLayout = (RelativeLayout) itemView.findViewById(R.id.group_layout);
        }
    }
    public interface GroupClickListener {
        void onGroupClick(GroupEntity groupEntity);
    }
}
