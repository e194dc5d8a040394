/*
 * Maps Composizioni_piatti rows, each holding an amount in grammi plus two ids, to the
 * COMPOSIZIONI_PIATTI table through greenDAO's AbstractDao. The column order, bind indexes and
 * cursor offsets follow the same ordinal rule as the Properties below. Two public query methods
 * list the rows that share a given id_piatto_fk or id_alimenti_fk. Each one builds its Query once,
 * caches it in a field, and then runs a per-thread copy with the id bound as parameter 0.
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

import it.sh.wellness.db.bean.Composizioni_piatti;

import java.util.List;

/** 
 * DAO for table COMPOSIZIONI_PIATTI.
*/
public class Composizioni_piattiDao extends AbstractDao<Composizioni_piatti, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "COMPOSIZIONI_PIATTI";

    /**
     * Properties of entity Composizioni_piatti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_COMPOSIZIONE");
        public final static Property Grammi = new Property(1, Float.class, "grammi", false, "GRAMMI");
        /**
         * A foreign-key id read by _queryPiatti_personalizzati_Composizioni; the table declares it
         * as a plain INTEGER with no REFERENCES clause, so SQLite does not check it against any
         * other table.
         */
        public final static Property Id_piatto_fk = new Property(2, Long.class, "id_piatto_fk", false, "ID_PIATTO_FK");
        public final static Property Id_alimenti_fk = new Property(3, Long.class, "id_alimenti_fk", false, "ID_ALIMENTI_FK");
    };

    /**
     * Built lazily on first use and then shared by all threads; each call reads from it through
     * forCurrentThread.
     */
    private Query<Composizioni_piatti> piatti_personalizzati_ComposizioniQuery;
    private Query<Composizioni_piatti> alimenti_semplici_AlimentiQuery;

    public Composizioni_piattiDao(DaoConfig config) {
        super(config);
    }
    
    public Composizioni_piattiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_COMPOSIZIONE is an INTEGER PRIMARY KEY, so a NULL id on insert receives a new rowid,
        // which updateKeyAfterInsert then copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'COMPOSIZIONI_PIATTI' (" + //
                "'ID_COMPOSIZIONE' INTEGER PRIMARY KEY ," + // 0: id
                "'GRAMMI' REAL," + // 1: grammi
                "'ID_PIATTO_FK' INTEGER," + // 2: id_piatto_fk
                "'ID_ALIMENTI_FK' INTEGER);"); // 3: id_alimenti_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMPOSIZIONI_PIATTI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Composizioni_piatti entity) {
        // Clears the bindings left by the previous entity, so a null field below becomes NULL
        // instead of keeping a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Float grammi = entity.getGrammi();
        if (grammi != null) {
            stmt.bindDouble(2, grammi);
        }
 
        Long id_piatto_fk = entity.getId_piatto_fk();
        if (id_piatto_fk != null) {
            stmt.bindLong(3, id_piatto_fk);
        }
 
        Long id_alimenti_fk = entity.getId_alimenti_fk();
        if (id_alimenti_fk != null) {
            stmt.bindLong(4, id_alimenti_fk);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Composizioni_piatti readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the current row, passing the arguments in column order, with
        // NULL columns becoming null.
        Composizioni_piatti entity = new Composizioni_piatti( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // grammi
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id_piatto_fk
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // id_alimenti_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Composizioni_piatti entity, int offset) {
        // Overwrites every field of an existing instance, and a NULL column sets its field to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrammi(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setId_piatto_fk(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setId_alimenti_fk(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Composizioni_piatti entity, long rowId) {
        // Stores the row id that SQLite assigned as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Composizioni_piatti entity) {
        // A null entity yields a null key instead of throwing an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "piatti_personalizzati_Composizioni" to-many relationship of Piatti_personalizzati. */
    public List<Composizioni_piatti> _queryPiatti_personalizzati_Composizioni(Long id_piatto_fk) {
        // Locking on the DAO makes concurrent first calls build the query only once.
        synchronized (this) {
            if (piatti_personalizzati_ComposizioniQuery == null) {
                QueryBuilder<Composizioni_piatti> queryBuilder = queryBuilder();
                // The null here is only a placeholder that creates parameter slot 0; the real id
                // is set on each call.
                queryBuilder.where(Properties.Id_piatto_fk.eq(null));
                piatti_personalizzati_ComposizioniQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to this thread, so setting the parameter does not
        // clash with calls running on other threads.
        Query<Composizioni_piatti> query = piatti_personalizzati_ComposizioniQuery.forCurrentThread();
        query.setParameter(0, id_piatto_fk);
        return query.list();
    }

    /** Internal query to resolve the "alimenti_semplici_Alimenti" to-many relationship of Alimenti_semplici. */
    public List<Composizioni_piatti> _queryAlimenti_semplici_Alimenti(Long id_alimenti_fk) {
        // Follows the same lazy build-once pattern as the query above, filtering on id_alimenti_fk
        // instead.
        synchronized (this) {
            if (alimenti_semplici_AlimentiQuery == null) {
                QueryBuilder<Composizioni_piatti> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Id_alimenti_fk.eq(null));
                alimenti_semplici_AlimentiQuery = queryBuilder.build();
            }
        }
        Query<Composizioni_piatti> query = alimenti_semplici_AlimentiQuery.forCurrentThread();
        query.setParameter(0, id_alimenti_fk);
        return query.list();
    }

}
