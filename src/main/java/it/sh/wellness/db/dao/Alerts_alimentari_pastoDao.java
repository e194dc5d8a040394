/*
 * Maps Alerts_alimentari_pasto entities to the ALERTS_ALIMENTARI_PASTO SQLite table for greenDAO.
 * Properties fixes each field's ordinal and column name, and createTable, bindValues and both
 * readEntity methods must keep that same order, because statements are bound at positions 1 to 9
 * and cursors are read at offset+0 to offset+8. AbstractDao drives the remaining methods: it calls
 * bindValues for inserts and updates, readEntity to build or refill entities, and
 * updateKeyAfterInsert to copy the new row id back.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Alerts_alimentari_pasto;

import java.util.Date;

/**
 * DAO for table "ALERTS_ALIMENTARI_PASTO".
 */
public class Alerts_alimentari_pastoDao extends AbstractDao<Alerts_alimentari_pasto, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable.
     */
    public static final String TABLENAME = "ALERTS_ALIMENTARI_PASTO";

    /**
     * Properties of entity Alerts_alimentari_pasto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only Id is the key, and its column is lowercase 'id' unlike the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Descrizione = new Property(1, String.class, "descrizione", false, "DESCRIZIONE");
        public final static Property Descrizione_inglese = new Property(2, String.class, "descrizione_inglese", false, "DESCRIZIONE_INGLESE");
        public final static Property Tipo_alert = new Property(3, String.class, "tipo_alert", false, "TIPO_ALERT");
        /**
         * Stored as an INTEGER of epoch milliseconds through getTime and rebuilt with new
         * Date(long), so the time zone is not kept.
         */
        public final static Property Data = new Property(4, Date.class, "data", false, "DATA");
        public final static Property Alimento = new Property(5, String.class, "alimento", false, "ALIMENTO");
        /**
         * Float field kept in a REAL column: written with bindDouble and read back with getFloat.
         */
        public final static Property Quantita_consumata = new Property(6, Float.class, "quantita_consumata", false, "QUANTITA_CONSUMATA");
        public final static Property Tipo_pasto = new Property(7, String.class, "tipo_pasto", false, "TIPO_PASTO");
        public final static Property Id_pasto = new Property(8, Long.class, "id_pasto", false, "ID_PASTO");
    }


    /**
     * Builds the DAO without a session, so it can only do plain table access.
     */
    public Alerts_alimentari_pastoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when the DAO belongs to a DaoSession.
     */
    public Alerts_alimentari_pastoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 'id' INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a null id lets
        // SQLite assign the next value, which updateKeyAfterInsert then stores on the entity.
        db.execSQL("CREATE TABLE " + constraint + "'ALERTS_ALIMENTARI_PASTO' (" + //
                "'id' INTEGER PRIMARY KEY ," + // 0: id
                "'DESCRIZIONE' TEXT," + // 1: descrizione
                "'DESCRIZIONE_INGLESE' TEXT," + // 2: descrizione_inglese
                "'TIPO_ALERT' TEXT," + // 3: tipo_alert
                "'DATA' INTEGER," + // 4: data
                "'ALIMENTO' TEXT," + // 5: alimento
                "'QUANTITA_CONSUMATA' REAL," + // 6: quantita_consumata
                "'TIPO_PASTO' TEXT," + // 7: tipo_pasto
                "'ID_PASTO' INTEGER);"); // 8: id_pasto
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALERTS_ALIMENTARI_PASTO'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Alerts_alimentari_pasto entity) {
        // Needed because null fields are skipped rather than bound: when the compiled statement is
        // reused for another entity, a null field would otherwise keep the previous entity's value
        // instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so each column's index is its Property ordinal plus 1.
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
            // Example: a Date 1000 ms after the epoch is stored as the integer 1000.
            stmt.bindLong(5, data.getTime());
        }
 
        String alimento = entity.getAlimento();
        if (alimento != null) {
            stmt.bindString(6, alimento);
        }
 
        Float quantita_consumata = entity.getQuantita_consumata();
        if (quantita_consumata != null) {
            // The Float is widened to double, so 0.1f is stored as its exact double value, about
            // 0.10000000149, not 0.1.
            stmt.bindDouble(7, quantita_consumata);
        }
 
        String tipo_pasto = entity.getTipo_pasto();
        if (tipo_pasto != null) {
            stmt.bindString(8, tipo_pasto);
        }
 
        Long id_pasto = entity.getId_pasto();
        if (id_pasto != null) {
            // Stored as a plain INTEGER; createTable declares no foreign-key constraint, so an
            // id_pasto pointing at no row is accepted.
            stmt.bindLong(9, id_pasto);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same mapping read from a cursor whose columns for this entity start
        // later, as in a joined query; the key is always this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alerts_alimentari_pasto readEntity(Cursor cursor, int offset) {
        // Argument order must match the column order; each isNull check turns SQL NULL into Java
        // null instead of 0, an empty value or a Date at the epoch.
        Alerts_alimentari_pasto entity = new Alerts_alimentari_pasto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descrizione
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descrizione_inglese
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipo_alert
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // data
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alimento
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // quantita_consumata
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tipo_pasto
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // id_pasto
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alerts_alimentari_pasto entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructing
        // readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescrizione(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescrizione_inglese(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipo_alert(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setAlimento(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQuantita_consumata(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setTipo_pasto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setId_pasto(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Alerts_alimentari_pasto entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it makes the entity carry its key
        // for later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alerts_alimentari_pasto entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao accept update calls for this entity type.
        return true;
    }   
}
