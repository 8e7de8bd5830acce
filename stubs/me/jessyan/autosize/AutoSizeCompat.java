// Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan.autosize): rescales density so that the design width fills the screen width.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    /** Does nothing before AutoSize.initCompatMultiProcess. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (AutoSize.designWidthInDp <= 0 || AutoSize.systemDensity <= 0) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = (float) metrics.widthPixels / AutoSize.designWidthInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (AutoSize.systemScaledDensity / AutoSize.systemDensity);
    }
}
