/*
 * Caches the child views of an inflated list row so adapter code looks each one up by id only
 * once. get either inflates a new row or, given a recycled convertView, takes back the holder
 * stored in its tag. Recycled rows must therefore have been built by this class for the cast to
 * work. The setters return the holder so calls can be chained.
 */
package app.file;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
    // 存放控件 的 集合
    private SparseArray<View> views;
    // 布局
    private View rootView;

    /**
     * Row index, refreshed each time the holder is reused for another item.
     */
    private int position;

    /**
     * 构造方法中将布局填充
     */
    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        this.position = position;
        // 加载布局
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // 给根布局设置tag，将ViewHolder存储在View中
        rootView.setTag(this);
    }

    /**
     * 获取 ViewHolder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // 复用时更新position
            holder.position = position;
        }
        return holder;
    }

    /**
     * 获取根布局
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 通过控件的id来获取一个控件
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if(view == null) {
            // The first lookup for an id walks the row's view hierarchy. The found view is cached,
            // so repeat calls for that id skip the search.
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides T, so asking for the wrong widget type
        // fails with ClassCastException where the result is assigned.
        return (T)view;
    }

    /**
     * 下面就是给控件赋值（其实就是调用 getView() 方法 获取控件，然后给控件赋值）
     */
    public ViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setBackgroundResource(int viewId, int resId) {
        // Typed as ImageView, so the id must name an ImageView or a subclass, even though only a
        // background is set.
        ImageView view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }


}
