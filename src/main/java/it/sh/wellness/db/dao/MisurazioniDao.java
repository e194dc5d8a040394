/*
 * Maps rows of the MISURAZIONI table to Misurazioni objects through greenDAO's AbstractDao:
 * bindValues writes the nine fields into an insert or update statement, and readKey and the two
 * readEntity methods rebuild them from a cursor. Integer-typed fields use SQLite INTEGER columns
 * and Float fields use REAL columns, all nullable. Two lazily built, cached queries each select
 * rows by one of the two foreign-key columns, ID_ATTIVITA_FK or ID_SENSORE_FK. Both queries follow
 * the same pattern: build once under a lock, then take a thread-local copy and set its single
 * parameter on every call.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import it.sh.wellness.db.bean.Misurazioni;

import java.util.List;

/** 
 * DAO for table "MISURAZIONI".
*/
public class MisurazioniDao extends AbstractDao<Misurazioni, Long> {

    public static final String TABLENAME = "MISURAZIONI";

    /**
     * Properties of entity Misurazioni.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 8 fix each column's position; bindValues uses ordinal + 1 as the
         * statement index and readEntity uses offset + ordinal as the cursor index, so reordering
         * one place breaks the others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_MISURAZIONE");
        public final static Property Istante = new Property(1, Long.class, "istante", false, "ISTANTE");
        public final static Property Passi = new Property(2, Float.class, "passi", false, "PASSI");
        public final static Property Distanza = new Property(3, Float.class, "distanza", false, "DISTANZA");
        public final static Property Heart_rate = new Property(4, Float.class, "heart_rate", false, "HEART_RATE");
        public final static Property Calorie_bruciate = new Property(5, Float.class, "calorie_bruciate", false, "CALORIE_BRUCIATE");
        public final static Property Velocita = new Property(6, Float.class, "velocita", false, "VELOCITA");
        public final static Property Id_attivita_fk = new Property(7, Long.class, "id_attivita_fk", false, "ID_ATTIVITA_FK");
        public final static Property Id_sensore_fk = new Property(8, Long.class, "id_sensore_fk", false, "ID_SENSORE_FK");
    }

    /**
     * Built on first use by _queryAttivita_Misurazioni and kept for later calls.
     */
    private Query<Misurazioni> attivita_MisurazioniQuery;
    /**
     * Built on first use by _querySensori_Misurazioni, separately from the query above, since each
     * filters a different column.
     */
    private Query<Misurazioni> sensori_MisurazioniQuery;

    public MisurazioniDao(DaoConfig config) {
        super(config);
    }
    
    public MisurazioniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing false gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MISURAZIONI' (" + //
                "'ID_MISURAZIONE' INTEGER PRIMARY KEY ," + // 0: id
                "'ISTANTE' INTEGER," + // 1: istante
                "'PASSI' REAL," + // 2: passi
                "'DISTANZA' REAL," + // 3: distanza
                "'HEART_RATE' REAL," + // 4: heart_rate
                "'CALORIE_BRUCIATE' REAL," + // 5: calorie_bruciate
                "'VELOCITA' REAL," + // 6: velocita
                "'ID_ATTIVITA_FK' INTEGER," + // 7: id_attivita_fk
                "'ID_SENSORE_FK' INTEGER);"); // 8: id_sensore_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; true makes it succeed
        // either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MISURAZIONI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Misurazioni entity) {
        // Resets every parameter to NULL so that any null field below leaves its column NULL
        // instead of a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null nothing is bound here, and the INTEGER PRIMARY KEY column lets SQLite
        // choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long istante = entity.getIstante();
        if (istante != null) {
            stmt.bindLong(2, istante);
        }
 
        Float passi = entity.getPassi();
        if (passi != null) {
            // Each Float is widened to double, the only floating-point binding SQLiteStatement
            // offers; a value such as 1.5f is stored unchanged.
            stmt.bindDouble(3, passi);
        }
 
        Float distanza = entity.getDistanza();
        if (distanza != null) {
            stmt.bindDouble(4, distanza);
        }
 
        Float heart_rate = entity.getHeart_rate();
        if (heart_rate != null) {
            stmt.bindDouble(5, heart_rate);
        }
 
        Float calorie_bruciate = entity.getCalorie_bruciate();
        if (calorie_bruciate != null) {
            stmt.bindDouble(6, calorie_bruciate);
        }
 
        Float velocita = entity.getVelocita();
        if (velocita != null) {
            stmt.bindDouble(7, velocita);
        }
 
        Long id_attivita_fk = entity.getId_attivita_fk();
        if (id_attivita_fk != null) {
            // The two foreign keys take the last two indexes, 8 and 9, matching the final two
            // columns in createTable.
            stmt.bindLong(8, id_attivita_fk);
        }
 
        Long id_sensore_fk = entity.getId_sensore_fk();
        if (id_sensore_fk != null) {
            stmt.bindLong(9, id_sensore_fk);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key, found at the entity's first column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Misurazioni readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nine columns starting at offset; with offset 2, passi comes
        // from column 4 and id_sensore_fk from column 10.
        Misurazioni entity = new Misurazioni( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // istante
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // passi
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // distanza
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // heart_rate
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // calorie_bruciate
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // velocita
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // id_attivita_fk
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // id_sensore_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Misurazioni entity, int offset) {
        // Overwrites all nine fields of an existing entity in place, turning each SQL NULL into a
        // null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIstante(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPassi(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setDistanza(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setHeart_rate(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setCalorie_bruciate(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setVelocita(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setId_attivita_fk(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setId_sensore_fk(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Misurazioni entity, long rowId) {
        // Writes the rowid from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Misurazioni entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class that rows of this table may be updated.
        return true;
    }
    
    /** Internal query to resolve the "misurazioni" to-many relationship of Attivita. */
    public List<Misurazioni> _queryAttivita_Misurazioni(Long id_attivita_fk) {
        // Synchronising on the DAO means only one thread builds the cached query, even when
        // several call at the same moment.
        synchronized (this) {
            if (attivita_MisurazioniQuery == null) {
                QueryBuilder<Misurazioni> queryBuilder = queryBuilder();
                // eq(null) only fixes the shape of the condition; the real value goes into
                // parameter 0 below.
                queryBuilder.where(Properties.Id_attivita_fk.eq(null));
                attivita_MisurazioniQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so its parameter cannot overwrite another thread's.
        Query<Misurazioni> query = attivita_MisurazioniQuery.forCurrentThread();
        query.setParameter(0, id_attivita_fk);
        // Returns all rows with a matching ID_ATTIVITA_FK, or an empty list.
        return query.list();
    }

    /** Internal query to resolve the "misurazioni" to-many relationship of Sensori. */
    public List<Misurazioni> _querySensori_Misurazioni(Long id_sensore_fk) {
        // Same lazy, locked build as above, but for the query on ID_SENSORE_FK.
        synchronized (this) {
            if (sensori_MisurazioniQuery == null) {
                QueryBuilder<Misurazioni> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Id_sensore_fk.eq(null));
                sensori_MisurazioniQuery = queryBuilder.build();
            }
        }
        // The thread-local copy keeps the parameter set on the next line private to this thread.
        Query<Misurazioni> query = sensori_MisurazioniQuery.forCurrentThread();
        query.setParameter(0, id_sensore_fk);
        // Returns all rows whose ID_SENSORE_FK equals the argument, or an empty list.
        return query.list();
    }

}
