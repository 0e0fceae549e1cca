/*
 * Serves a fixed list of prebuilt views as ViewPager pages. A view is attached to the container
 * when the pager asks for its position and detached when that page is destroyed, and each page's
 * key object is the view itself.
 */
package com.leo.mhlogin.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MoreViewPagerAdapter extends PagerAdapter {
    private List<View> views;


    public MoreViewPagerAdapter(List<View> views) {
        this.views = views;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
