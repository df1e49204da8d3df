/*
 * A text-only button that starts empty, with white text sized at 16 density-independent pixels.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class HK01QualityButton extends AppCompatTextView {

    public HK01QualityButton(Context context) {
        super(context);

        init();
    }

    public HK01QualityButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HK01QualityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Every constructor calls this after super, so XML and code creation style the text the same
     * way.
     */
    protected void init() {
        setText("");
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTextColor(Color.WHITE);
    }
}
