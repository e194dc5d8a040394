/*
 * Stores Questionari beans in the QUESTIONARI table through greenDAO's AbstractDao and lists the
 * rows that carry a given id_cittadino_fk value. bindValues and the readEntity forms share one
 * column order with createTable: id, date, tipo, punteggio, then the foreign key. The foreign key
 * is a primitive long in a NOT NULL column, so it is always bound and read without a null check. A
 * cached query built on first use selects rows by that key, and a session passed at construction
 * is attached to entities.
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

import it.sh.wellness.db.bean.Questionari;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "QUESTIONARI".
 */
public class QuestionariDao extends AbstractDao<Questionari, Long> {

    public static final String TABLENAME = "QUESTIONARI";

    /**
     * Properties of entity Questionari.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_QUESTIONARIO");
        public final static Property Data = new Property(1, Date.class, "data", false, "DATA");
        public final static Property Tipo = new Property(2, String.class, "tipo", false, "TIPO");
        public final static Property Punteggio = new Property(3, String.class, "punteggio", false, "PUNTEGGIO");
        /**
         * Typed as a primitive long, unlike the boxed fields, so the bean can never hold null
         * here.
         */
        public final static Property Id_cittadino_fk = new Property(4, long.class, "id_cittadino_fk", false, "ID_CITTADINO_FK");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it on.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use, then reused by _queryCittadini_Questionari_compilati under a lock
     * on this DAO.
     */
    private Query<Questionari> cittadini_Questionari_compilatiQuery;

    public QuestionariDao(DaoConfig config) {
        super(config);
    }

    public QuestionariDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID_CITTADINO_FK is NOT NULL, every row must carry a foreign key value.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTIONARI' (" + //
                "'ID_QUESTIONARIO' INTEGER PRIMARY KEY," + // 0: id
                "'DATA' INTEGER," + // 1: data
                "'TIPO' TEXT," + // 2: tipo
                "'PUNTEGGIO' TEXT," + // 3: punteggio
                "'ID_CITTADINO_FK' INTEGER NOT NULL);"); // 4: id_cittadino_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTIONARI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Questionari entity) {
        // Clears the previous bindings so that null fields below are stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date data = entity.getData();
        if (data != null) {
            // Stored as epoch milliseconds, matching the INTEGER DATA column.
            stmt.bindLong(2, data.getTime());
        }

        String tipo = entity.getTipo();
        if (tipo != null) {
            stmt.bindString(3, tipo);
        }

        String punteggio = entity.getPunteggio();
        if (punteggio != null) {
            stmt.bindString(4, punteggio);
        }
        // No null check is needed because the getter returns a primitive; it is always bound to
        // slot 5, as NOT NULL requires.
        stmt.bindLong(5, entity.getId_cittadino_fk());
    }

    @Override
    protected void attachEntity(Questionari entity) {
        super.attachEntity(entity);
        // After the base attach step, the entity receives this DAO's session, which may be null.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Questionari readEntity(Cursor cursor, int offset) {
        // The foreign key at offset plus 4 is read directly with getLong because the column is NOT
        // NULL; the other four columns map NULL to null.
        Questionari entity = new Questionari( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tipo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // punteggio
            cursor.getLong(offset + 4) // id_cittadino_fk
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Questionari entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setTipo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPunteggio(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId_cittadino_fk(cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Questionari entity, long rowId) {
        // The returned rowId is the new ID_QUESTIONARIO.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Questionari entity) {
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

    /** Internal query to resolve the "Questionari_compilati" to-many relationship of Cittadini. */
    public List<Questionari> _queryCittadini_Questionari_compilati(long id_cittadino_fk) {
        // The lock ensures that concurrent first calls build the shared query only once.
        synchronized (this) {
            if (cittadini_Questionari_compilatiQuery == null) {
                QueryBuilder<Questionari> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real value is set on each call below.
                queryBuilder.where(Properties.Id_cittadino_fk.eq(null));
                cittadini_Questionari_compilatiQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter does not
        // disturb callers on other threads.
        Query<Questionari> query = cittadini_Questionari_compilatiQuery.forCurrentThread();
        query.setParameter(0, id_cittadino_fk);
        // Returns the rows whose ID_CITTADINO_FK equals the argument, with no explicit order; a
        // key with no rows gives an empty list.
        return query.list();
    }

}
