/*
 * Persists Porzioni beans in the PORZIONI table through greenDAO's AbstractDao; each bean is an id
 * plus three nullable Float sizes named piccola, media and grande. createTable fixes the column
 * order, and bindValues, readKey and the two readEntity forms all follow it, with position 0 as
 * the key. Sizes are stored as REAL and read back as float. The DAO holds no session.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Porzioni;

/**
 * DAO for table "PORZIONI".
 */
public class PorzioniDao extends AbstractDao<Porzioni, Long> {

    public static final String TABLENAME = "PORZIONI";

    /**
     * Properties of entity Porzioni.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property positions 0 to 3 serve as cursor offsets in readEntity and, plus one, as bind
         * indexes in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_PORZIONE");
        public final static Property Piccola = new Property(1, Float.class, "piccola", false, "PICCOLA");
        public final static Property Media = new Property(2, Float.class, "media", false, "MEDIA");
        public final static Property Grande = new Property(3, Float.class, "grande", false, "GRANDE");
    }

    public PorzioniDao(DaoConfig config) {
        super(config);
    }

    public PorzioniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, CREATE fails if PORZIONI already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_PORZIONE as INTEGER PRIMARY KEY is the rowid, so a NULL id on insert gets a fresh
        // value.
        db.execSQL("CREATE TABLE " + constraint + "'PORZIONI' (" + //
                "'ID_PORZIONE' INTEGER PRIMARY KEY," + // 0: id
                "'PICCOLA' REAL," + // 1: piccola
                "'MEDIA' REAL," + // 2: media
                "'GRANDE' REAL);"); // 3: grande
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PORZIONI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Porzioni entity) {
        // The statement can be reused, so stale bindings are dropped first; a null size below then
        // stays NULL in the row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float piccola = entity.getPiccola();
        if (piccola != null) {
            // The Float-to-double widening is exact, so 0.5f binds as 0.5.
            stmt.bindDouble(2, piccola);
        }

        Float media = entity.getMedia();
        if (media != null) {
            stmt.bindDouble(3, media);
        }

        Float grande = entity.getGrande();
        if (grande != null) {
            stmt.bindDouble(4, grande);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Porzioni readEntity(Cursor cursor, int offset) {
        // Fields come from offset plus 0 to 3; with offset 4, the grande value is read from column
        // 7.
        Porzioni entity = new Porzioni( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // piccola
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // media
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3) // grande
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Porzioni entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPiccola(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setMedia(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setGrande(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Porzioni entity, long rowId) {
        // Sets the bean's id to the rowId the insert returned, which equals ID_PORZIONE.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Porzioni entity) {
        // A null entity yields null instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
