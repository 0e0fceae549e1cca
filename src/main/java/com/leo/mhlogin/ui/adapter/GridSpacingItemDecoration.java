package com.leo.mhlogin.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距装饰
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Comments for the grid spacing math; the rules assume each item spans exactly one column.
     */
    private int spanCount;//列数
    private int spacing;//间隔
    private boolean includeEdge;//是否包含边缘

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Example: with 3 columns, position 4 is in column 1.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // Left plus right equals spacing + spacing/spanCount, so every gap and both outer
            // edges come out equal. Example: spacing 30, 3 columns gives (30,10), (20,20),
            // (10,30). Integer division can drop a pixel.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Outer edges get nothing here. Example: spacing 30, 3 columns gives (0,20), (10,10),
            // (20,0), so each inner gap is 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // The first row gets no top offset, so it sits flush with the top.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
