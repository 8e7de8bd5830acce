// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): reads the design width (manifest meta-data design_width_in_dp, default 360) once at start.
package me.jessyan.autosize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {
    static int designWidthInDp;
    static float systemDensity;
    static float systemScaledDensity;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        // Without the meta-data this falls back to 360. The library's init check instead fails
        // when design_width_in_dp is unset.
        int width = 360;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) width = info.metaData.getInt("design_width_in_dp", width);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        systemDensity = system.density;
        systemScaledDensity = system.scaledDensity;
        designWidthInDp = width;
    }
}
