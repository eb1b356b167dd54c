/*
 * greenDAO mapping between FirmwareFile and the table FIRMWARE_FILE, which has only the _id key
 * and a FILE_CONTENT blob. The two bindValues overloads copy an entity into statement parameters 1
 * and 2, readEntity and readKey read it back from a cursor starting at a column offset, and
 * updateKeyAfterInsert puts the new row id into the entity. The column order is fixed across
 * Properties, createTable, the bind indexes and the cursor offsets.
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
 * DAO for table "FIRMWARE_FILE".
 */
public class FirmwareFileDao extends AbstractDao<FirmwareFile, Long> {

    public static final String TABLENAME = "FIRMWARE_FILE";

    /**
     * Properties of entity FirmwareFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 double as the cursor offsets in readEntity and match bind parameters 1
         * and 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileContent = new Property(1, byte[].class, "fileContent", false, "FILE_CONTENT");
    }

    public FirmwareFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FILE_CONTENT has no NOT NULL constraint, so an entity without content is stored with a
        // NULL blob.
        db.execSQL("CREATE TABLE " + constraint + "\"FIRMWARE_FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_CONTENT\" BLOB);"); // 1: fileContent
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FirmwareFile entity) {
        // clearBindings resets both parameters to NULL, so a null fileContent on a reused
        // statement does not keep the previous file's bytes.
        stmt.clearBindings();

        Long id = entity.getId();
        // An entity built with the no-argument constructor has a null id, which leaves _id unbound
        // so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        byte[] fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindBlob(2, fileContent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FirmwareFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        byte[] fileContent = entity.getFileContent();
        if (fileContent != null) {
            stmt.bindBlob(2, fileContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FirmwareFile readEntity(Cursor cursor, int offset) {
        // Both columns are null-checked, so a row with NULL content yields an entity whose
        // fileContent is null, not an empty array.
        FirmwareFile entity = new FirmwareFile( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1) // fileContent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FirmwareFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileContent(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FirmwareFile entity, long rowId) {
        // Storing rowId makes hasKey return true and getKey return the new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FirmwareFile entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FirmwareFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
