/*
 * Maps Alimenti_consumati entities to the ALIMENTI_CONSUMATI SQLite table for greenDAO and answers
 * two relationship lookups: rows whose ID_PASTO_FK equals a given id, and rows whose
 * ID_ALIMENTO_FK equals a given id. Column positions 0 to 10 are shared by Properties,
 * createTable, bindValues and both readEntity methods, so they must stay in the same order.
 * Booleans are stored as 0/1 integers. Each lookup query is built once on first use, cached in a
 * field, and then run through a per-thread copy with the caller's id set as its only parameter.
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

import it.sh.wellness.db.bean.Alimenti_consumati;

import java.util.List;

/**
 * DAO for table "ALIMENTI_CONSUMATI".
 */
public class Alimenti_consumatiDao extends AbstractDao<Alimenti_consumati, Long> {

    public static final String TABLENAME = "ALIMENTI_CONSUMATI";

    /**
     * Properties of entity Alimenti_consumati.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field id maps to the column ID_ALIMENTI_CONSUMATI, so SQL written by hand must use
         * that column name, not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_ALIMENTI_CONSUMATI");
        public final static Property Portata = new Property(1, Integer.class, "portata", false, "PORTATA");
        public final static Property Quantita_grammi = new Property(2, Float.class, "quantita_grammi", false, "QUANTITA_GRAMMI");
        public final static Property Kcal = new Property(3, Float.class, "kcal", false, "KCAL");
        public final static Property Lipidi = new Property(4, Float.class, "lipidi", false, "LIPIDI");
        public final static Property Proteine = new Property(5, Float.class, "proteine", false, "PROTEINE");
        public final static Property Colesterolo = new Property(6, Float.class, "colesterolo", false, "COLESTEROLO");
        /**
         * Boolean stored as an INTEGER 0 or 1; on reading, any non-zero value counts as true, so a
         * stored 2 reads back as true.
         */
        public final static Property IsComposto = new Property(7, Boolean.class, "isComposto", false, "IS_COMPOSTO");
        public final static Property IsSavedOnServer = new Property(8, Boolean.class, "isSavedOnServer", false, "IS_SAVED_ON_SERVER");
        /**
         * The two foreign-key columns are the ones the relationship queries filter on; Id_pasto_fk
         * is parameter 0 of the first query and Id_alimento_fk of the second.
         */
        public final static Property Id_pasto_fk = new Property(9, Long.class, "id_pasto_fk", false, "ID_PASTO_FK");
        public final static Property Id_alimento_fk = new Property(10, Long.class, "id_alimento_fk", false, "ID_ALIMENTO_FK");
    }

    /**
     * Built on first use and then shared by all threads; creation is guarded by synchronized(this)
     * in the matching query method.
     */
    private Query<Alimenti_consumati> pasti_Alimenti_consumatiQuery;
    private Query<Alimenti_consumati> alimenti_semplici_ConsumatiQuery;


    /**
     * Builds the DAO without a session, so it can only do plain table access.
     */
    public Alimenti_consumatiDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when the DAO belongs to a DaoSession.
     */
    public Alimenti_consumatiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ALIMENTI_CONSUMATI INTEGER PRIMARY KEY aliases the SQLite rowid, so inserting with a
        // null id lets SQLite assign the key that updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'ALIMENTI_CONSUMATI' (" + //
                "'ID_ALIMENTI_CONSUMATI' INTEGER PRIMARY KEY ," + // 0: id
                "'PORTATA' INTEGER," + // 1: portata
                "'QUANTITA_GRAMMI' REAL," + // 2: quantita_grammi
                "'KCAL' REAL," + // 3: kcal
                "'LIPIDI' REAL," + // 4: lipidi
                "'PROTEINE' REAL," + // 5: proteine
                "'COLESTEROLO' REAL," + // 6: colesterolo
                "'IS_COMPOSTO' INTEGER," + // 7: isComposto
                "'IS_SAVED_ON_SERVER' INTEGER," + // 8: isSavedOnServer
                "'ID_PASTO_FK' INTEGER," + // 9: id_pasto_fk
                "'ID_ALIMENTO_FK' INTEGER);"); // 10: id_alimento_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALIMENTI_CONSUMATI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Alimenti_consumati entity) {
        // Needed because null fields are skipped rather than bound: on a reused statement, a null
        // field would otherwise keep the previous entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer portata = entity.getPortata();
        if (portata != null) {
            // The Integer is widened to long, and readEntity reads it back with getInt.
            stmt.bindLong(2, portata);
        }
 
        Float quantita_grammi = entity.getQuantita_grammi();
        if (quantita_grammi != null) {
            // Float nutrient values are widened to double for the REAL columns; for example 0.1f
            // is stored as about 0.10000000149.
            stmt.bindDouble(3, quantita_grammi);
        }
 
        Float kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindDouble(4, kcal);
        }
 
        Float lipidi = entity.getLipidi();
        if (lipidi != null) {
            stmt.bindDouble(5, lipidi);
        }
 
        Float proteine = entity.getProteine();
        if (proteine != null) {
            stmt.bindDouble(6, proteine);
        }
 
        Float colesterolo = entity.getColesterolo();
        if (colesterolo != null) {
            stmt.bindDouble(7, colesterolo);
        }
 
        Boolean isComposto = entity.getIsComposto();
        if (isComposto != null) {
            // Boolean maps to 1L for true and 0L for false, while null leaves the column NULL, so
            // the three states stay distinct.
            stmt.bindLong(8, isComposto ? 1L: 0L);
        }
 
        Boolean isSavedOnServer = entity.getIsSavedOnServer();
        if (isSavedOnServer != null) {
            stmt.bindLong(9, isSavedOnServer ? 1L: 0L);
        }
 
        Long id_pasto_fk = entity.getId_pasto_fk();
        if (id_pasto_fk != null) {
            // Bound as plain longs; createTable declares no FOREIGN KEY, so an id with no matching
            // parent row is stored without error.
            stmt.bindLong(10, id_pasto_fk);
        }
 
        Long id_alimento_fk = entity.getId_alimento_fk();
        if (id_alimento_fk != null) {
            stmt.bindLong(11, id_alimento_fk);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column at the given offset, which is what lets joined
        // cursors reuse the mapping.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alimenti_consumati readEntity(Cursor cursor, int offset) {
        // Argument order must match the column order; each isNull check keeps SQL NULL as Java
        // null instead of 0 or false.
        Alimenti_consumati entity = new Alimenti_consumati( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // portata
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // quantita_grammi
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // kcal
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // lipidi
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // proteine
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // colesterolo
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isComposto
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isSavedOnServer
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // id_pasto_fk
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // id_alimento_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alimenti_consumati entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the constructing
        // readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPortata(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setQuantita_grammi(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setKcal(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setLipidi(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setProteine(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setColesterolo(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setIsComposto(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsSavedOnServer(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setId_pasto_fk(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setId_alimento_fk(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Alimenti_consumati entity, long rowId) {
        // rowId is the value SQLite assigned on insert; storing it makes the entity carry its key
        // for later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alimenti_consumati entity) {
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

    /** Internal query to resolve the "alimenti_consumati" to-many relationship of Pasti. */
    public List<Alimenti_consumati> _queryPasti_Alimenti_consumati(Long id_pasto_fk) {
        // The lock covers only building the cached query, so two first callers cannot build it
        // twice; running the query happens outside the lock.
        synchronized (this) {
            if (pasti_Alimenti_consumatiQuery == null) {
                QueryBuilder<Alimenti_consumati> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder, parameter 0, which each call replaces with
                // the requested id.
                queryBuilder.where(Properties.Id_pasto_fk.eq(null));
                pasti_Alimenti_consumatiQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query owned by the calling thread, so setParameter here does
        // not overwrite the parameter of another thread running the same cached query.
        Query<Alimenti_consumati> query = pasti_Alimenti_consumatiQuery.forCurrentThread();
        // For example, id_pasto_fk 7 makes the query return the rows whose ID_PASTO_FK is 7.
        query.setParameter(0, id_pasto_fk);
        // list loads every matching row at once into a new list.
        return query.list();
    }

    /** Internal query to resolve the "consumati" to-many relationship of Alimenti_semplici. */
    public List<Alimenti_consumati> _queryAlimenti_semplici_Consumati(Long id_alimento_fk) {
        synchronized (this) {
            // Same lazy build-once pattern as the pasto query, cached in its own field so the two
            // relations never share a Query.
            if (alimenti_semplici_ConsumatiQuery == null) {
                QueryBuilder<Alimenti_consumati> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Id_alimento_fk.eq(null));
                alimenti_semplici_ConsumatiQuery = queryBuilder.build();
            }
        }
        // Per-thread copy again, so concurrent callers asking for different alimento ids do not
        // see each other's parameter.
        Query<Alimenti_consumati> query = alimenti_semplici_ConsumatiQuery.forCurrentThread();
        query.setParameter(0, id_alimento_fk);
        // Returns all rows whose ID_ALIMENTO_FK equals the given id, loaded at once.
        return query.list();
    }

}
