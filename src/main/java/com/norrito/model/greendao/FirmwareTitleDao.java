/*
 * Maps FirmwareTitle objects to rows of the FIRMWARE_TITLE table for greenDAO's AbstractDao, which
 * calls these methods. createTable builds the table, the bindValues overloads copy an entity into
 * a prepared insert or update statement, and readKey and the readEntity methods rebuild keys and
 * entities from cursor rows. All of them depend on one column order, _id first and TITLE second,
 * which the Properties ordinals also follow, so a column change must be made in every one of these
 * places together.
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
 * DAO for table "FIRMWARE_TITLE".
 */
public class FirmwareTitleDao extends AbstractDao<FirmwareTitle, Long> {

    public static final String TABLENAME = "FIRMWARE_TITLE";

    /**
     * Properties of entity FirmwareTitle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }

    public FirmwareTitleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "FIRMWARE_TITLE",
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FIRMWARE_TITLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT);"); // 1: title
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FirmwareTitle entity) {
        // Statements are reused between entities, so bindings are cleared first; a null id or
        // title is then left unbound and is stored as SQL NULL rather than the previous entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, for a raw SQLiteStatement; bind
     * indexes are 1-based while the cursor offsets below are 0-based.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FirmwareTitle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so that a NULL column gives a null key instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FirmwareTitle readEntity(Cursor cursor, int offset) {
        FirmwareTitle entity = new FirmwareTitle( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FirmwareTitle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FirmwareTitle entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so the
        // row id of the insert is the entity's key and is written back into it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FirmwareTitle entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FirmwareTitle entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
