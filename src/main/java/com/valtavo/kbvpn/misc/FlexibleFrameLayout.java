package com.valtavo.kbvpn.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Redraws its children in one of the fixed orders listed in drawOrders, chosen by drawOrder; this
 * only holds for layouts with at most three children.
 */
public class FlexibleFrameLayout extends FrameLayout {

    public static final int[][] drawOrders = {{0, 1, 2}, {2, 1, 0}};
    public int drawOrder;

    public FlexibleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
	public int getChildDrawingOrder(int childCount, int drawingIndex) {
		// Throws when drawOrder is not 0 or 1, or when there are more than three children. The
		// reverse order is written for three children, so with fewer it counts down from the last.
		return drawOrders[drawOrder][drawingIndex] - drawOrder * (3 - childCount);
	}

    public void setDrawOrder(int drawOrder) {
        this.drawOrder = drawOrder;
        // Changing the order alone does not repaint, so a redraw is requested here.
        invalidate();
    }

}
