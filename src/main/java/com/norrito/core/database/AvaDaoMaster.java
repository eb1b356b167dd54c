/*
 * Extends the greenDAO DaoMaster with an open helper that upgrades the schema in two steps.
 * onUpgrade first calls createAllTables with ifNotExists set, which adds missing tables and leaves
 * existing tables and their rows in place. It then walks the version-sorted list from
 * getMigrations and runs each migration whose version is above the stored schema version. Each
 * migration implements the private Migration interface and issues raw SQL through the Database
 * handle.
 */
package com.norrito.core.database;

import android.content.Context;

import com.norrito.model.greendao.ConfigTitleDao;
import com.norrito.model.greendao.DaoMaster;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.database.Database;

import pl.obdafen.cpxlib.utils.Logger;

public class AvaDaoMaster extends DaoMaster {
    public AvaDaoMaster(Database db) {
        super(db);
    }

    public static class UpdateOpenHelper
            extends DaoMaster.OpenHelper {
        public UpdateOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Logger.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by adding new tables");
            createAllTables(db, true);

            for (Migration migration : getMigrations()) {
                // Example: upgrading from version 3 runs MigrationV4 because 3 < 4. Upgrading from
                // version 4 or later skips it.
                if (oldVersion < migration.getVersion()) {
                    migration.runMigration(db);
                }
            }
        }

        private List<Migration> getMigrations() {
            List<Migration> migrations = new ArrayList<Migration>();
            migrations.add(new MigrationV4());

            // Sorting ascending by version means migrations run oldest first, whatever order they
            // were added to the list.
            Collections.sort(migrations, new Comparator<Migration>() {
                @Override
                public int compare(final Migration m1, final Migration m2) {
                    return m1.getVersion().compareTo(m2.getVersion());
                }
            });

            return migrations;
        }

        private class MigrationV4 implements Migration {

            @Override
            public Integer getVersion() {
                return 4;
            }

            @Override
            public void runMigration(Database db) {
                // Adds the icon column to CONFIG_TITLE as TEXT. Rows that already exist get no
                // value in it. The column name comes from the DAO property, so it matches what
                // ConfigTitleDao reads and writes.
                db.execSQL(
                        "ALTER TABLE CONFIG_TITLE"
                                + " ADD COLUMN " + ConfigTitleDao.Properties.Icon.columnName + " TEXT"
                );
            }
        }
    }

    private interface Migration {
        public Integer getVersion();

        public void runMigration(Database db);
    }
}
