/*
 * Maps the four user categories to a numeric code, a display string resource and fixed arming,
 * disarming and visibility flags. It also converts between these constants and the library's
 * UserCategory in both directions, always through the short numeric code. The round trip only
 * holds while each constant keeps a code different from all the others.
 */
package com.norrito.controller.activities.configuration.users;

import android.support.annotation.StringRes;

import com.norrito.R;

import pl.obdafen.cpxlib.users.UserCategory;

public enum UserCategoryEnume {
    REGULAR(0, R.string.user_regular, true, true, true),
    ADMIN(1, R.string.user_admin, true, true, false),
    NO_DISARM(2, R.string.user_no_disarm, true, false, true),
    INSTALLER(3, R.string.user_installer, true, true, false);
    private int vaule;
    private int resId;
    private boolean arming;
    private boolean disarming;
    private boolean visible;

    public int getResId() {
        return resId;
    }

    public boolean isArming() {
        return arming;
    }

    public boolean isDisarming() {
        return disarming;
    }

    public boolean isVisible() {
        return visible;
    }

    UserCategoryEnume(int vaule, @StringRes int resId, boolean arming, boolean disarming, boolean visible) {
        this.vaule = vaule;
        this.resId = resId;
        this.arming = arming;
        this.disarming = disarming;
        this.visible = visible;
    }

    public int getVaule() {
        return vaule;
    }

    /**
     * Scans every constant and keeps the one whose code matches. An unknown code falls back to
     * REGULAR: 2 gives NO_DISARM, while 9 gives REGULAR.
     */
    public static UserCategoryEnume valueOf(short vaule) {
        UserCategoryEnume value = REGULAR;
        for (UserCategoryEnume categor : UserCategoryEnume.values()) {
            if (categor.getVaule() == vaule) value = categor;
        }
        return value;
    }

    /**
     * Null maps to null; otherwise the code is narrowed to short and handed to the library's
     * UserCategory.valueOf.
     */
    public static UserCategory ToBaseUserCategory(UserCategoryEnume category) {
        if (category == null) {
            return null;
        } else {
            return UserCategory.valueOf((short) category.getVaule());
        }
    }

    /**
     * Declared to return Object, so callers must cast to UserCategoryEnume. Null maps to null, and
     * an unmatched code ends as REGULAR through valueOf(short).
     */
    public static Object valueOf(UserCategory category) {
        if (category == null) {
            return null;
        } else {
            return UserCategoryEnume.valueOf((short) category.getVaule());
        }
    }
}
