// Stand-in for XXPermissions' PermissionLists (com.hjq.permissions): the permissions the app asks for.
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {
    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new Runtime(Manifest.permission.CAMERA);
    }

    /** Below Android 13 reading images needs READ_EXTERNAL_STORAGE instead. */
    public static IPermission getReadMediaImagesPermission() {
        return new Runtime(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Below Android 13 there is no runtime permission: granted means notifications are switched on. */
    public static IPermission getPostNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= 33) return new Runtime(Manifest.permission.POST_NOTIFICATIONS);
        return new IPermission() {
            @Override
            public String getPermissionName() {
                return null;
            }

            @Override
            public boolean isGranted(Context context) {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        };
    }

    private static final class Runtime implements IPermission {
        private final String name;

        Runtime(String name) {
            this.name = name;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean isGranted(Context context) {
            return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
