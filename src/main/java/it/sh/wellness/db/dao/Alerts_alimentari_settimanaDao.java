/*
 * Stores Alerts_alimentari_settimana entities in their own SQLite table through greenDAO. Its
 * seven columns, types and conversions are the same as Alerts_alimentari_oggiDao; only the table
 * and entity class differ. DaoMaster calls the static createTable and dropTable. DaoSession builds
 * the instance, after which greenDAO calls bindValues on writes and readKey or readEntity on
 * reads. The Properties ordinals, DDL column order, bind positions and cursor offsets must all
 * change together.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Alerts_alimentari_settimana;

import java.util.Date;

/**
 * DAO for table "ALERTS_ALIMENTARI_SETTIMANA".
 */
public class Alerts_alimentari_settimanaDao extends AbstractDao<Alerts_alimentari_settimana, Long> {

    /**
     * The DDL strings below repeat this name literally instead of using the constant, so renaming
     * the table means editing all three places.
     */
    public static final String TABLENAME = "ALERTS_ALIMENTARI_SETTIMANA";

    /**
     * Properties of entity Alerts_alimentari_settimana.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Descrizione = new Property(1, String.class, "descrizione", false, "DESCRIZIONE");
        public final static Property Descrizione_inglese = new Property(2, String.class, "descrizione_inglese", false, "DESCRIZIONE_INGLESE");
        public final static Property Tipo_alert = new Property(3, String.class, "tipo_alert", false, "TIPO_ALERT");
        /**
         * Data is a Date in the entity but an INTEGER column holding epoch milliseconds.
         * QueryBuilder conditions on it therefore compare millisecond values.
         */
        public final static Property Data = new Property(4, Date.class, "data", false, "DATA");
        public final static Property Alimento = new Property(5, String.class, "alimento", false, "ALIMENTO");
        public final static Property Quantita_consumata = new Property(6, Float.class, "quantita_consumata", false, "QUANTITA_CONSUMATA");
    }

    public Alerts_alimentari_settimanaDao(DaoConfig config) {
        super(config);
    }

    public Alerts_alimentari_settimanaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The choice between "IF NOT EXISTS " and "" lets the same method serve both a fresh
        // database and repeated creation calls.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring 'id' as INTEGER PRIMARY KEY makes it the rowid alias, which
        // updateKeyAfterInsert depends on.
        db.execSQL("CREATE TABLE " + constraint + "'ALERTS_ALIMENTARI_SETTIMANA' (" + //
                "'id' INTEGER PRIMARY KEY," + // 0: id
                "'DESCRIZIONE' TEXT," + // 1: descrizione
                "'DESCRIZIONE_INGLESE' TEXT," + // 2: descrizione_inglese
                "'TIPO_ALERT' TEXT," + // 3: tipo_alert
                "'DATA' INTEGER," + // 4: data
                "'ALIMENTO' TEXT," + // 5: alimento
                "'QUANTITA_CONSUMATA' REAL);"); // 6: quantita_consumata
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is missing; DaoMaster's
        // DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALERTS_ALIMENTARI_SETTIMANA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Alerts_alimentari_settimana entity) {
        // Clearing first matters because the statement is reused. Otherwise a value bound for the
        // previous entity would stay in place wherever this entity has a null field.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String descrizione = entity.getDescrizione();
        if (descrizione != null) {
            stmt.bindString(2, descrizione);
        }

        String descrizione_inglese = entity.getDescrizione_inglese();
        if (descrizione_inglese != null) {
            stmt.bindString(3, descrizione_inglese);
        }

        String tipo_alert = entity.getTipo_alert();
        if (tipo_alert != null) {
            stmt.bindString(4, tipo_alert);
        }

        Date data = entity.getData();
        if (data != null) {
            stmt.bindLong(5, data.getTime());
        }

        String alimento = entity.getAlimento();
        if (alimento != null) {
            stmt.bindString(6, alimento);
        }

        // bindDouble widens the Float into the REAL column. An entity with a null amount stores
        // NULL rather than 0.
        Float quantita_consumata = entity.getQuantita_consumata();
        if (quantita_consumata != null) {
            stmt.bindDouble(7, quantita_consumata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at the given offset is read. A NULL cell yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Alerts_alimentari_settimana readEntity(Cursor cursor, int offset) {
        Alerts_alimentari_settimana entity = new Alerts_alimentari_settimana( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descrizione
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descrizione_inglese
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipo_alert
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alimento
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6) // quantita_consumata
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Alerts_alimentari_settimana entity, int offset) {
        // Overwrites every field of an existing instance from the row, including setting absent
        // values back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescrizione(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescrizione_inglese(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipo_alert(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setAlimento(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuantita_consumata(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Alerts_alimentari_settimana entity, long rowId) {
        // The new rowid becomes the entity's id, so a following update or delete of the same
        // object targets the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Alerts_alimentari_settimana entity) {
        // A null entity gives a null key instead of a NullPointerException.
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
