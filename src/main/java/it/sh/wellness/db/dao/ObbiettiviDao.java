/*
 * Maps rows of the OBBIETTIVI table to Obbiettivi objects through greenDAO's AbstractDao,
 * converting each field to and from a SQLite column. The date field is stored as an INTEGER
 * holding milliseconds, and the four Float fields as REAL columns. The foreign key ID_CITTADINO_FK
 * is a primitive long on a NOT NULL column, so unlike the other fields it is always bound and read
 * directly. A cached query, built once and copied per thread, returns every row for a given value
 * of that key.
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

import it.sh.wellness.db.bean.Obbiettivi;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table "OBBIETTIVI".
*/
public class ObbiettiviDao extends AbstractDao<Obbiettivi, Long> {

    public static final String TABLENAME = "OBBIETTIVI";

    /**
     * Properties of entity Obbiettivi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key column is named id_obbiettivo in lower case, and createTable and the SQL
         * built from this Property must use that same name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id_obbiettivo");
        public final static Property Data = new Property(1, Date.class, "data", false, "DATA");
        public final static Property Peso = new Property(2, Float.class, "peso", false, "PESO");
        public final static Property Perdita_peso_settimanale = new Property(3, Float.class, "perdita_peso_settimanale", false, "PERDITA_PESO_SETTIMANALE");
        public final static Property Fabbisogno = new Property(4, Float.class, "fabbisogno", false, "FABBISOGNO");
        public final static Property Attivita = new Property(5, Float.class, "attivita", false, "ATTIVITA");
        /**
         * The primitive long type, not Long, is why this field has no null handling in bindValues
         * or readEntity.
         */
        public final static Property Id_cittadino_fk = new Property(6, long.class, "id_cittadino_fk", false, "ID_CITTADINO_FK");
    }

    /**
     * Built on the first call to _queryCittadini_Obbiettivi and then reused.
     */
    private Query<Obbiettivi> cittadini_ObbiettiviQuery;

    public ObbiettiviDao(DaoConfig config) {
        super(config);
    }
    
    public ObbiettiviDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The empty-string branch leaves a plain CREATE TABLE that fails if OBBIETTIVI already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'OBBIETTIVI' (" + //
                "'id_obbiettivo' INTEGER PRIMARY KEY ," + // 0: id
                "'DATA' INTEGER," + // 1: data
                "'PESO' REAL," + // 2: peso
                "'PERDITA_PESO_SETTIMANALE' REAL," + // 3: perdita_peso_settimanale
                "'FABBISOGNO' REAL," + // 4: fabbisogno
                "'ATTIVITA' REAL," + // 5: attivita
                "'ID_CITTADINO_FK' INTEGER NOT NULL );"); // 6: id_cittadino_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OBBIETTIVI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Obbiettivi entity) {
        // Resets all parameters to NULL first, so nullable fields skipped below are stored as NULL
        // rather than as leftover values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the INTEGER PRIMARY KEY column NULL and SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.Date data = entity.getData();
        if (data != null) {
            // The Date is stored as epoch milliseconds; a Date 1000 ms after the epoch is written
            // as 1000 and read back as an equal Date.
            stmt.bindLong(2, data.getTime());
        }
 
        Float peso = entity.getPeso();
        if (peso != null) {
            // Floats are widened to double for binding and read back with getFloat.
            stmt.bindDouble(3, peso);
        }
 
        Float perdita_peso_settimanale = entity.getPerdita_peso_settimanale();
        if (perdita_peso_settimanale != null) {
            stmt.bindDouble(4, perdita_peso_settimanale);
        }
 
        Float fabbisogno = entity.getFabbisogno();
        if (fabbisogno != null) {
            stmt.bindDouble(5, fabbisogno);
        }
 
        Float attivita = entity.getAttivita();
        if (attivita != null) {
            stmt.bindDouble(6, attivita);
        }
        // Bound without a null check because the getter returns a primitive long and the column is
        // declared NOT NULL.
        stmt.bindLong(7, entity.getId_cittadino_fk());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key at the entity's first column, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Obbiettivi readEntity(Cursor cursor, int offset) {
        Obbiettivi entity = new Obbiettivi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // data
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // peso
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // perdita_peso_settimanale
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // fabbisogno
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // attivita
            cursor.getLong(offset + 6) // id_cittadino_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Obbiettivi entity, int offset) {
        // Updates an existing entity in place, field by field in column order, so stale values are
        // replaced or set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setPeso(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setPerdita_peso_settimanale(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setFabbisogno(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAttivita(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setId_cittadino_fk(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Obbiettivi entity, long rowId) {
        // Copies the assigned rowid into the entity so later updates and deletes find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Obbiettivi entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base class to run updates for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "obbiettivi" to-many relationship of Cittadini. */
    public List<Obbiettivi> _queryCittadini_Obbiettivi(long id_cittadino_fk) {
        // The lock serialises the first build so only one query instance is ever stored in the
        // field.
        synchronized (this) {
            if (cittadini_ObbiettiviQuery == null) {
                QueryBuilder<Obbiettivi> queryBuilder = queryBuilder();
                // Passing null here only reserves parameter 0, which is filled with the real key
                // on each call.
                queryBuilder.where(Properties.Id_cittadino_fk.eq(null));
                cittadini_ObbiettiviQuery = queryBuilder.build();
            }
        }
        Query<Obbiettivi> query = cittadini_ObbiettiviQuery.forCurrentThread();
        // The long argument is boxed into the parameter of this thread's own copy.
        query.setParameter(0, id_cittadino_fk);
        // Returns every goal row whose ID_CITTADINO_FK matches, or an empty list if there are
        // none.
        return query.list();
    }

}
