/*
 * Maps the food entity to the SQLite table ALIMENTI_SEMPLICI through greenDAO, creating and
 * dropping the table and converting between entity objects and table rows. Column order is a
 * single positional contract: createTable declares 18 columns, bindValues writes each field to
 * parameter ordinal+1, and both readEntity variants read cursor column offset+ordinal, all
 * following the Properties ordinals. Deep loading builds a cached SELECT that left-joins PORZIONI,
 * reads this table's columns first, then reads the joined portion from the columns that follow and
 * sets it on the entity. Deep loading and attachEntity use the DaoSession given to the
 * two-argument constructor.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Porzioni;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "ALIMENTI_SEMPLICI".
*/
public class Alimenti_sempliciDao extends AbstractDao<Alimenti_semplici, Long> {

    /**
     * Same table name that appears as a literal in createTable, dropTable and the deep SELECT.
     */
    public static final String TABLENAME = "ALIMENTI_SEMPLICI";

    /**
     * Properties of entity Alimenti_semplici.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 17 must match the column order in createTable, the cursor offsets in
         * readEntity and the bind positions in bindValues; for example Kcal has ordinal 5, is
         * bound at parameter 6 and is read at offset + 5. Id is the only primary-key property and
         * maps to ID_ALIMENTO.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_ALIMENTO");
        public final static Property Nome_alimento = new Property(1, String.class, "nome_alimento", false, "NOME_ALIMENTO");
        public final static Property Nome_alimento_english = new Property(2, String.class, "nome_alimento_english", false, "NOME_ALIMENTO_ENGLISH");
        public final static Property Sinonimi = new Property(3, String.class, "sinonimi", false, "SINONIMI");
        public final static Property Categoria_iam = new Property(4, String.class, "categoria_iam", false, "CATEGORIA_IAM");
        public final static Property Kcal = new Property(5, Float.class, "kcal", false, "KCAL");
        public final static Property Proteine_gr = new Property(6, Float.class, "proteine_gr", false, "PROTEINE_GR");
        public final static Property Lipidi_gr = new Property(7, Float.class, "lipidi_gr", false, "LIPIDI_GR");
        public final static Property Carboidrati_gr = new Property(8, Float.class, "carboidrati_gr", false, "CARBOIDRATI_GR");
        public final static Property Colesterolo_mg = new Property(9, Float.class, "colesterolo_mg", false, "COLESTEROLO_MG");
        public final static Property Fibre_gr = new Property(10, Float.class, "fibre_gr", false, "FIBRE_GR");
        public final static Property Alchool_gr = new Property(11, Float.class, "alchool_gr", false, "ALCHOOL_GR");
        public final static Property Acqua_gr = new Property(12, Float.class, "acqua_gr", false, "ACQUA_GR");
        public final static Property Sodio_mg = new Property(13, Float.class, "sodio_mg", false, "SODIO_MG");
        /**
         * Stored as INTEGER: bindValues writes 1 or 0 and the readers treat any nonzero value as
         * true.
         */
        public final static Property Is_preferito = new Property(14, Boolean.class, "is_preferito", false, "IS_PREFERITO");
        public final static Property Nome_icona = new Property(15, String.class, "nome_icona", false, "NOME_ICONA");
        public final static Property Id_categoria_fk = new Property(16, Long.class, "id_categoria_fk", false, "ID_CATEGORIA_FK");
        public final static Property Id_porzione_fk = new Property(17, Long.class, "id_porzione_fk", false, "ID_PORZIONE_FK");
    }

    /**
     * Built lazily on the first relationship lookup and then shared by all threads, so its
     * creation is guarded by synchronized(this).
     */
    private Query<Alimenti_semplici> categorie_AlimentiQuery;
    /**
     * Cached text of the deep SELECT with the join, built once by getSelectDeep.
     */
    private String selectDeep;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public Alimenti_sempliciDao(DaoConfig config) {
        super(config);
    }
    
    public Alimenti_sempliciDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ALIMENTI_SEMPLICI' (" + //
                "'ID_ALIMENTO' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME_ALIMENTO' TEXT," + // 1: nome_alimento
                "'NOME_ALIMENTO_ENGLISH' TEXT," + // 2: nome_alimento_english
                "'SINONIMI' TEXT," + // 3: sinonimi
                "'CATEGORIA_IAM' TEXT," + // 4: categoria_iam
                "'KCAL' REAL," + // 5: kcal
                "'PROTEINE_GR' REAL," + // 6: proteine_gr
                "'LIPIDI_GR' REAL," + // 7: lipidi_gr
                "'CARBOIDRATI_GR' REAL," + // 8: carboidrati_gr
                "'COLESTEROLO_MG' REAL," + // 9: colesterolo_mg
                "'FIBRE_GR' REAL," + // 10: fibre_gr
                "'ALCHOOL_GR' REAL," + // 11: alchool_gr
                "'ACQUA_GR' REAL," + // 12: acqua_gr
                "'SODIO_MG' REAL," + // 13: sodio_mg
                "'IS_PREFERITO' INTEGER," + // 14: is_preferito
                "'NOME_ICONA' TEXT," + // 15: nome_icona
                "'ID_CATEGORIA_FK' INTEGER," + // 16: id_categoria_fk
                "'ID_PORZIONE_FK' INTEGER);"); // 17: id_porzione_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALIMENTI_SEMPLICI'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Alimenti_semplici entity) {
        // Clearing first means a null field leaves its parameter unbound, so it is written as SQL
        // NULL and a value bound for an earlier entity on the same statement cannot carry over.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns the INTEGER PRIMARY KEY itself
        // and updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome_alimento = entity.getNome_alimento();
        if (nome_alimento != null) {
            stmt.bindString(2, nome_alimento);
        }
 
        String nome_alimento_english = entity.getNome_alimento_english();
        if (nome_alimento_english != null) {
            stmt.bindString(3, nome_alimento_english);
        }
 
        String sinonimi = entity.getSinonimi();
        if (sinonimi != null) {
            stmt.bindString(4, sinonimi);
        }
 
        String categoria_iam = entity.getCategoria_iam();
        if (categoria_iam != null) {
            stmt.bindString(5, categoria_iam);
        }
 
        Float kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindDouble(6, kcal);
        }
 
        Float proteine_gr = entity.getProteine_gr();
        if (proteine_gr != null) {
            stmt.bindDouble(7, proteine_gr);
        }
 
        Float lipidi_gr = entity.getLipidi_gr();
        if (lipidi_gr != null) {
            stmt.bindDouble(8, lipidi_gr);
        }
 
        Float carboidrati_gr = entity.getCarboidrati_gr();
        if (carboidrati_gr != null) {
            stmt.bindDouble(9, carboidrati_gr);
        }
 
        Float colesterolo_mg = entity.getColesterolo_mg();
        if (colesterolo_mg != null) {
            stmt.bindDouble(10, colesterolo_mg);
        }
 
        Float fibre_gr = entity.getFibre_gr();
        if (fibre_gr != null) {
            stmt.bindDouble(11, fibre_gr);
        }
 
        Float alchool_gr = entity.getAlchool_gr();
        if (alchool_gr != null) {
            stmt.bindDouble(12, alchool_gr);
        }
 
        Float acqua_gr = entity.getAcqua_gr();
        if (acqua_gr != null) {
            stmt.bindDouble(13, acqua_gr);
        }
 
        Float sodio_mg = entity.getSodio_mg();
        if (sodio_mg != null) {
            stmt.bindDouble(14, sodio_mg);
        }
 
        Boolean is_preferito = entity.getIs_preferito();
        if (is_preferito != null) {
            // true is written as 1 and false as 0; a null Boolean stays NULL instead of becoming
            // false.
            stmt.bindLong(15, is_preferito ? 1l: 0l);
        }
 
        String nome_icona = entity.getNome_icona();
        if (nome_icona != null) {
            stmt.bindString(16, nome_icona);
        }
 
        Long id_categoria_fk = entity.getId_categoria_fk();
        if (id_categoria_fk != null) {
            stmt.bindLong(17, id_categoria_fk);
        }
 
        Long id_porzione_fk = entity.getId_porzione_fk();
        if (id_porzione_fk != null) {
            stmt.bindLong(18, id_porzione_fk);
        }
    }

    @Override
    protected void attachEntity(Alimenti_semplici entity) {
        super.attachEntity(entity);
        // Hands the session to the entity so it can resolve its related objects after it is loaded
        // or inserted.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Alimenti_semplici readEntity(Cursor cursor, int offset) {
        // Each column is null-checked, so SQL NULL becomes a null wrapper rather than 0, 0.0 or
        // false; offset lets the same code read this entity's block from inside a wider joined
        // row.
        Alimenti_semplici entity = new Alimenti_semplici( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome_alimento
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome_alimento_english
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sinonimi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // categoria_iam
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // kcal
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // proteine_gr
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // lipidi_gr
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // carboidrati_gr
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // colesterolo_mg
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // fibre_gr
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // alchool_gr
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // acqua_gr
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // sodio_mg
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // is_preferito
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // nome_icona
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // id_categoria_fk
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // id_porzione_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Alimenti_semplici entity, int offset) {
        // Overwrites every field of an existing instance in the same column order, for refreshing
        // an object already held in memory.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome_alimento(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNome_alimento_english(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSinonimi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoria_iam(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKcal(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setProteine_gr(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setLipidi_gr(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setCarboidrati_gr(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setColesterolo_mg(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setFibre_gr(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setAlchool_gr(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setAcqua_gr(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setSodio_mg(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        // Any nonzero stored value reads as true, for example 1 or 2, and 0 reads as false.
        entity.setIs_preferito(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setNome_icona(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setId_categoria_fk(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setId_porzione_fk(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Alimenti_semplici entity, long rowId) {
        // ID_ALIMENTO is declared INTEGER PRIMARY KEY, so the rowid returned by the insert is the
        // new primary key and is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Alimenti_semplici entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be changed through update operations.
        return true;
    }
    
    /** Internal query to resolve the "Categorie_Alimenti" to-many relationship of Alimenti_semplici. */
    public List<Alimenti_semplici> _queryCategorie_Alimenti(Long id_categoria_fk) {
        // The lock only covers building the shared query; forCurrentThread returns a per-thread
        // instance, so setParameter below never changes a query another thread is running.
        synchronized (this) {
            if (categorie_AlimentiQuery == null) {
                QueryBuilder<Alimenti_semplici> queryBuilder = queryBuilder();
                // eq(null) creates parameter 0 as a placeholder; each call replaces it with the
                // requested category id.
                queryBuilder.where(Properties.Id_categoria_fk.eq(null));
                categorie_AlimentiQuery = queryBuilder.build();
            }
        }
        Query<Alimenti_semplici> query = categorie_AlimentiQuery.forCurrentThread();
        query.setParameter(0, id_categoria_fk);
        // Returns every row whose ID_CATEGORIA_FK equals the given id, or an empty list if none
        // match.
        return query.list();
    }

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // This table's columns come first under alias T and the portion columns follow under
            // T0, which is the order loadCurrentDeep relies on.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPorzioniDao().getAllColumns());
            builder.append(" FROM ALIMENTI_SEMPLICI T");

            // LEFT JOIN keeps foods that have no matching portion row or a null ID_PORZIONE_FK;
            // for those rows every T0 column is NULL.
            builder.append(" LEFT JOIN PORZIONI T0 ON T.'ID_PORZIONE_FK'=T0.'ID_PORZIONE'");

            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Alimenti_semplici loadCurrentDeep(Cursor cursor, boolean lock) {
        // lock is passed through: loadDeep asks for locking itself, while loadAllDeepFromCursor
        // already holds the identity-scope lock and passes false.
        Alimenti_semplici entity = loadCurrent(cursor, 0, lock);
        // With 18 columns in this table, the joined Porzioni columns start at cursor column 18.
        int offset = getAllColumns().length;

        // The portion is read through PorzioniDao from the column block that starts at offset.
        Porzioni porzioni = loadCurrentOther(daoSession.getPorzioniDao(), cursor, offset);
        entity.setPorzioni(porzioni);

        return entity;    
    }

    public Alimenti_semplici loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends T.ID_ALIMENTO = ?, and the key is passed as a string argument for that
        // placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null and more than one row throws IllegalStateException; the finally
            // block closes the cursor in both cases and on success.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Alimenti_semplici objects. */
    public List<Alimenti_semplici> loadAllDeepFromCursor(Cursor cursor) {
        // The row count is used to size the list and to reserve identity-scope room up front.
        int count = cursor.getCount();
        List<Alimenti_semplici> list = new ArrayList<Alimenti_semplici>(count);
        
        // An empty cursor returns an empty list without locking the identity scope.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop instead of once per row, which
            // is why loadCurrentDeep is called with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally releases the scope even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whether loading succeeds or throws, so callers pass ownership of the
     * cursor here.
     */
    protected List<Alimenti_semplici> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    
 
    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Alimenti_semplici> queryDeep(String where, String... selectionArg) {
        // where is appended as-is after the deep SELECT, so it must start with a clause keyword
        // such as WHERE and refer to columns through the T and T0 aliases; each ? in it is bound
        // from selectionArg in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
