package com.leo.mhlogin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.leo.mhlogin.ui.adapter.MoreViewPagerAdapter;
import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel of the chat screen: pages of emoji grids; a tap reports the emoji's code.
 */
public class EmojiBoard extends LinearLayout {

    private static final int PAGE_SIZE = 20;

    private OnEmojiClickListener listener;

    public EmojiBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.input_emoji_board, this, true);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        final List<String> codes = EmojiManager.getInstance().getCodes();
        List<View> pages = new ArrayList<>();
        for (int start = 0; start < codes.size(); start += PAGE_SIZE) {
            final List<String> page = codes.subList(start, Math.min(codes.size(), start + PAGE_SIZE));
            GridView grid = (GridView) inflater.inflate(R.layout.input_emoji_gridview, pager, false);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return page.size();
                }

                @Override
                public Object getItem(int position) {
                    return page.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.input_emoji_griditem, parent, false);
                    }
                    ((ImageView) convertView.findViewById(R.id.image)).setImageResource(EmojiManager.getInstance().getResId(page.get(position)));
                    return convertView;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onEmojiClick(page.get(position));
                    }
                }
            });
            pages.add(grid);
        }
        pager.setAdapter(new MoreViewPagerAdapter(pages));
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String code);
    }
}
