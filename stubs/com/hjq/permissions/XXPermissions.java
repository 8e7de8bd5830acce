// Stand-in for XXPermissions (com.hjq.permissions): checks with the Android permission check and requests through the activity's ActivityResultRegistry.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permissions(List<IPermission> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** Asks for the permissions not held yet; the callback gets granted and denied lists once the user answered. */
    public void request(OnPermissionCallback callback) {
        List<String> names = new ArrayList<>();
        for (IPermission p : permissions) {
            if (!p.isGranted(context) && p.getPermissionName() != null) names.add(p.getPermissionName());
        }
        // Some permissions have no runtime name, such as notifications below Android 13. This stub
        // never asks for them and reports their current state, while XXPermissions opens the
        // matching settings page for such special permissions.
        if (names.isEmpty()) {
            report(callback);
            return;
        }
        // XXPermissions looks for the Activity behind the context it was given. This stub casts
        // the context directly, so it must itself be a ComponentActivity.
        ComponentActivity activity = (ComponentActivity) context;
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    report(callback);
                });
        launcher[0].launch(names.toArray(new String[0]));
    }

    private void report(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission p : permissions) (p.isGranted(context) ? granted : denied).add(p);
        callback.onResult(granted, denied);
    }

    public static boolean isGrantedPermission(Context context, IPermission permission) {
        return permission.isGranted(context);
    }

    public static boolean isGrantedPermissions(Context context, List<IPermission> permissions) {
        for (IPermission p : permissions) if (!p.isGranted(context)) return false;
        return true;
    }

    /** True when a denied permission can no longer be asked for (the system shows no rationale for it). */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<IPermission> permissions) {
        for (IPermission p : permissions) {
            if (p.isGranted(activity)) continue;
            if (p.getPermissionName() == null
                    || !ActivityCompat.shouldShowRequestPermissionRationale(activity, p.getPermissionName())) return true;
        }
        return false;
    }

    /** Opens this app's page in the system settings. */
    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
