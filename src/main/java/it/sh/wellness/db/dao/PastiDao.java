/*
 * Maps Pasti entities to and from the SQLite table PASTI for the greenDAO framework, which calls
 * these methods while it inserts, updates and loads rows. Writes go through bindValues, which
 * fills a prepared statement in column order; reads go through readKey and the two readEntity
 * methods, which decode cursor columns at a given offset. The Properties ordinals, the column
 * order in createTable, the 1-based bind indexes and the cursor offsets must all stay aligned. A
 * lazily built, shared query loads the meals of one Cittadini row by its foreign key.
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

import it.sh.wellness.db.bean.Pasti;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table "PASTI".
*/
public class PastiDao extends AbstractDao<Pasti, Long> {

    public static final String TABLENAME = "PASTI";

    /**
     * Properties of entity Pasti.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of the column and, plus one, its bind index in
         * bindValues; the true flag marks ID_PASTI as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_PASTI");
        public final static Property Data = new Property(1, Date.class, "data", false, "DATA");
        public final static Property IAM_pasto = new Property(2, Float.class, "IAM_pasto", false, "IAM_PASTO");
        public final static Property Kcal_carboidrati = new Property(3, Float.class, "kcal_carboidrati", false, "KCAL_CARBOIDRATI");
        public final static Property Kcal_protettivi = new Property(4, Float.class, "kcal_protettivi", false, "KCAL_PROTETTIVI");
        public final static Property Kcal_dolci = new Property(5, Float.class, "kcal_dolci", false, "KCAL_DOLCI");
        public final static Property Kcal_derivati_animali = new Property(6, Float.class, "kcal_derivati_animali", false, "KCAL_DERIVATI_ANIMALI");
        public final static Property Kcal_totali = new Property(7, Float.class, "kcal_totali", false, "KCAL_TOTALI");
        public final static Property Tipologia = new Property(8, String.class, "tipologia", false, "TIPOLOGIA");
        public final static Property IsSavedOnServer = new Property(9, Boolean.class, "isSavedOnServer", false, "IS_SAVED_ON_SERVER");
        /**
         * Declared with primitive long, unlike the other properties, because ID_CITTADINO_FK is
         * NOT NULL and is always bound and read.
         */
        public final static Property Id_cittadino_fk = new Property(10, long.class, "id_cittadino_fk", false, "ID_CITTADINO_FK");
    };

    /**
     * Stays null when the config-only constructor is used, so attachEntity then gives entities no
     * session.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use by _queryCittadini_Pasti_consumati and then reused by every thread
     * through per-thread copies.
     */
    private Query<Pasti> cittadini_Pasti_consumatiQuery;

    public PastiDao(DaoConfig config) {
        super(config);
    }
    
    public PastiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DATA holds a Date as epoch milliseconds and IS_SAVED_ON_SERVER holds a Boolean as 0 or
        // 1; readEntity decodes both forms.
        db.execSQL("CREATE TABLE " + constraint + "'PASTI' (" + //
                "'ID_PASTI' INTEGER PRIMARY KEY ," + // 0: id
                "'DATA' INTEGER," + // 1: data
                "'IAM_PASTO' REAL," + // 2: IAM_pasto
                "'KCAL_CARBOIDRATI' REAL," + // 3: kcal_carboidrati
                "'KCAL_PROTETTIVI' REAL," + // 4: kcal_protettivi
                "'KCAL_DOLCI' REAL," + // 5: kcal_dolci
                "'KCAL_DERIVATI_ANIMALI' REAL," + // 6: kcal_derivati_animali
                "'KCAL_TOTALI' REAL," + // 7: kcal_totali
                "'TIPOLOGIA' VARCHAR2 (30)," + // 8: tipologia
                "'IS_SAVED_ON_SERVER' INTEGER," + // 9: isSavedOnServer
                "'ID_CITTADINO_FK' INTEGER NOT NULL );"); // 10: id_cittadino_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PASTI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Pasti entity) {
        // The statement is reused across entities, so old values are cleared first; any field
        // skipped below because it is null is then bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key column NULL, so SQLite assigns the next rowid on insert and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Date data = entity.getData();
        if (data != null) {
            // A Date is stored as its getTime() value, for example 1000 ms after the epoch becomes
            // the integer 1000.
            stmt.bindLong(2, data.getTime());
        }
 
        Float IAM_pasto = entity.getIAM_pasto();
        if (IAM_pasto != null) {
            stmt.bindDouble(3, IAM_pasto);
        }
 
        Float kcal_carboidrati = entity.getKcal_carboidrati();
        if (kcal_carboidrati != null) {
            stmt.bindDouble(4, kcal_carboidrati);
        }
 
        Float kcal_protettivi = entity.getKcal_protettivi();
        if (kcal_protettivi != null) {
            stmt.bindDouble(5, kcal_protettivi);
        }
 
        Float kcal_dolci = entity.getKcal_dolci();
        if (kcal_dolci != null) {
            stmt.bindDouble(6, kcal_dolci);
        }
 
        Float kcal_derivati_animali = entity.getKcal_derivati_animali();
        if (kcal_derivati_animali != null) {
            stmt.bindDouble(7, kcal_derivati_animali);
        }
 
        Float kcal_totali = entity.getKcal_totali();
        if (kcal_totali != null) {
            stmt.bindDouble(8, kcal_totali);
        }
 
        String tipologia = entity.getTipologia();
        if (tipologia != null) {
            stmt.bindString(9, tipologia);
        }
 
        Boolean isSavedOnServer = entity.getIsSavedOnServer();
        if (isSavedOnServer != null) {
            // true is stored as 1 and false as 0; readEntity maps any non-zero value back to true.
            stmt.bindLong(10, isSavedOnServer ? 1L: 0L);
        }
        // No null check is needed because the getter yields a primitive value for the NOT NULL
        // column.
        stmt.bindLong(11, entity.getId_cittadino_fk());
    }

    @Override
    protected void attachEntity(Pasti entity) {
        super.attachEntity(entity);
        // Gives the entity the session so it can reach other DAOs for its relations after it is
        // attached.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the ID_PASTI column; a NULL key is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Pasti readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order, and each nullable column yields null
        // when the cursor reports NULL.
        Pasti entity = new Pasti( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // data
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // IAM_pasto
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // kcal_carboidrati
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // kcal_protettivi
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // kcal_dolci
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // kcal_derivati_animali
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // kcal_totali
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tipologia
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isSavedOnServer
            cursor.getLong(offset + 10) // id_cittadino_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Pasti entity, int offset) {
        // Refreshes an existing entity in place with the same decoding rules as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setIAM_pasto(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setKcal_carboidrati(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setKcal_protettivi(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setKcal_dolci(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setKcal_derivati_animali(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setKcal_totali(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setTipologia(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSavedOnServer(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setId_cittadino_fk(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Pasti entity, long rowId) {
        // SQLite uses an INTEGER PRIMARY KEY column as the rowid, so the new rowid is the entity's
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Pasti entity) {
        // A null entity gives a null key instead of failing.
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
    
    /** Internal query to resolve the "cittadini_Pasti_consumati" to-many relationship of Cittadini. */
    public List<Pasti> _queryCittadini_Pasti_consumati(long id_cittadino_fk) {
        // The lock ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (cittadini_Pasti_consumatiQuery == null) {
                QueryBuilder<Pasti> queryBuilder = queryBuilder();
                // The null value is only a placeholder for parameter 0, which is set on each call.
                queryBuilder.where(Properties.Id_cittadino_fk.eq(null));
                cittadini_Pasti_consumatiQuery = queryBuilder.build();
            }
        }
        // The per-thread copy lets setParameter change this thread's value without affecting other
        // threads using the same query.
        Query<Pasti> query = cittadini_Pasti_consumatiQuery.forCurrentThread();
        // For example, id_cittadino_fk 42 lists every PASTI row whose ID_CITTADINO_FK is 42, and
        // an empty list when none match.
        query.setParameter(0, id_cittadino_fk);
        return query.list();
    }

}
