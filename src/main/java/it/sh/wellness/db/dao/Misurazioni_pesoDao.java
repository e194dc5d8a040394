/*
 * Stores Misurazioni_peso beans, each an id, a Float and a Date, in the MISURAZIONI_PESO table
 * through greenDAO's AbstractDao. bindValues writes the three fields as statement parameters, and
 * the readEntity forms rebuild them from a cursor in the column order that createTable sets. Dates
 * are stored as epoch milliseconds in an INTEGER column. The DAO keeps no session of its own.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Misurazioni_peso;

import java.util.Date;

/**
 * DAO for table "MISURAZIONI_PESO".
 */
public class Misurazioni_pesoDao extends AbstractDao<Misurazioni_peso, Long> {

    public static final String TABLENAME = "MISURAZIONI_PESO";

    /**
     * Properties of entity Misurazioni_peso.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 2 must match the column order in createTable and the offsets used in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_MISURAZIONE_PESO");
        public final static Property Misura_peso = new Property(1, Float.class, "misura_peso", false, "MISURA_PESO");
        public final static Property Data = new Property(2, Date.class, "data", false, "DATA");
    }

    public Misurazioni_pesoDao(DaoConfig config) {
        super(config);
    }

    public Misurazioni_pesoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATA is INTEGER because bindValues stores Date.getTime(), not text.
        db.execSQL("CREATE TABLE " + constraint + "'MISURAZIONI_PESO' (" + //
                "'ID_MISURAZIONE_PESO' INTEGER PRIMARY KEY," + // 0: id
                "'MISURA_PESO' REAL," + // 1: misura_peso
                "'DATA' INTEGER);"); // 2: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MISURAZIONI_PESO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Misurazioni_peso entity) {
        // Resets the reused statement so that a null field is stored as NULL and not as a stale
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Float misura_peso = entity.getMisura_peso();
        if (misura_peso != null) {
            // The Float widens exactly to double, so 72.5f is bound as 72.5; reading uses
            // getFloat, which narrows back to float precision.
            stmt.bindDouble(2, misura_peso);
        }

        Date data = entity.getData();
        if (data != null) {
            // Milliseconds since the epoch, so a Date whose getTime() is 86400000 is stored as
            // 86400000.
            stmt.bindLong(3, data.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Misurazioni_peso readEntity(Cursor cursor, int offset) {
        // The DATA long is wrapped in a new Date, so a stored 86400000 comes back as an equal
        // Date, and a NULL stays null.
        Misurazioni_peso entity = new Misurazioni_peso( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // misura_peso
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // data
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Misurazioni_peso entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMisura_peso(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
    }

    @Override
    protected Long updateKeyAfterInsert(Misurazioni_peso entity, long rowId) {
        // Copies the insert's rowId, which is the ID_MISURAZIONE_PESO value, onto the bean.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Misurazioni_peso entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Lets readEntity refresh an existing bean in place.
        return true;
    }

}
