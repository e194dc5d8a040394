/*
 * Maps Macrocategorie beans to and from the MACROCATEGORIE SQLite table through greenDAO's
 * AbstractDao, keyed by the Long in ID_MACROCATEGORIA. bindValues turns a bean into statement
 * parameters for writes, and readKey and both readEntity forms rebuild beans from cursor rows. All
 * of these rely on one column order, positions 0 to 4, which createTable and Properties also use.
 * A session passed to the constructor is kept and handed to each entity in attachEntity.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Macrocategorie;

/**
 * DAO for table "MACROCATEGORIE".
 */
public class MacrocategorieDao extends AbstractDao<Macrocategorie, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MACROCATEGORIE";

    /**
     * Properties of entity Macrocategorie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus that
         * number, and bindValues binds it at that number plus one; the fourth argument marks the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_MACROCATEGORIA");
        public final static Property Nome_macrocategoria = new Property(1, String.class, "nome_macrocategoria", false, "NOME_MACROCATEGORIA");
        public final static Property Nome_macrocategoria_english = new Property(2, String.class, "nome_macrocategoria_english", false, "NOME_MACROCATEGORIA_ENGLISH");
        public final static Property Portata = new Property(3, Integer.class, "portata", false, "PORTATA");
        public final static Property Nome_icona = new Property(4, String.class, "nome_icona", false, "NOME_ICONA");
    }

    /**
     * Only the two-argument constructor sets it; with the other constructor it stays null.
     */
    private DaoSession daoSession;

    public MacrocategorieDao(DaoConfig config) {
        super(config);
    }

    public MacrocategorieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, ID_MACROCATEGORIA is SQLite's rowid, so an insert that leaves
        // it NULL gets a new value.
        db.execSQL("CREATE TABLE " + constraint + "'MACROCATEGORIE' (" + //
                "'ID_MACROCATEGORIA' INTEGER PRIMARY KEY," + // 0: id
                "'NOME_MACROCATEGORIA' TEXT," + // 1: nome_macrocategoria
                "'NOME_MACROCATEGORIA_ENGLISH' TEXT," + // 2: nome_macrocategoria_english
                "'PORTATA' INTEGER," + // 3: portata
                "'NOME_ICONA' TEXT);"); // 4: nome_icona
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MACROCATEGORIE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Macrocategorie entity) {
        // Clears values left from the statement's previous use; any field that is null below then
        // stays unbound and is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 empty so that SQLite picks the key.
            stmt.bindLong(1, id);
        }

        String nome_macrocategoria = entity.getNome_macrocategoria();
        if (nome_macrocategoria != null) {
            stmt.bindString(2, nome_macrocategoria);
        }

        String nome_macrocategoria_english = entity.getNome_macrocategoria_english();
        if (nome_macrocategoria_english != null) {
            stmt.bindString(3, nome_macrocategoria_english);
        }

        Integer portata = entity.getPortata();
        if (portata != null) {
            // The Integer widens to long here and is read back through getInt.
            stmt.bindLong(4, portata);
        }

        String nome_icona = entity.getNome_icona();
        if (nome_icona != null) {
            stmt.bindString(5, nome_icona);
        }
    }

    @Override
    protected void attachEntity(Macrocategorie entity) {
        super.attachEntity(entity);
        // Runs after the base attach step; the session is null if the one-argument constructor
        // built this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Macrocategorie readEntity(Cursor cursor, int offset) {
        // Each column sits at offset plus its position, so with offset 3 the icon name comes from
        // column 7; every NULL becomes a null field.
        Macrocategorie entity = new Macrocategorie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome_macrocategoria
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome_macrocategoria_english
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // portata
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // nome_icona
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Macrocategorie entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome_macrocategoria(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNome_macrocategoria_english(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPortata(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNome_icona(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Macrocategorie entity, long rowId) {
        // rowId is the value the insert returned; for this table it equals the ID_MACROCATEGORIA
        // just written, so the bean now carries its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Macrocategorie entity) {
        // A null entity, or one never inserted, has a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // The in-place readEntity above can refresh beans because they have setters.
        return true;
    }

}
