/*
 * Stores Tipologie_attivita entities in the SQLite table TIPOLOGIE_ATTIVITA through greenDAO's
 * AbstractDao. Each field maps to a column whose position is the Property ordinal; bindValues
 * writes at ordinal + 1, and readEntity reads at offset + ordinal. Every column except the key may
 * be NULL, so each field is null-checked in both directions. With a session, attachEntity passes
 * it on to each entity it attaches.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Tipologie_attivita;

/**
 * DAO for table "TIPOLOGIE_ATTIVITA".
 */
public class Tipologie_attivitaDao extends AbstractDao<Tipologie_attivita, Long> {

    public static final String TABLENAME = "TIPOLOGIE_ATTIVITA";

    /**
     * Properties of entity Tipologie_attivita.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to the column ID_TIPOLOGIA_ATTIVITA, not to a column named id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_TIPOLOGIA_ATTIVITA");
        /**
         * An Integer, so it can be null; it is written as an INTEGER through bindLong.
         */
        public final static Property Codice_attivita = new Property(1, Integer.class, "codice_attivita", false, "CODICE_ATTIVITA");
        public final static Property Categoria = new Property(2, String.class, "categoria", false, "CATEGORIA");
        public final static Property Categoria_english = new Property(3, String.class, "categoria_english", false, "CATEGORIA_ENGLISH");
        public final static Property Nome_attivita = new Property(4, String.class, "nome_attivita", false, "NOME_ATTIVITA");
        public final static Property Nome_attivita_english = new Property(5, String.class, "nome_attivita_english", false, "NOME_ATTIVITA_ENGLISH");
        /**
         * A Double stored in a REAL column through bindDouble and getDouble.
         */
        public final static Property Met = new Property(6, Double.class, "met", false, "MET");
        public final static Property Nome_icona = new Property(7, String.class, "nome_icona", false, "NOME_ICONA");
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public Tipologie_attivitaDao(DaoConfig config) {
        super(config);
    }

    public Tipologie_attivitaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_TIPOLOGIA_ATTIVITA INTEGER PRIMARY KEY is SQLite's rowid alias, so inserting with a
        // null id lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "'TIPOLOGIE_ATTIVITA' (" + //
                "'ID_TIPOLOGIA_ATTIVITA' INTEGER PRIMARY KEY," + // 0: id
                "'CODICE_ATTIVITA' INTEGER," + // 1: codice_attivita
                "'CATEGORIA' TEXT," + // 2: categoria
                "'CATEGORIA_ENGLISH' TEXT," + // 3: categoria_english
                "'NOME_ATTIVITA' TEXT," + // 4: nome_attivita
                "'NOME_ATTIVITA_ENGLISH' TEXT," + // 5: nome_attivita_english
                "'MET' REAL," + // 6: met
                "'NOME_ICONA' TEXT);"); // 7: nome_icona
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIPOLOGIE_ATTIVITA'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Tipologie_attivita entity) {
        // With every field optional, any null field is left unbound; clearing first makes it NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer codice_attivita = entity.getCodice_attivita();
        if (codice_attivita != null) {
            // The Integer is widened to long for bindLong.
            stmt.bindLong(2, codice_attivita);
        }

        String categoria = entity.getCategoria();
        if (categoria != null) {
            stmt.bindString(3, categoria);
        }

        String categoria_english = entity.getCategoria_english();
        if (categoria_english != null) {
            stmt.bindString(4, categoria_english);
        }

        String nome_attivita = entity.getNome_attivita();
        if (nome_attivita != null) {
            stmt.bindString(5, nome_attivita);
        }

        String nome_attivita_english = entity.getNome_attivita_english();
        if (nome_attivita_english != null) {
            stmt.bindString(6, nome_attivita_english);
        }

        Double met = entity.getMet();
        if (met != null) {
            stmt.bindDouble(7, met);
        }

        String nome_icona = entity.getNome_icona();
        if (nome_icona != null) {
            // Index 8 is the last column, ordinal 7 plus one; adding a column means extending
            // createTable, Properties and both readEntity methods in the same order.
            stmt.bindString(8, nome_icona);
        }
    }

    @Override
    protected void attachEntity(Tipologie_attivita entity) {
        super.attachEntity(entity);
        // Passes this DAO's session to the entity after the base class has attached it.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns, which start at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tipologie_attivita readEntity(Cursor cursor, int offset) {
        // Each of the eight columns becomes null when NULL, so a row holding only a key yields an
        // entity whose other fields are all null.
        Tipologie_attivita entity = new Tipologie_attivita( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // codice_attivita
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // categoria
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // categoria_english
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nome_attivita
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nome_attivita_english
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // met
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // nome_icona
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Tipologie_attivita entity, int offset) {
        // Refreshes an existing instance in place using the same column offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCodice_attivita(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCategoria(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoria_english(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNome_attivita(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNome_attivita_english(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMet(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setNome_icona(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Tipologie_attivita entity, long rowId) {
        // Copies the rowid returned by the insert into the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tipologie_attivita entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update these rows.
        return true;
    }

}
