/*
 * Maps Cittadini entities to the CITTADINI SQLite table through greenDAO's AbstractDao, keyed by
 * the Long id stored in ID_CITTADINO. The Properties ordinals, the column order in createTable,
 * the 1-based indexes in bindValues and the cursor offsets in both readEntity methods all describe
 * the same 27 columns in the same order. A column that is added or moved must therefore change all
 * four together. Writes run from the entity through bindValues into a reused statement, and reads
 * run from a cursor through readEntity. After an insert, updateKeyAfterInsert copies the new row
 * id back into the entity, and null fields travel as SQL NULL in both directions.
 */
package it.sh.wellness.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Cittadini;

import java.util.Date;

/** 
 * DAO for table CITTADINI.
*/
public class CittadiniDao extends AbstractDao<Cittadini, Long> {

    /**
     * Table name, matching the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CITTADINI";

    /**
     * Properties of entity Cittadini.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first number is the ordinal, which must equal the column position read at offset +
         * ordinal and bound at index ordinal + 1. The true flag marks this as the primary key, and
         * the column name ID_CITTADINO differs from the property name id, so queries must use this
         * Property rather than the bare name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID_CITTADINO");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Nome = new Property(2, String.class, "nome", false, "NOME");
        public final static Property Cognome = new Property(3, String.class, "cognome", false, "COGNOME");
        public final static Property Sesso = new Property(4, String.class, "sesso", false, "SESSO");
        public final static Property Telefono = new Property(5, String.class, "telefono", false, "TELEFONO");
        public final static Property Anno_nascita = new Property(6, Integer.class, "anno_nascita", false, "ANNO_NASCITA");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch; see
         * bindValues and readEntity for the conversion.
         */
        public final static Property Data_nascita = new Property(7, java.util.Date.class, "data_nascita", false, "DATA_NASCITA");
        public final static Property Altezza = new Property(8, Integer.class, "altezza", false, "ALTEZZA");
        /**
         * Worked example of the ordinal rule: Peso has ordinal 9, so it is the tenth column, PESO,
         * bound at statement index 10 and read at cursor offset + 9.
         */
        public final static Property Peso = new Property(9, Float.class, "peso", false, "PESO");
        public final static Property Collo = new Property(10, Float.class, "collo", false, "COLLO");
        public final static Property Girovita = new Property(11, Float.class, "girovita", false, "GIROVITA");
        public final static Property Fianchi = new Property(12, Float.class, "fianchi", false, "FIANCHI");
        public final static Property Bmi = new Property(13, Float.class, "bmi", false, "BMI");
        public final static Property Work = new Property(14, String.class, "work", false, "WORK");
        public final static Property Rest = new Property(15, String.class, "rest", false, "REST");
        public final static Property Bf = new Property(16, Float.class, "bf", false, "BF");
        public final static Property Fmi = new Property(17, Float.class, "fmi", false, "FMI");
        public final static Property Ffmi = new Property(18, Float.class, "ffmi", false, "FFMI");
        public final static Property Fm = new Property(19, Float.class, "fm", false, "FM");
        public final static Property Ffm = new Property(20, Float.class, "ffm", false, "FFM");
        public final static Property Peso_ideale = new Property(21, Float.class, "peso_ideale", false, "PESO_IDEALE");
        public final static Property Metabolismo_basale_attuale = new Property(22, Float.class, "metabolismo_basale_attuale", false, "METABOLISMO_BASALE_ATTUALE");
        public final static Property Fabbisogno_calorico_attuale = new Property(23, Float.class, "fabbisogno_calorico_attuale", false, "FABBISOGNO_CALORICO_ATTUALE");
        public final static Property Fabbisogno_calorico_ideale = new Property(24, Float.class, "fabbisogno_calorico_ideale", false, "FABBISOGNO_CALORICO_IDEALE");
        public final static Property Url_foto = new Property(25, String.class, "url_foto", false, "URL_FOTO");
        /**
         * A Boolean property kept in an INTEGER column as 1 or 0, with NULL when the value is
         * unset.
         */
        public final static Property IsUpdatedOnServer = new Property(26, Boolean.class, "isUpdatedOnServer", false, "IS_UPDATED_ON_SERVER");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;


    public CittadiniDao(DaoConfig config) {
        super(config);
    }
    
    public CittadiniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS when requested, so that calling this on a database that already has
        // the table does not raise an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID_CITTADINO is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid, so inserting a NULL id makes SQLite pick the next row id. The lengths in VARCHAR2
        // (n) and CHARACTER (1) only set type affinity, since SQLite does not enforce declared
        // lengths, so longer strings are stored unchanged.
        db.execSQL("CREATE TABLE " + constraint + "'CITTADINI' (" + //
                "'ID_CITTADINO' INTEGER PRIMARY KEY ," + // 0: id
                "'USERNAME' VARCHAR2 (50)," + // 1: username
                "'NOME' VARCHAR2 (50)," + // 2: nome
                "'COGNOME' VARCHAR2 (50)," + // 3: cognome
                "'SESSO' CHARACTER (1)," + // 4: sesso
                "'TELEFONO' VARCHAR2 (50)," + // 5: telefono
                "'ANNO_NASCITA' INTEGER," + // 6: anno_nascita
                "'DATA_NASCITA' INTEGER," + // 7: data_nascita
                "'ALTEZZA' INTEGER," + // 8: altezza
                "'PESO' REAL," + // 9: peso
                "'COLLO' REAL," + // 10: collo
                "'GIROVITA' REAL," + // 11: girovita
                "'FIANCHI' REAL," + // 12: fianchi
                "'BMI' REAL," + // 13: bmi
                "'WORK' VARCHAR2 (50)," + // 14: work
                "'REST' VARCHAR2 (50)," + // 15: rest
                "'BF' REAL," + // 16: bf
                "'FMI' REAL," + // 17: fmi
                "'FFMI' REAL," + // 18: ffmi
                "'FM' REAL," + // 19: fm
                "'FFM' REAL," + // 20: ffm
                "'PESO_IDEALE' REAL," + // 21: peso_ideale
                "'METABOLISMO_BASALE_ATTUALE' REAL," + // 22: metabolismo_basale_attuale
                "'FABBISOGNO_CALORICO_ATTUALE' REAL," + // 23: fabbisogno_calorico_attuale
                "'FABBISOGNO_CALORICO_IDEALE' REAL," + // 24: fabbisogno_calorico_ideale
                "'URL_FOTO' VARCHAR2 (50)," + // 25: url_foto
                "'IS_UPDATED_ON_SERVER' INTEGER);"); // 26: isUpdatedOnServer
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITTADINI'";
        db.execSQL(sql);
    }

    /**
     * Copies every non-null field into the insert or update statement, at index ordinal + 1. For
     * example, the ordinal-0 id goes to index 1 and the ordinal-26 flag goes to index 27.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Cittadini entity) {
        // The statement is reused across entities, and bindings persist until they are cleared.
        // Without this call, a null field would be skipped below and would silently keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id is left unbound, so it is written as NULL and SQLite assigns a fresh row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(3, nome);
        }
 
        String cognome = entity.getCognome();
        if (cognome != null) {
            stmt.bindString(4, cognome);
        }
 
        String sesso = entity.getSesso();
        if (sesso != null) {
            stmt.bindString(5, sesso);
        }
 
        String telefono = entity.getTelefono();
        if (telefono != null) {
            stmt.bindString(6, telefono);
        }
 
        Integer anno_nascita = entity.getAnno_nascita();
        if (anno_nascita != null) {
            stmt.bindLong(7, anno_nascita);
        }
 
        java.util.Date data_nascita = entity.getData_nascita();
        if (data_nascita != null) {
            // Stores the Date as epoch milliseconds. For example, 1970-01-02T00:00Z is stored as
            // 86400000, and readEntity rebuilds it with new Date(long).
            stmt.bindLong(8, data_nascita.getTime());
        }
 
        Integer altezza = entity.getAltezza();
        if (altezza != null) {
            stmt.bindLong(9, altezza);
        }
 
        Float peso = entity.getPeso();
        if (peso != null) {
            // The Float is widened to double for binding, and readEntity narrows it back with
            // getFloat, so a value such as 72.5f comes back unchanged.
            stmt.bindDouble(10, peso);
        }
 
        Float collo = entity.getCollo();
        if (collo != null) {
            stmt.bindDouble(11, collo);
        }
 
        Float girovita = entity.getGirovita();
        if (girovita != null) {
            stmt.bindDouble(12, girovita);
        }
 
        Float fianchi = entity.getFianchi();
        if (fianchi != null) {
            stmt.bindDouble(13, fianchi);
        }
 
        Float bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindDouble(14, bmi);
        }
 
        String work = entity.getWork();
        if (work != null) {
            stmt.bindString(15, work);
        }
 
        String rest = entity.getRest();
        if (rest != null) {
            stmt.bindString(16, rest);
        }
 
        Float bf = entity.getBf();
        if (bf != null) {
            stmt.bindDouble(17, bf);
        }
 
        Float fmi = entity.getFmi();
        if (fmi != null) {
            stmt.bindDouble(18, fmi);
        }
 
        Float ffmi = entity.getFfmi();
        if (ffmi != null) {
            stmt.bindDouble(19, ffmi);
        }
 
        Float fm = entity.getFm();
        if (fm != null) {
            stmt.bindDouble(20, fm);
        }
 
        Float ffm = entity.getFfm();
        if (ffm != null) {
            stmt.bindDouble(21, ffm);
        }
 
        Float peso_ideale = entity.getPeso_ideale();
        if (peso_ideale != null) {
            stmt.bindDouble(22, peso_ideale);
        }
 
        Float metabolismo_basale_attuale = entity.getMetabolismo_basale_attuale();
        if (metabolismo_basale_attuale != null) {
            stmt.bindDouble(23, metabolismo_basale_attuale);
        }
 
        Float fabbisogno_calorico_attuale = entity.getFabbisogno_calorico_attuale();
        if (fabbisogno_calorico_attuale != null) {
            stmt.bindDouble(24, fabbisogno_calorico_attuale);
        }
 
        Float fabbisogno_calorico_ideale = entity.getFabbisogno_calorico_ideale();
        if (fabbisogno_calorico_ideale != null) {
            stmt.bindDouble(25, fabbisogno_calorico_ideale);
        }
 
        String url_foto = entity.getUrl_foto();
        if (url_foto != null) {
            stmt.bindString(26, url_foto);
        }
 
        Boolean isUpdatedOnServer = entity.getIsUpdatedOnServer();
        if (isUpdatedOnServer != null) {
            // Encodes true as 1 and false as 0, which readEntity decodes with a non-zero test.
            stmt.bindLong(27, isUpdatedOnServer ? 1l: 0l);
        }
    }

    /**
     * Runs the base-class attach first, then gives the entity the DAO session, so every entity
     * this DAO reads or inserts holds the same session.
     */
    @Override
    protected void attachEntity(Cittadini entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, returning null when that column is NULL.
        // The offset lets the same code read rows where these columns start after columns from
        // another table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Cittadini readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor's current row, passing the constructor arguments in
        // column order from offset + 0 to offset + 26. Each NULL column becomes a null argument,
        // so nullable wrapper types keep missing values apart from zero.
        Cittadini entity = new Cittadini( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nome
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cognome
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sesso
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // telefono
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // anno_nascita
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // data_nascita
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // altezza
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // peso
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // collo
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // girovita
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // fianchi
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // bmi
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // work
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rest
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // bf
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // fmi
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // ffmi
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // fm
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // ffm
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // peso_ideale
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // metabolismo_basale_attuale
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // fabbisogno_calorico_attuale
            cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24), // fabbisogno_calorico_ideale
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // url_foto
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0 // isUpdatedOnServer
        );
        // Returns the newly built instance; the cursor's position is not changed here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Cittadini entity, int offset) {
        // Overwrites an existing instance in place with the row's values, replacing every field,
        // including id. Any column that is NULL sets the matching field to null, not leaving the
        // old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNome(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCognome(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSesso(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTelefono(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnno_nascita(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // The same epoch-millisecond decoding as in the constructing readEntity.
        entity.setData_nascita(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setAltezza(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPeso(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setCollo(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setGirovita(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setFianchi(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setBmi(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setWork(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRest(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBf(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setFmi(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setFfmi(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setFm(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setFfm(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setPeso_ideale(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setMetabolismo_basale_attuale(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setFabbisogno_calorico_attuale(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setFabbisogno_calorico_ideale(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setUrl_foto(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // Any non-zero stored value reads as true, so 1 gives true and 0 gives false, while NULL
        // stays null.
        entity.setIsUpdatedOnServer(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Cittadini entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so an entity inserted with a
        // null id holds its real key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Cittadini entity) {
        // Returns null for a null entity, and also for an entity that has not been inserted and
        // has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always reports true to the base class, so entities of this type are treated as ones
        // whose stored rows may be changed.
        return true;
    }
    
}
