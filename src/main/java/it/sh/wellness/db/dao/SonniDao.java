/*
 * Stores Sonni entities in the SQLite table SONNI through greenDAO's AbstractDao, with the same
 * ordinal, column and bind-index mapping in createTable, bindValues and readEntity. Dates are kept
 * as epoch milliseconds in INTEGER columns, durata as REAL, and the Boolean flag as 0 or 1.
 * _queryCittadini_Sonni lazily builds one parameterised query on ID_CITTADINO_FK and reuses it,
 * giving each thread its own copy, to list the rows linked to a given id.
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

import it.sh.wellness.db.bean.Sonni;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "SONNI".
 */
public class SonniDao extends AbstractDao<Sonni, Long> {

    public static final String TABLENAME = "SONNI";

    /**
     * Properties of entity Sonni.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_SONNO");
        /**
         * Stored as an INTEGER of milliseconds since the epoch (Date.getTime), and rebuilt with
         * new Date(long) on read.
         */
        public final static Property Inizio_dormita = new Property(1, Date.class, "inizio_dormita", false, "INIZIO_DORMITA");
        public final static Property Fine_dormita = new Property(2, Date.class, "fine_dormita", false, "FINE_DORMITA");
        public final static Property Durata = new Property(3, Float.class, "durata", false, "DURATA");
        public final static Property Qualita = new Property(4, Integer.class, "qualita", false, "QUALITA");
        /**
         * Stored as INTEGER: true is written as 1, false as 0, and null stays NULL.
         */
        public final static Property Is_realtime = new Property(5, Boolean.class, "is_realtime", false, "IS_REALTIME");
        public final static Property Id_cittadino_fk = new Property(6, long.class, "id_cittadino_fk", false, "ID_CITTADINO_FK");
    }

    /**
     * Built on the first call of _queryCittadini_Sonni and shared afterwards; the lazy build is
     * guarded by synchronized (this).
     */
    private Query<Sonni> cittadini_SonniQuery;

    public SonniDao(DaoConfig config) {
        super(config);
    }

    public SonniDao(DaoConfig config, DaoSession daoSession) {
        // No session is kept and attachEntity is not overridden, so loaded Sonni entities are not
        // given a session here.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the key and ID_CITTADINO_FK are constrained; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SONNI' (" + //
                "'ID_SONNO' INTEGER PRIMARY KEY," + // 0: id
                "'INIZIO_DORMITA' INTEGER," + // 1: inizio_dormita
                "'FINE_DORMITA' INTEGER," + // 2: fine_dormita
                "'DURATA' REAL," + // 3: durata
                "'QUALITA' INTEGER," + // 4: qualita
                "'IS_REALTIME' INTEGER," + // 5: is_realtime
                "'ID_CITTADINO_FK' INTEGER NOT NULL);"); // 6: id_cittadino_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SONNI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Sonni entity) {
        // Clears the previous entity's values so that skipped null fields bind as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date inizio_dormita = entity.getInizio_dormita();
        if (inizio_dormita != null) {
            // For example, a Date of 1000 ms after the epoch is bound as the long 1000.
            stmt.bindLong(2, inizio_dormita.getTime());
        }

        Date fine_dormita = entity.getFine_dormita();
        if (fine_dormita != null) {
            stmt.bindLong(3, fine_dormita.getTime());
        }

        Float durata = entity.getDurata();
        if (durata != null) {
            // The Float is widened to double for the REAL column.
            stmt.bindDouble(4, durata);
        }

        Integer qualita = entity.getQualita();
        if (qualita != null) {
            stmt.bindLong(5, qualita);
        }

        Boolean is_realtime = entity.getIs_realtime();
        if (is_realtime != null) {
            stmt.bindLong(6, is_realtime ? 1L: 0L);
        }
        // Bound with no null check, matching the NOT NULL column.
        stmt.bindLong(7, entity.getId_cittadino_fk());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sonni readEntity(Cursor cursor, int offset) {
        // The offset lets this table's seven columns start anywhere in the cursor. Any non-zero
        // value in IS_REALTIME reads back as true.
        Sonni entity = new Sonni( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // inizio_dormita
            cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)), // fine_dormita
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // durata
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // qualita
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // is_realtime
            cursor.getLong(offset + 6) // id_cittadino_fk
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sonni entity, int offset) {
        // Fills an existing instance in place with the same conversions as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInizio_dormita(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setFine_dormita(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setDurata(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setQualita(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIs_realtime(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setId_cittadino_fk(cursor.getLong(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Sonni entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sonni entity) {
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

    /** Internal query to resolve the "Sonni" to-many relationship of Cittadini. */
    public List<Sonni> _queryCittadini_Sonni(long id_cittadino_fk) {
        // The lock covers only the lazy build, so two threads cannot both build the query at once;
        // later calls take the lock just for the null check.
        synchronized (this) {
            if (cittadini_SonniQuery == null) {
                QueryBuilder<Sonni> queryBuilder = queryBuilder();
                // eq(null) leaves a placeholder as parameter 0, filled in on each call below.
                queryBuilder.where(Properties.Id_cittadino_fk.eq(null));
                cittadini_SonniQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a Query instance for the calling thread, so setting its
        // parameter does not disturb other threads using the shared query.
        Query<Sonni> query = cittadini_SonniQuery.forCurrentThread();
        query.setParameter(0, id_cittadino_fk);
        // Returns every SONNI row whose ID_CITTADINO_FK equals the given id, or an empty list when
        // none match.
        return query.list();
    }

}
