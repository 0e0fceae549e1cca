/*
 * Supplies prebuilt GridView pages to a ViewPager. Each page is added to the container on demand
 * and removed when it is destroyed, and the GridView itself serves as the page key that
 * isViewFromObject compares.
 */
package com.leo.mhlogin.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import app.file.Logger;

import java.util.List;

/**
 * PageView的适配器
 * 配合GridView使用
 */
public class ViewPageAdapter extends PagerAdapter {
    private Logger logger = Logger.getLogger(ViewPageAdapter.class);

    private List<GridView> pages;


    public ViewPageAdapter(List<GridView> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Failures are only logged, so a bad position leaves the container unchanged.
            container.removeView(pages.get(position));
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // Inserts the page at child index 0. If adding throws, null becomes the page object,
            // which no view passed to isViewFromObject matches.
            container.addView(pages.get(position), 0);
        } catch (Exception e) {
            logger.error(e.getMessage());
            return null;
        }
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
