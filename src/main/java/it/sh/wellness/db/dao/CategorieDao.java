/*
 * Maps Categorie entities to the CATEGORIE table, whose rows point to a Macrocategorie row through
 * ID_MACROCATEGORIA_FK. Besides the usual DDL, binding and cursor reading, the DAO hands its
 * DaoSession to every entity it attaches. It also serves the to-many lookup from a macrocategory
 * to its categories through one query that is built lazily, cached, and then copied per thread
 * with the foreign key bound as parameter 0. Column ordinals, DDL order, bind positions and cursor
 * offsets must change together.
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

import it.sh.wellness.db.bean.Categorie;

import java.util.List;

/**
 * DAO for table "CATEGORIE".
 */
public class CategorieDao extends AbstractDao<Categorie, Long> {

    public static final String TABLENAME = "CATEGORIE";

    /**
     * Properties of entity Categorie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key field is named id, but its column is ID_CATEGORIA. SQL written by hand must use
         * the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_CATEGORIA");
        public final static Property Nome_categoria = new Property(1, String.class, "nome_categoria", false, "NOME_CATEGORIA");
        public final static Property Nome_categoria_english = new Property(2, String.class, "nome_categoria_english", false, "NOME_CATEGORIA_ENGLISH");
        /**
         * The foreign key is an ordinary INTEGER column with no REFERENCES constraint in the DDL,
         * so SQLite does not check that the macrocategory exists.
         */
        public final static Property Id_macrocategoria_fk = new Property(3, Long.class, "id_macrocategoria_fk", false, "ID_MACROCATEGORIA_FK");
    }

    /**
     * This is set only by the two-argument constructor and stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryMacrocategorie_Categorie and then reused. Access to this field
     * is guarded by synchronized(this).
     */
    private Query<Categorie> macrocategorie_CategorieQuery;

    public CategorieDao(DaoConfig config) {
        super(config);
    }

    public CategorieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORIE' (" + //
                "'ID_CATEGORIA' INTEGER PRIMARY KEY," + // 0: id
                "'NOME_CATEGORIA' TEXT," + // 1: nome_categoria
                "'NOME_CATEGORIA_ENGLISH' TEXT," + // 2: nome_categoria_english
                "'ID_MACROCATEGORIA_FK' INTEGER);"); // 3: id_macrocategoria_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORIE'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Categorie entity) {
        // Bind positions 1 to 4 follow the DDL column order. Null fields stay unbound and are
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nome_categoria = entity.getNome_categoria();
        if (nome_categoria != null) {
            stmt.bindString(2, nome_categoria);
        }

        String nome_categoria_english = entity.getNome_categoria_english();
        if (nome_categoria_english != null) {
            stmt.bindString(3, nome_categoria_english);
        }

        Long id_macrocategoria_fk = entity.getId_macrocategoria_fk();
        if (id_macrocategoria_fk != null) {
            stmt.bindLong(4, id_macrocategoria_fk);
        }
    }

    @Override
    protected void attachEntity(Categorie entity) {
        super.attachEntity(entity);
        // The session is given to each entity attached to the identity scope, so the entity can
        // reach the other DAOs later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Categorie readEntity(Cursor cursor, int offset) {
        Categorie entity = new Categorie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome_categoria
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome_categoria_english
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // id_macrocategoria_fk
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Categorie entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome_categoria(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNome_categoria_english(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setId_macrocategoria_fk(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(Categorie entity, long rowId) {
        // ID_CATEGORIA is an INTEGER PRIMARY KEY and thus the rowid, so the insert's rowid is
        // stored as the entity id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Categorie entity) {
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

    /** Internal query to resolve the "Categorie" to-many relationship of Macrocategorie. */
    public List<Categorie> _queryMacrocategorie_Categorie(Long id_macrocategoria_fk) {
        // The lock ensures that concurrent first calls build and store only one query.
        synchronized (this) {
            if (macrocategorie_CategorieQuery == null) {
                QueryBuilder<Categorie> queryBuilder = queryBuilder();
                // The null passed here is only a placeholder for the parameter. Each call replaces
                // it at index 0.
                queryBuilder.where(Properties.Id_macrocategoria_fk.eq(null));
                macrocategorie_CategorieQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread. Setting its parameter
        // therefore does not disturb other threads using the shared query.
        Query<Categorie> query = macrocategorie_CategorieQuery.forCurrentThread();
        query.setParameter(0, id_macrocategoria_fk);
        return query.list();
    }

}
