/*
 * Checks and requests Android runtime permissions through the support library compat helpers.
 */
package com.norrito.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil extends ContextWrapper {

  public PermissionUtil(Context context) {
    super(context);
  }

  public boolean hasPermission(String permission) {
    // Below API 23, permissions are granted at install time, so the check always passes.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
      return false;
    } else {
      return true;
    }
  }

  public void requestPermission(
      Activity activity,
      String permission,
      int permissionCode
  ) {
    // Wraps the single permission in a one-element array; the outcome returns to the activity's
    // permission result callback with the same code.
    requestPermission(activity, new String[] {permission}, permissionCode);
  }

  public void requestPermission(
      Activity activity,
      String[] permission,
      int permissionCode
  ) {
    ActivityCompat.requestPermissions(activity, permission, permissionCode);
  }

  public boolean permissionWasGranted(int[] grantResults) {
    // Only the first result is read; an empty array, as from an interrupted request, counts as
    // denied.
    return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
  }
}
