package com.hk01.videokit.rn;

import android.view.View;

public class RNHK01VideoKitHelper {

    /**
     * React Native lays out its views itself and does not act on requestLayout, so a native view
     * whose children changed is measured and laid out again here, at its current size and place:
     * its parent if it has one, else the view. Null does nothing.
     */
    public static void rerender(View view) {
        if (view == null) {
            return;
        }
        View target = (view.getParent() instanceof View) ? (View) view.getParent() : view;
        target.measure(View.MeasureSpec.makeMeasureSpec(target.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(target.getHeight(), View.MeasureSpec.EXACTLY));
        target.layout(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
    }
}
