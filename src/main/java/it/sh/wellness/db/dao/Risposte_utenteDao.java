/*
 * Stores Risposte_utente beans, each holding data, numero_domanda, valore_risposta and
 * id_questionario_fk, in the RISPOSTE_UTENTE table through greenDAO's AbstractDao. bindValues and
 * both readEntity forms follow the column order from createTable, positions 0 to 4. A cached
 * query, built on first use, lists the rows for one id_questionario_fk value in ascending
 * ID_RISPOSTA order. Every field, including the foreign key, is boxed and nullable, and the DAO
 * keeps no session.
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

import it.sh.wellness.db.bean.Risposte_utente;

import java.util.Date;
import java.util.List;

/**
 * DAO for table "RISPOSTE_UTENTE".
 */
public class Risposte_utenteDao extends AbstractDao<Risposte_utente, Long> {

    public static final String TABLENAME = "RISPOSTE_UTENTE";

    /**
     * Properties of entity Risposte_utente.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_RISPOSTA");
        public final static Property Data = new Property(1, Date.class, "data", false, "DATA");
        public final static Property Numero_domanda = new Property(2, Integer.class, "numero_domanda", false, "NUMERO_DOMANDA");
        public final static Property Valore_risposta = new Property(3, Integer.class, "valore_risposta", false, "VALORE_RISPOSTA");
        /**
         * A boxed Long, so a row may have no questionnaire key; the column is nullable to match.
         */
        public final static Property Id_questionario_fk = new Property(4, Long.class, "id_questionario_fk", false, "ID_QUESTIONARIO_FK");
    }

    /**
     * Cached after the first build and shared by all threads, each of which works on its own copy.
     */
    private Query<Risposte_utente> questionari_Questionari_compilatiQuery;

    public Risposte_utenteDao(DaoConfig config) {
        super(config);
    }

    public Risposte_utenteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_QUESTIONARIO_FK has no NOT NULL constraint, so rows without a key are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'RISPOSTE_UTENTE' (" + //
                "'ID_RISPOSTA' INTEGER PRIMARY KEY," + // 0: id
                "'DATA' INTEGER," + // 1: data
                "'NUMERO_DOMANDA' INTEGER," + // 2: numero_domanda
                "'VALORE_RISPOSTA' INTEGER," + // 3: valore_risposta
                "'ID_QUESTIONARIO_FK' INTEGER);"); // 4: id_questionario_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RISPOSTE_UTENTE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Risposte_utente entity) {
        // Drops leftover bindings so that each null field here is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date data = entity.getData();
        if (data != null) {
            // Stored as epoch milliseconds, so a Date whose getTime() is 1000 is stored as 1000.
            stmt.bindLong(2, data.getTime());
        }

        Integer numero_domanda = entity.getNumero_domanda();
        if (numero_domanda != null) {
            // Integer values widen to long for binding and are read back through getInt.
            stmt.bindLong(3, numero_domanda);
        }

        Integer valore_risposta = entity.getValore_risposta();
        if (valore_risposta != null) {
            stmt.bindLong(4, valore_risposta);
        }

        Long id_questionario_fk = entity.getId_questionario_fk();
        if (id_questionario_fk != null) {
            // A null key stays unbound, which leaves ID_QUESTIONARIO_FK NULL.
            stmt.bindLong(5, id_questionario_fk);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Risposte_utente readEntity(Cursor cursor, int offset) {
        // Reads columns at offset plus 0 to 4; with offset 2, valore_risposta comes from column 5
        // and the key from column 6.
        Risposte_utente entity = new Risposte_utente( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // data
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // numero_domanda
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // valore_risposta
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // id_questionario_fk
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Risposte_utente entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setNumero_domanda(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setValore_risposta(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setId_questionario_fk(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Risposte_utente entity, long rowId) {
        // The rowId returned by the insert is the new ID_RISPOSTA.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Risposte_utente entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Allows the in-place readEntity to refresh beans.
        return true;
    }

    /** Internal query to resolve the "Questionari_compilati" to-many relationship of Questionari. */
    public List<Risposte_utente> _queryQuestionari_Questionari_compilati(Long id_questionario_fk) {
        // The lock keeps concurrent first calls from each building the query.
        synchronized (this) {
            if (questionari_Questionari_compilatiQuery == null) {
                QueryBuilder<Risposte_utente> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which setParameter fills below.
                queryBuilder.where(Properties.Id_questionario_fk.eq(null));
                // Sorts the result rows by ascending ID_RISPOSTA.
                queryBuilder.orderAsc(Properties.Id);
                questionari_Questionari_compilatiQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so concurrent callers can set different keys
        // without overwriting each other's parameter.
        Query<Risposte_utente> query = questionari_Questionari_compilatiQuery.forCurrentThread();
        query.setParameter(0, id_questionario_fk);
        return query.list();
    }

}
