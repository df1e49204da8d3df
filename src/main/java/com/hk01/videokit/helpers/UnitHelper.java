/*
 * Converts dp to pixels with the system display density read once at class load; the int overload
 * truncates, so 3 dp at 1.5 gives 4.
 */
package com.hk01.videokit.helpers;

import android.content.res.Resources;

public class UnitHelper {
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static float dpToPx(float dp) {
        return dp * density;
    }
    public static int dpToPx(int dp) {
        return (int)(dp * density);
    }
}
