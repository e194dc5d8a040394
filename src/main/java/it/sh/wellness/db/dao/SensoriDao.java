/*
 * Stores Sensori entities in the SQLite table SENSORI through greenDAO's AbstractDao. The static
 * createTable and dropTable methods manage the schema. bindValues copies an entity's fields into
 * the insert or update statement, and readKey and readEntity turn cursor rows back into entities.
 * Three things must stay in step for the mapping to hold: the column order in createTable, the
 * Property ordinals and the bind indexes (ordinal + 1). When the DAO is built with a session,
 * attachEntity hands that session to each entity it attaches.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Sensori;

/**
 * DAO for table "SENSORI".
 */
public class SensoriDao extends AbstractDao<Sensori, Long> {

    public static final String TABLENAME = "SENSORI";

    /**
     * Properties of entity Sensori.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which readEntity uses as the cursor column offset +
         * ordinal. true marks the primary key. The last argument is the column name, which here
         * differs from the property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_SENSORE");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Val_min = new Property(2, String.class, "val_min", false, "VAL_MIN");
        public final static Property Val_max = new Property(3, String.class, "val_max", false, "VAL_MAX");
        /**
         * A primitive long, so the column is NOT NULL and is bound and read without a null check.
         */
        public final static Property Id_dispositivo_fk = new Property(4, long.class, "id_dispositivo_fk", false, "ID_DISPOSITIVO_FK");
        public final static Property Id_tipoMisurazione_fk = new Property(5, long.class, "id_tipoMisurazione_fk", false, "ID_TIPO_MISURAZIONE_FK");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then gives entities a
     * null session.
     */
    private DaoSession daoSession;

    public SensoriDao(DaoConfig config) {
        super(config);
    }

    public SensoriDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_SENSORE INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with no id
        // gets one assigned, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "'SENSORI' (" + //
                "'ID_SENSORE' INTEGER PRIMARY KEY," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'VAL_MIN' TEXT," + // 2: val_min
                "'VAL_MAX' TEXT," + // 3: val_max
                "'ID_DISPOSITIVO_FK' INTEGER NOT NULL," + // 4: id_dispositivo_fk
                "'ID_TIPO_MISURAZIONE_FK' INTEGER NOT NULL);"); // 5: id_tipoMisurazione_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SENSORI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Sensori entity) {
        // The statement is reused, and null fields below are skipped. Clearing first makes a
        // skipped parameter bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: the Property ordinal plus one.
            stmt.bindLong(1, id);
        }

        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }

        String val_min = entity.getVal_min();
        if (val_min != null) {
            stmt.bindString(3, val_min);
        }

        String val_max = entity.getVal_max();
        if (val_max != null) {
            stmt.bindString(4, val_max);
        }
        // Bound unconditionally, matching the two NOT NULL foreign-key columns.
        stmt.bindLong(5, entity.getId_dispositivo_fk());
        stmt.bindLong(6, entity.getId_tipoMisurazione_fk());
    }

    @Override
    protected void attachEntity(Sensori entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same code reads rows
        // whose columns do not begin at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sensori readEntity(Cursor cursor, int offset) {
        // Nullable columns become null when NULL. The two foreign keys are read directly.
        Sensori entity = new Sensori( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // val_min
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // val_max
            cursor.getLong(offset + 4), // id_dispositivo_fk
            cursor.getLong(offset + 5) // id_tipoMisurazione_fk
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sensori entity, int offset) {
        // Overwrites every field of an existing instance in place, in the same order as the
        // constructor version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVal_min(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVal_max(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId_dispositivo_fk(cursor.getLong(offset + 4));
        entity.setId_tipoMisurazione_fk(cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Sensori entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; for example, inserting with a null id
        // that lands as row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sensori entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on Sensori rows.
        return true;
    }

}
