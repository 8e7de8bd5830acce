// Stand-in for XXPermissions' IPermission (com.hjq.permissions): one Android permission and how to check it on this SDK.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {
    /** The manifest permission requested on this SDK level, or null when none is needed here. */
    String getPermissionName();

    boolean isGranted(Context context);
}
