/*
 * Maps Piatti_personalizzati entities to and from the SQLite table PIATTI_PERSONALIZZATI for
 * greenDAO and adds "deep" loading, which fills each dish's Porzioni with the same query through a
 * LEFT JOIN. bindValues writes an entity column by column, while readKey and the readEntity
 * methods decode a row at a cursor offset; their order must match the Properties ordinals and
 * createTable. The deep methods build one cached SELECT over both tables, read the dish columns
 * first and the Porzioni columns right after them, and close the cursors they open. They need the
 * DAO to have been built with a DaoSession, since they fetch the PorzioniDao from it.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.bean.Porzioni;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "PIATTI_PERSONALIZZATI".
*/
public class Piatti_personalizzatiDao extends AbstractDao<Piatti_personalizzati, Long> {

    public static final String TABLENAME = "PIATTI_PERSONALIZZATI";

    /**
     * Properties of entity Piatti_personalizzati.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the cursor offset of the column and, plus one, its bind index in
         * bindValues; only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_PIATTO");
        public final static Property Nome_piatto = new Property(1, String.class, "nome_piatto", false, "NOME_PIATTO");
        public final static Property Portata = new Property(2, Integer.class, "portata", false, "PORTATA");
        public final static Property Porzione_salvata = new Property(3, Integer.class, "porzione_salvata", false, "PORZIONE_SALVATA");
        public final static Property Is_preferito = new Property(4, Boolean.class, "is_preferito", false, "IS_PREFERITO");
        public final static Property Kcal = new Property(5, Float.class, "kcal", false, "KCAL");
        public final static Property Proteine_gr = new Property(6, Float.class, "proteine_gr", false, "PROTEINE_GR");
        public final static Property Lipidi_gr = new Property(7, Float.class, "lipidi_gr", false, "LIPIDI_GR");
        public final static Property Carboidrati_gr = new Property(8, Float.class, "carboidrati_gr", false, "CARBOIDRATI_GR");
        public final static Property Colesterolo_mg = new Property(9, Float.class, "colesterolo_mg", false, "COLESTEROLO_MG");
        public final static Property Fibre_gr = new Property(10, Float.class, "fibre_gr", false, "FIBRE_GR");
        public final static Property Alchool_gr = new Property(11, Float.class, "alchool_gr", false, "ALCHOOL_GR");
        public final static Property Acqua_gr = new Property(12, Float.class, "acqua_gr", false, "ACQUA_GR");
        public final static Property Sodio_mg = new Property(13, Float.class, "sodio_mg", false, "SODIO_MG");
        public final static Property Nome_icona = new Property(14, String.class, "nome_icona", false, "NOME_ICONA");
        public final static Property Is_eliminato = new Property(15, Boolean.class, "is_eliminato", false, "IS_ELIMINATO");
        /**
         * Nullable link to a PORZIONI row; getSelectDeep joins on it against ID_PORZIONE.
         */
        public final static Property Id_porzione_fk = new Property(16, Long.class, "id_porzione_fk", false, "ID_PORZIONE_FK");
    };

    /**
     * Used by attachEntity and by every deep-loading method; it stays null with the config-only
     * constructor.
     */
    private DaoSession daoSession;


    /**
     * Without a session, the deep methods cannot get the PorzioniDao.
     */
    public Piatti_personalizzatiDao(DaoConfig config) {
        super(config);
    }
    
    public Piatti_personalizzatiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike PASTI, every column here is nullable, including the foreign key, so a dish can
        // exist without a portion.
        db.execSQL("CREATE TABLE " + constraint + "'PIATTI_PERSONALIZZATI' (" + //
                "'ID_PIATTO' INTEGER PRIMARY KEY ," + // 0: id
                "'NOME_PIATTO' TEXT," + // 1: nome_piatto
                "'PORTATA' INTEGER," + // 2: portata
                "'PORZIONE_SALVATA' INTEGER," + // 3: porzione_salvata
                "'IS_PREFERITO' INTEGER," + // 4: is_preferito
                "'KCAL' REAL," + // 5: kcal
                "'PROTEINE_GR' REAL," + // 6: proteine_gr
                "'LIPIDI_GR' REAL," + // 7: lipidi_gr
                "'CARBOIDRATI_GR' REAL," + // 8: carboidrati_gr
                "'COLESTEROLO_MG' REAL," + // 9: colesterolo_mg
                "'FIBRE_GR' REAL," + // 10: fibre_gr
                "'ALCHOOL_GR' REAL," + // 11: alchool_gr
                "'ACQUA_GR' REAL," + // 12: acqua_gr
                "'SODIO_MG' REAL," + // 13: sodio_mg
                "'NOME_ICONA' TEXT," + // 14: nome_icona
                "'IS_ELIMINATO' INTEGER," + // 15: is_eliminato
                "'ID_PORZIONE_FK' INTEGER);"); // 16: id_porzione_fk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PIATTI_PERSONALIZZATI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Piatti_personalizzati entity) {
        // Clearing first makes every field skipped below for being null go in as SQL NULL rather
        // than keep a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key NULL so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome_piatto = entity.getNome_piatto();
        if (nome_piatto != null) {
            stmt.bindString(2, nome_piatto);
        }
 
        Integer portata = entity.getPortata();
        if (portata != null) {
            stmt.bindLong(3, portata);
        }
 
        Integer porzione_salvata = entity.getPorzione_salvata();
        if (porzione_salvata != null) {
            stmt.bindLong(4, porzione_salvata);
        }
 
        Boolean is_preferito = entity.getIs_preferito();
        if (is_preferito != null) {
            // Booleans are stored as 1 or 0; readEntity treats any non-zero value as true.
            stmt.bindLong(5, is_preferito ? 1L: 0L);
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
 
        String nome_icona = entity.getNome_icona();
        if (nome_icona != null) {
            stmt.bindString(15, nome_icona);
        }
 
        Boolean is_eliminato = entity.getIs_eliminato();
        if (is_eliminato != null) {
            stmt.bindLong(16, is_eliminato ? 1L: 0L);
        }
 
        Long id_porzione_fk = entity.getId_porzione_fk();
        if (id_porzione_fk != null) {
            // Skipping a null id_porzione_fk leaves the column NULL, which the LEFT JOIN in
            // getSelectDeep then matches to no portion.
            stmt.bindLong(17, id_porzione_fk);
        }
    }

    @Override
    protected void attachEntity(Piatti_personalizzati entity) {
        super.attachEntity(entity);
        // Lets the entity reach other DAOs through the session once it is attached.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is ID_PIATTO; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Piatti_personalizzati readEntity(Cursor cursor, int offset) {
        // Each argument is read at offset plus its ordinal, so the same method works when the dish
        // columns start mid-row, as in loadCurrentDeep.
        Piatti_personalizzati entity = new Piatti_personalizzati( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome_piatto
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // portata
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // porzione_salvata
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // is_preferito
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // kcal
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // proteine_gr
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // lipidi_gr
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // carboidrati_gr
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // colesterolo_mg
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // fibre_gr
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // alchool_gr
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // acqua_gr
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // sodio_mg
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // nome_icona
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // is_eliminato
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16) // id_porzione_fk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Piatti_personalizzati entity, int offset) {
        // Overwrites all fields of an existing entity, applying the same null and boolean rules as
        // the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome_piatto(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortata(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPorzione_salvata(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIs_preferito(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setKcal(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setProteine_gr(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setLipidi_gr(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setCarboidrati_gr(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setColesterolo_mg(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setFibre_gr(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setAlchool_gr(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setAcqua_gr(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setSodio_mg(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setNome_icona(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIs_eliminato(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setId_porzione_fk(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Piatti_personalizzati entity, long rowId) {
        // The INTEGER PRIMARY KEY column is SQLite's rowid, so the inserted rowid becomes the id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Piatti_personalizzati entity) {
        // A null entity yields a null key.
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
    
    /**
     * Cached SELECT text shared by all deep queries, built on the first call to getSelectDeep.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Dish columns come first under alias T, so their positions match the ordinals
            // readEntity expects at offset 0.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Porzioni columns follow under alias T0, starting right after the last dish column.
            SqlUtils.appendColumns(builder, "T0", daoSession.getPorzioniDao().getAllColumns());
            builder.append(" FROM PIATTI_PERSONALIZZATI T");
            // LEFT JOIN keeps dishes whose ID_PORZIONE_FK is NULL or matches no portion, with NULL
            // in every T0 column.
            builder.append(" LEFT JOIN PORZIONI T0 ON T.'ID_PORZIONE_FK'=T0.'ID_PORZIONE'");
            // The trailing space lets callers append a WHERE clause directly to the cached text.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Piatti_personalizzati loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the dish from the first columns through the identity scope, locking it only when
        // lock is true.
        Piatti_personalizzati entity = loadCurrent(cursor, 0, lock);
        // The Porzioni columns begin after all dish columns; with the 17 dish columns, the portion
        // is read from index 17 onward.
        int offset = getAllColumns().length;

        // The PorzioniDao decodes its own columns from the same cursor row at the shifted offset.
        Porzioni porzioni = loadCurrentOther(daoSession.getPorzioniDao(), cursor, offset);
        entity.setPorzioni(porzioni);

        return entity;    
    }
    
    public Piatti_personalizzati loadDeep(Long key) {
        // Deep loading by key requires the table to have exactly one primary key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder for each primary key column of alias T,
        // here only ID_PIATTO.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key goes in as a bind argument, so its text is never spliced into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result means no dish has this id, so null is returned.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load does not already hold the identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every exit, including the null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Piatti_personalizzati objects. */
    public List<Piatti_personalizzati> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front; an empty cursor skips the loop and returns
        // an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<Piatti_personalizzati> list = new ArrayList<Piatti_personalizzati>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for all rows, and reserveRoom sizes it for
                // count entries ahead of the loop.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // lock is false because this method already holds the identity-scope lock.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // The unlock sits in finally so an exception while decoding a row cannot leave the
                // identity scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<Piatti_personalizzati> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether or not loading succeeds.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Piatti_personalizzati> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the join, so it must supply its own WHERE keyword
        // and use the T or T0 aliases; for example "WHERE T.'IS_PREFERITO'=?" with argument "1"
        // lists favourite dishes with their portions.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
