/*
 * Shows a list of AppInfo rows in a RecyclerView, each row holding an icon, a label, a switch and
 * a text that names the switch state. Tapping a switch flips the row's flag, updates its text at
 * once, and passes a ListenerEntity to NoticeManager, which updates the shared filter map and
 * queues the database write on a background pool. The state texts are loaded through the
 * Application held by NoticeManager, so NoticeManager.starUp must have run before any row is
 * bound.
 */
package com.valvolor.mhnotification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvolor.mhnotification.sql.ListenerEntity;
import com.valvolor.xiaomo.R;

import java.util.List;

/**
 * @Description: 应用信息列表适配器
 */
public class ApplicationAdapter extends RecyclerView.Adapter<ApplicationAdapter.MyHolder> {

    /**
     * May be null; getItemCount then reports 0, so an empty or not-yet-loaded list shows no rows.
     */
    public List<AppInfo> list;

    public ApplicationAdapter(List<AppInfo> list) {
        this.list = list;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;   // 应用图标
        private final TextView appName; //应用名称
        private final TextView appDescribe; //开关描述
        private final Switch aSwitch; //开关

        public MyHolder(@NonNull View v) {
            super(v);
            icon  = v.findViewById(R.id.im_icon);
            appName = v.findViewById(R.id.tv_app_name);
            appDescribe = v.findViewById(R.id.tv_describe);
            aSwitch  = v.findViewById(R.id.sw_switch);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
        // The whole list is swapped with no item diff, so every visible row is rebound.
        notifyDataSetChanged();
    }


    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Rows are recycled, so the switch is set from the model on every bind; otherwise a reused
        // holder would keep the checked state of the row it showed before.
        holder.aSwitch.setChecked(list.get(position).isOpenSwitch());
        holder.appName.setText(list.get(position).getmAppName());
        holder.appDescribe.setText
                (list.get(position).isOpenSwitch() ?
                        NoticeManager.getInstance().getmApplication().getString(R.string.notice_open) :
                        NoticeManager.getInstance().getmApplication().getString(R.string.notice_close));
        holder.icon.setImageDrawable(list.get(position).getmIcon());
        // A click listener is used rather than a checked-change listener, so the setChecked call
        // during binding does not trigger a toggle; each bind replaces the listener left by the
        // holder's previous row.
        holder.aSwitch.setOnClickListener(v -> {
            toggleAppSwitch(position, holder, v);
        });
    }


    /**
     * 开关方法
     * @param position : 列表索引
     * @param holder : 列表绑定数据
     * @param v : view
     */
    private void toggleAppSwitch(int position, MyHolder holder, View v) {
        // The new state is based on the model flag, not on the switch's own checked value.
        // Example: a flag of false leads to switch checked, flag true, the "open" text, and
        // ListenerEntity(package, true) sent to NoticeManager, which inserts the row.
        if (!list.get(position).isOpenSwitch()) {
            holder.aSwitch.setChecked(true);
            list.get(position).setOpenSwitch(true);
            holder.appDescribe.setText(NoticeManager.getInstance().getmApplication().getString(R.string.notice_open));
            NoticeManager.getInstance().NotificationDatabaseChanged(new ListenerEntity(list.get(position).getmPackageName(), true));
        } else {
            holder.aSwitch.setChecked(false);
            list.get(position).setOpenSwitch(false);
            holder.appDescribe.setText(NoticeManager.getInstance().getmApplication().getString(R.string.notice_close));
            NoticeManager.getInstance().NotificationDatabaseChanged(new ListenerEntity(list.get(position).getmPackageName(), false));
        }
    }


    /**
     * 创建holder
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_application, parent, false);

        return new MyHolder(view);
    }

}
