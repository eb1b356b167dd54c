/*
 * Opens the local database through AvaDaoMaster.UpdateOpenHelper, so creation and upgrades go
 * through its migration steps. It keeps one greenDAO DaoSession, which callers fetch with
 * getSession.
 */
package com.norrito.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norrito.model.greendao.DaoMaster;
import com.norrito.model.greendao.DaoSession;

/**
 * Servicing local database.
 */
public class DatabaseUtil {

    public static final String DATABASE_URL = "avadb";

    private DaoSession session;

    public DatabaseUtil(Context context) {
        initHelper(context);
    }

    /**
     * Initializes DAO object for communicate with database.
     *
     * @param context Application context
     */
    public void initHelper(Context context) {
        AvaDaoMaster.UpdateOpenHelper helper =
                new AvaDaoMaster.UpdateOpenHelper(context, DATABASE_URL);
        // Getting the writable database is what makes the helper create the file or run onUpgrade
        // on a version change, so it must happen before the session is built.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);

        // Each call to initHelper replaces the session, so callers holding the old DaoSession keep
        // using it.
        session = daoMaster.newSession();
    }

    public DaoSession getSession() {
        return session;
    }
}
