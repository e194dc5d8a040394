/*
 * Maps Attivita objects to rows of a sixteen-column SQLite table and back, on top of greenDAO's
 * AbstractDao. The Properties list fixes each field's column index and name, and createTable lays
 * out the columns in that same order. bindValues (1-based statement slots) and both readEntity
 * methods (0-based cursor columns plus offset) must agree with that order. Dates are stored as
 * epoch milliseconds and Booleans as 1 or 0, and nullable fields are left unbound or read back as
 * null. Two lazily built, cached queries load every activity that shares a given foreign key
 * value.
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

import it.sh.wellness.db.bean.Attivita;

import java.util.Date;
import java.util.List;

/** 
 * DAO for table "ATTIVITA".
*/
public class AttivitaDao extends AbstractDao<Attivita, Long> {

    /**
     * The create and drop statements spell the table name out literally, so changing this constant
     * alone does not rename the table.
     */
    public static final String TABLENAME = "ATTIVITA";

    /**
     * Properties of entity Attivita.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position used by readEntity and is one less than the
         * slot used by bindValues; the true flag marks Id as the primary key, stored in column
         * ID_ATTIVITA.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_ATTIVITA");
        public final static Property Inizio_attivita = new Property(1, Date.class, "inizio_attivita", false, "INIZIO_ATTIVITA");
        public final static Property Fine_attivita = new Property(2, Date.class, "fine_attivita", false, "FINE_ATTIVITA");
        public final static Property Durata = new Property(3, Long.class, "durata", false, "DURATA");
        public final static Property Intensita = new Property(4, Integer.class, "intensita", false, "INTENSITA");
        public final static Property Kcal_bruciate = new Property(5, Float.class, "kcal_bruciate", false, "KCAL_BRUCIATE");
        public final static Property Distanza_percorsa = new Property(6, Float.class, "distanza_percorsa", false, "DISTANZA_PERCORSA");
        public final static Property Velocita_media = new Property(7, Float.class, "velocita_media", false, "VELOCITA_MEDIA");
        public final static Property Velocita_massima = new Property(8, Float.class, "velocita_massima", false, "VELOCITA_MASSIMA");
        public final static Property Hr_max = new Property(9, Float.class, "hr_max", false, "HR_MAX");
        public final static Property Hr_average = new Property(10, Float.class, "hr_average", false, "HR_AVERAGE");
        public final static Property Contapassi = new Property(11, Long.class, "contapassi", false, "CONTAPASSI");
        public final static Property Is_realtime = new Property(12, Boolean.class, "is_realtime", false, "IS_REALTIME");
        public final static Property IsSavedOnServer = new Property(13, Boolean.class, "isSavedOnServer", false, "IS_SAVED_ON_SERVER");
        /**
         * Declared with primitive long, unlike the boxed types above, matching the NOT NULL
         * columns; this field and the next are read without an isNull check.
         */
        public final static Property Id_cittadino_fk = new Property(14, long.class, "id_cittadino_fk", false, "ID_CITTADINO_FK");
        public final static Property Id_tipologia_attivita_fk = new Property(15, long.class, "id_tipologia_attivita_fk", false, "ID_TIPOLOGIA_ATTIVITA_FK");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Each of these queries is built at most once, on first use, under synchronized(this), and is
     * then reused through forCurrentThread.
     */
    private Query<Attivita> cittadini_Attivita_registrateQuery;
    private Query<Attivita> tipologie_attivita_Attivita_registrateQuery;

    public AttivitaDao(DaoConfig config) {
        super(config);
    }
    
    public AttivitaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'ATTIVITA'
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_ATTIVITA is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid: an insert with no
        // id bound gets one assigned, which comes back through updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "'ATTIVITA' (" +
                "'ID_ATTIVITA' INTEGER PRIMARY KEY ," + // 0: id
                "'INIZIO_ATTIVITA' INTEGER," + // 1: inizio_attivita
                "'FINE_ATTIVITA' INTEGER," + // 2: fine_attivita
                "'DURATA' INTEGER," + // 3: durata
                "'INTENSITA' INTEGER," + // 4: intensita
                "'KCAL_BRUCIATE' REAL," + // 5: kcal_bruciate
                "'DISTANZA_PERCORSA' REAL," + // 6: distanza_percorsa
                "'VELOCITA_MEDIA' REAL," + // 7: velocita_media
                "'VELOCITA_MASSIMA' REAL," + // 8: velocita_massima
                "'HR_MAX' REAL," + // 9: hr_max
                "'HR_AVERAGE' REAL," + // 10: hr_average
                "'CONTAPASSI' INTEGER," + // 11: contapassi
                "'IS_REALTIME' INTEGER," + // 12: is_realtime
                "'IS_SAVED_ON_SERVER' INTEGER," + // 13: isSavedOnServer
                "'ID_CITTADINO_FK' INTEGER NOT NULL ," + // 14: id_cittadino_fk
                "'ID_TIPOLOGIA_ATTIVITA_FK' INTEGER NOT NULL );"); // 15: id_tipologia_attivita_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, this gives DROP TABLE 'ATTIVITA', which throws if the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ATTIVITA'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Attivita entity) {
        // The statement is reused across entities; a null field skips its bind, and without
        // clearing, that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers are the Property index plus one, because SQLite statement parameters
            // are 1-based.
            stmt.bindLong(1, id);
        }
 
        java.util.Date inizio_attivita = entity.getInizio_attivita();
        if (inizio_attivita != null) {
            // A date is stored as milliseconds since the epoch via getTime; readEntity rebuilds it
            // with new Date(long).
            stmt.bindLong(2, inizio_attivita.getTime());
        }
 
        java.util.Date fine_attivita = entity.getFine_attivita();
        if (fine_attivita != null) {
            stmt.bindLong(3, fine_attivita.getTime());
        }
 
        Long durata = entity.getDurata();
        if (durata != null) {
            stmt.bindLong(4, durata);
        }
 
        Integer intensita = entity.getIntensita();
        if (intensita != null) {
            stmt.bindLong(5, intensita);
        }
 
        Float kcal_bruciate = entity.getKcal_bruciate();
        if (kcal_bruciate != null) {
            // The Float is widened to double for a REAL column; readEntity narrows it back with
            // getFloat.
            stmt.bindDouble(6, kcal_bruciate);
        }
 
        Float distanza_percorsa = entity.getDistanza_percorsa();
        if (distanza_percorsa != null) {
            stmt.bindDouble(7, distanza_percorsa);
        }
 
        Float velocita_media = entity.getVelocita_media();
        if (velocita_media != null) {
            stmt.bindDouble(8, velocita_media);
        }
 
        Float velocita_massima = entity.getVelocita_massima();
        if (velocita_massima != null) {
            stmt.bindDouble(9, velocita_massima);
        }
 
        Float hr_max = entity.getHr_max();
        if (hr_max != null) {
            stmt.bindDouble(10, hr_max);
        }
 
        Float hr_average = entity.getHr_average();
        if (hr_average != null) {
            stmt.bindDouble(11, hr_average);
        }
 
        Long contapassi = entity.getContapassi();
        if (contapassi != null) {
            stmt.bindLong(12, contapassi);
        }
 
        Boolean is_realtime = entity.getIs_realtime();
        if (is_realtime != null) {
            // True is stored as 1 and false as 0; readEntity treats any nonzero value as true.
            stmt.bindLong(13, is_realtime ? 1L: 0L);
        }
 
        Boolean isSavedOnServer = entity.getIsSavedOnServer();
        if (isSavedOnServer != null) {
            stmt.bindLong(14, isSavedOnServer ? 1L: 0L);
        }
        // These two are bound unconditionally, matching the NOT NULL columns, so they never get a
        // NULL.
        stmt.bindLong(15, entity.getId_cittadino_fk());
        stmt.bindLong(16, entity.getId_tipologia_attivita_fk());
    }

    @Override
    protected void attachEntity(Attivita entity) {
        // The base class does its own handling first; then the entity receives this DAO's session,
        // which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets the same code read this entity from a cursor
        // where its columns do not start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Attivita readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property order. A NULL column becomes null for boxed fields; for
        // example, IS_REALTIME of 1 becomes true, 0 becomes false and NULL becomes null.
        Attivita entity = new Attivita(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // inizio_attivita
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // fine_attivita
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // durata
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // intensita
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // kcal_bruciate
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // distanza_percorsa
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // velocita_media
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // velocita_massima
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // hr_max
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // hr_average
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // contapassi
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // is_realtime
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isSavedOnServer
            cursor.getLong(offset + 14), // id_cittadino_fk
            cursor.getLong(offset + 15) // id_tipologia_attivita_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Attivita entity, int offset) {
        // Same mapping as the constructor-based readEntity, but it overwrites an existing object
        // field by field, so both methods must change together when a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInizio_attivita(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setFine_attivita(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setDurata(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setIntensita(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setKcal_bruciate(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setDistanza_percorsa(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setVelocita_media(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setVelocita_massima(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setHr_max(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setHr_average(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setContapassi(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setIs_realtime(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsSavedOnServer(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setId_cittadino_fk(cursor.getLong(offset + 14));
        entity.setId_tipologia_attivita_fk(cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Attivita entity, long rowId) {
        // Because ID_ATTIVITA aliases the rowid, rowId is the new row's id; writing it back makes
        // the entity's id match its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Attivita entity) {
        // Returns null both for a null entity and for an entity whose id is still null because it
        // has not been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update operations on this table.
        return true;
    }
    
    /** Internal query to resolve the "cittadini_Attivita_registrate" to-many relationship. */
    public List<Attivita> _queryCittadini_Attivita_registrate(long id_cittadino_fk) {
        // Locking only the build step stops two threads from each building and storing a query;
        // the rest runs outside the lock because forCurrentThread gives each thread its own
        // instance.
        synchronized (this) {
            if (cittadini_Attivita_registrateQuery == null) {
                QueryBuilder<Attivita> queryBuilder = queryBuilder();
                // The eq(null) here only reserves parameter 0; each call supplies the real key
                // through setParameter.
                queryBuilder.where(Properties.Id_cittadino_fk.eq(null));
                cittadini_Attivita_registrateQuery = queryBuilder.build();
            }
        }
        Query<Attivita> query = cittadini_Attivita_registrateQuery.forCurrentThread();
        // For example, a call with 7 runs the query as ID_CITTADINO_FK = 7 and returns every
        // matching row, or an empty list if none match.
        query.setParameter(0, id_cittadino_fk);
        return query.list();
    }

    /** Internal query to resolve the "tipologie_attivita_Attivita_registrate" to-many relationship. */
    public List<Attivita> _queryTipologie_attivita_Attivita_registrate(long id_tipologia_attivita_fk) {
        synchronized (this) {
            // The same one-time lazy build as the query above, but on the ID_TIPOLOGIA_ATTIVITA_FK
            // column.
            if (tipologie_attivita_Attivita_registrateQuery == null) {
                QueryBuilder<Attivita> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.Id_tipologia_attivita_fk.eq(null));
                tipologie_attivita_Attivita_registrateQuery = queryBuilder.build();
            }
        }
        Query<Attivita> query = tipologie_attivita_Attivita_registrateQuery.forCurrentThread();
        query.setParameter(0, id_tipologia_attivita_fk);
        // Only the built query is cached; each call runs it against the database again and returns
        // a fresh list.
        return query.list();
    }

}
