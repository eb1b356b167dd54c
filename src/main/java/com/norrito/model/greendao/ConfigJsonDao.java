/*
 * greenDAO mapping between ConfigJson and the table CONFIG_JSON. createTable defines the columns
 * _id, DEVICE_TYPE and JSON; the two bindValues overloads, which share the same logic, copy an
 * entity into statement parameters 1 to 3; readEntity and readKey read a cursor row back starting
 * at a given column offset. After an insert, updateKeyAfterInsert stores the new row id in the
 * entity. The column order must stay the same in Properties, createTable, the bind indexes and the
 * cursor offsets, or values land in the wrong fields.
 */
package com.norrito.model.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONFIG_JSON".
 */
public class ConfigJsonDao extends AbstractDao<ConfigJson, Long> {

    public static final String TABLENAME = "CONFIG_JSON";

    /**
     * Properties of entity ConfigJson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the offsets that readEntity adds to the cursor start; the id
         * property is the primary key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceType = new Property(1, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
    }

    public ConfigJsonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_JSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 1: deviceType
                "\"JSON\" TEXT);"); // 2: json
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigJson entity) {
        // Clearing first leaves skipped parameters as SQL NULL; without it, a reused statement
        // would keep the previous entity's value there.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so on insert SQLite assigns the next row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // deviceType is a primitive int and is always bound, matching the NOT NULL column.
        stmt.bindLong(2, entity.getDeviceType());

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigJson entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDeviceType());

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConfigJson readEntity(Cursor cursor, int offset) {
        ConfigJson entity = new ConfigJson( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // deviceType
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // json
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConfigJson entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceType(cursor.getInt(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConfigJson entity, long rowId) {
        // Writing the row id back makes hasKey return true and getKey return the new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConfigJson entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigJson entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
