/*
 * Looks up drawable and string resources in the app's own package by resource name instead of
 * generated id. The string helpers turn the name into an id, then fetch the text, and fall back to
 * null or to a default the caller gives.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public class AndroidResourcesUtil {

    @DrawableRes
    public static int getDrawableIdByName(Context context, String drawableName) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource of that type and name exists in this package,
        // so callers must check for 0 before using the id.
        return resources.getIdentifier(drawableName, "drawable", context.getPackageName());
    }

    @StringRes
    public static int getStringIdByName(Context context, String idName) {
        Resources resources = context.getResources();
        return resources.getIdentifier(idName, "string", context.getPackageName());
    }

    @Nullable
    public static String getStringByNameOfStringId(Context context, String idName) {
        int id = getStringIdByName(context, idName);
        try {
            // An id of 0 means the name was not found, so getString is never called with it.
            return id != 0 ? context.getResources().getString(id) : null;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static String getStringByNameOfStringId(Context context, String idName, String defaultReturnValue) {
        int id = getStringIdByName(context, idName);
        try {
            // Same lookup as the overload above, but every failure path returns defaultReturnValue
            // instead of null.
            return id != 0 ? context.getResources().getString(id) : defaultReturnValue;
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return defaultReturnValue;
    }

}
