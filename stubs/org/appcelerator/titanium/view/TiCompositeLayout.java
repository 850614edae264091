// Stand-in for the Titanium runtime's TiCompositeLayout: lays its children out one after another
// across (horizontal), one under another (vertical), or all from the top left corner (default).
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TiCompositeLayout extends ViewGroup {
    public enum LayoutArrangement { DEFAULT, VERTICAL, HORIZONTAL }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public boolean autoFillsWidth;
        public boolean autoFillsHeight;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }
    }

    private final LayoutArrangement arrangement;

    public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
        super(context);
        this.arrangement = arrangement;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * This stub ignores autoFillsWidth and autoFillsHeight and sets each child at its measured
     * size, unlike Titanium's layout, which applies a child's position and size properties.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (arrangement == LayoutArrangement.HORIZONTAL) {
                left += child.getMeasuredWidth();
            } else if (arrangement == LayoutArrangement.VERTICAL) {
                top += child.getMeasuredHeight();
            }
        }
    }
}
