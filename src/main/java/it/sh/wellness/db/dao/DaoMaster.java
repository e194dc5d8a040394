/*
 * Sets up the whole database schema for greenDAO at schema version 1. The static createAllTables
 * and dropAllTables call each DAO's createTable or dropTable in turn. OpenHelper creates every
 * table when Android first opens the database file, and DevOpenHelper handles a version change by
 * dropping and recreating all tables. The constructor registers every DAO class so that newSession
 * can build a DaoSession from the resulting config map.
 */
package it.sh.wellness.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This is the version given to SQLiteOpenHelper. When a database file holds a lower version,
     * Android calls onUpgrade on opening it.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists aborts the sequence with an
        // SQLite error, and the tables after it are not created.
        Alerts_alimentari_ieriDao.createTable(db, ifNotExists);
        Alerts_alimentari_oggiDao.createTable(db, ifNotExists);
        Alerts_alimentari_pastoDao.createTable(db, ifNotExists);
        Alerts_alimentari_settimanaDao.createTable(db, ifNotExists);
        Alimenti_consumatiDao.createTable(db, ifNotExists);
        Alimenti_sempliciDao.createTable(db, ifNotExists);
        AttivitaDao.createTable(db, ifNotExists);
        CategorieDao.createTable(db, ifNotExists);
        CittadiniDao.createTable(db, ifNotExists);
        Composizioni_piattiDao.createTable(db, ifNotExists);
        Fasi_inattivitaDao.createTable(db, ifNotExists);
        MacrocategorieDao.createTable(db, ifNotExists);
        MisurazioniDao.createTable(db, ifNotExists);
        Misurazioni_pesoDao.createTable(db, ifNotExists);
        ObbiettiviDao.createTable(db, ifNotExists);
        PastiDao.createTable(db, ifNotExists);
        Piatti_personalizzatiDao.createTable(db, ifNotExists);
        PorzioniDao.createTable(db, ifNotExists);
        QuestionariDao.createTable(db, ifNotExists);
        Risposte_utenteDao.createTable(db, ifNotExists);
        SensoriDao.createTable(db, ifNotExists);
        SonniDao.createTable(db, ifNotExists);
        Tipologie_attivitaDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, missing tables are skipped, so this also works on a partly created
        // database.
        Alerts_alimentari_ieriDao.dropTable(db, ifExists);
        Alerts_alimentari_oggiDao.dropTable(db, ifExists);
        Alerts_alimentari_pastoDao.dropTable(db, ifExists);
        Alerts_alimentari_settimanaDao.dropTable(db, ifExists);
        Alimenti_consumatiDao.dropTable(db, ifExists);
        Alimenti_sempliciDao.dropTable(db, ifExists);
        AttivitaDao.dropTable(db, ifExists);
        CategorieDao.dropTable(db, ifExists);
        CittadiniDao.dropTable(db, ifExists);
        Composizioni_piattiDao.dropTable(db, ifExists);
        Fasi_inattivitaDao.dropTable(db, ifExists);
        MacrocategorieDao.dropTable(db, ifExists);
        MisurazioniDao.dropTable(db, ifExists);
        Misurazioni_pesoDao.dropTable(db, ifExists);
        ObbiettiviDao.dropTable(db, ifExists);
        PastiDao.dropTable(db, ifExists);
        Piatti_personalizzatiDao.dropTable(db, ifExists);
        PorzioniDao.dropTable(db, ifExists);
        QuestionariDao.dropTable(db, ifExists);
        Risposte_utenteDao.dropTable(db, ifExists);
        SensoriDao.dropTable(db, ifExists);
        SonniDao.dropTable(db, ifExists);
        Tipologie_attivitaDao.dropTable(db, ifExists);
    }

    /**
     * This class is abstract because it does not implement SQLiteOpenHelper's onUpgrade, so a
     * subclass must decide how to migrate.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // The database is new when onCreate runs, so the plain CREATE TABLE form is used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * The factory may be null, in which case Android uses its default cursor factory.
         */
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table is dropped before onCreate recreates them, so all stored rows are lost
            // on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass call adds the DAO's config to daoConfigMap. DaoSession looks up
        // exactly these classes, so a DAO left out here would make session construction fail.
        super(db, SCHEMA_VERSION);
        registerDaoClass(Alerts_alimentari_ieriDao.class);
        registerDaoClass(Alerts_alimentari_oggiDao.class);
        registerDaoClass(Alerts_alimentari_pastoDao.class);
        registerDaoClass(Alerts_alimentari_settimanaDao.class);
        registerDaoClass(Alimenti_consumatiDao.class);
        registerDaoClass(Alimenti_sempliciDao.class);
        registerDaoClass(AttivitaDao.class);
        registerDaoClass(CategorieDao.class);
        registerDaoClass(CittadiniDao.class);
        registerDaoClass(Composizioni_piattiDao.class);
        registerDaoClass(Fasi_inattivitaDao.class);
        registerDaoClass(MacrocategorieDao.class);
        registerDaoClass(MisurazioniDao.class);
        registerDaoClass(Misurazioni_pesoDao.class);
        registerDaoClass(ObbiettiviDao.class);
        registerDaoClass(PastiDao.class);
        registerDaoClass(Piatti_personalizzatiDao.class);
        registerDaoClass(PorzioniDao.class);
        registerDaoClass(QuestionariDao.class);
        registerDaoClass(Risposte_utenteDao.class);
        registerDaoClass(SensoriDao.class);
        registerDaoClass(SonniDao.class);
        registerDaoClass(Tipologie_attivitaDao.class);
    }

    public DaoSession newSession() {
        // The default session caches entities per session, so loading the same key twice yields
        // the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
