/*
 * Maps rows of the FASI_INATTIVITA table to Fasi_inattivita objects and back through greenDAO's
 * AbstractDao, which calls bindValues to write an entity and readKey or readEntity to read one.
 * Each of the five columns is a nullable SQLite INTEGER, so every field is bound or read only when
 * it is not null. createTable and dropTable run the schema SQL directly on a SQLiteDatabase. A
 * cached, parameterised query returns all rows whose ID_ATTIVITA_FK equals a given value.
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

import it.sh.wellness.db.bean.Fasi_inattivita;

import java.util.List;

/** 
 * DAO for table "FASI_INATTIVITA".
*/
public class Fasi_inattivitaDao extends AbstractDao<Fasi_inattivita, Long> {

    public static final String TABLENAME = "FASI_INATTIVITA";

    /**
     * Properties of entity Fasi_inattivita.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n of each Property is bound at statement index n + 1 and read at cursor offset +
         * n, so this order must match createTable, bindValues and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_FASI_INATTIVITA");
        public final static Property N_fase = new Property(1, Integer.class, "n_fase", false, "N_FASE");
        public final static Property Inizio_fase = new Property(2, Long.class, "inizio_fase", false, "INIZIO_FASE");
        public final static Property Fine_fase = new Property(3, Long.class, "fine_fase", false, "FINE_FASE");
        public final static Property Id_attivita_fk = new Property(4, Long.class, "id_attivita_fk", false, "ID_ATTIVITA_FK");
    }

    /**
     * Built on first use by _queryAttivita_Fasi_innattivita and then reused for every later call
     * on this DAO.
     */
    private Query<Fasi_inattivita> attivita_Fasi_innattivitaQuery;

    public Fasi_inattivitaDao(DaoConfig config) {
        super(config);
    }
    
    public Fasi_inattivitaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS 'FASI_INATTIVITA' (...),
        // so a second call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FASI_INATTIVITA' (" + //
                "'ID_FASI_INATTIVITA' INTEGER PRIMARY KEY ," + // 0: id
                "'N_FASE' INTEGER," + // 1: n_fase
                "'INIZIO_FASE' INTEGER," + // 2: inizio_fase
                "'FINE_FASE' INTEGER," + // 3: fine_fase
                "'ID_ATTIVITA_FK' INTEGER);"); // 4: id_attivita_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FASI_INATTIVITA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Fasi_inattivita entity) {
        // The statement can be reused, so any field skipped below stays NULL instead of keeping a
        // value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY column NULL, so SQLite assigns a new rowid,
        // which updateKeyAfterInsert then writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer n_fase = entity.getN_fase();
        if (n_fase != null) {
            // The Integer is widened to long because SQLiteStatement has no int binding.
            stmt.bindLong(2, n_fase);
        }
 
        Long inizio_fase = entity.getInizio_fase();
        if (inizio_fase != null) {
            stmt.bindLong(3, inizio_fase);
        }
 
        Long fine_fase = entity.getFine_fase();
        if (fine_fase != null) {
            stmt.bindLong(4, fine_fase);
        }
 
        Long id_attivita_fk = entity.getId_attivita_fk();
        if (id_attivita_fk != null) {
            stmt.bindLong(5, id_attivita_fk);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's first column sits in the cursor; with offset 3 the key
        // comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Fasi_inattivita readEntity(Cursor cursor, int offset) {
        // Reads five columns starting at offset, e.g. offset 0 gives id from column 0 and
        // id_attivita_fk from column 4; a SQL NULL becomes a Java null.
        Fasi_inattivita entity = new Fasi_inattivita( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // n_fase
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // inizio_fase
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // fine_fase
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id_attivita_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Fasi_inattivita entity, int offset) {
        // Every field is overwritten, including with null, so nothing from the entity's earlier
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setN_fase(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInizio_fase(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFine_fase(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setId_attivita_fk(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Fasi_inattivita entity, long rowId) {
        // Stores the rowid SQLite assigned on insert, so the entity's id matches its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Fasi_inattivita entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows with this entity.
        return true;
    }
    
    /** Internal query to resolve the "fasi_innattivita" to-many relationship of Attivita. */
    public List<Fasi_inattivita> _queryAttivita_Fasi_innattivita(Long id_attivita_fk) {
        // The lock ensures two threads calling at once build only one shared query.
        synchronized (this) {
            if (attivita_Fasi_innattivitaQuery == null) {
                QueryBuilder<Fasi_inattivita> queryBuilder = queryBuilder();
                // The null is a placeholder; it makes parameter 0, which is set on every call
                // below.
                queryBuilder.where(Properties.Id_attivita_fk.eq(null));
                attivita_Fasi_innattivitaQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb a query running on another thread.
        Query<Fasi_inattivita> query = attivita_Fasi_innattivitaQuery.forCurrentThread();
        query.setParameter(0, id_attivita_fk);
        // Yields every row whose foreign key equals id_attivita_fk, or an empty list when none
        // match.
        return query.list();
    }

}
