package it.sh.wellness.db.utility;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.DaoMaster;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.util.file.DbFileManager;

/**
 * Holds one process-wide writable database and DaoSession in static fields, so every caller shares
 * the same session.
 */
public class DbHelper{

	private static DbHelper dbHelper = null;
	private static SQLiteDatabase db;
	private static DaoSession daoSession;

	/**
	 * Permette di ottenere il singolo "dbHelper", generando tutto il necessario per la
	 * gestione sia delle connessioni al db, sia della conversione dei Bean sotto forma
	 * di criteri di query.
	 * Racchiude l'oggetto DaoSession, al quale si deve comunque far riferimento per ottenere
	 * i Dao per manipolare i Beans interessati.
	 * 
	 * Se il db e' vuoto lo popola con i dati presenti su file.
	 *  
	 * @param factory
	 * @return E' consigliabile utilizzare dbHelper.getDaoSession() per effettuare le query.
	 * @throws SQLException
	 */
	public static DbHelper getInstance(SQLiteDatabase.CursorFactory factory) throws SQLException {

		// The factory matters only on the first call; later calls return the existing instance and
		// ignore it.
		if (dbHelper == null) {
			dbHelper = new DbHelper();

			//1. Creo il db (un nome semplice lo mette nella cartella dei database dell'app)
			Context appContext = WellnessApplicationContext.getAppContext();
			DaoMaster.DevOpenHelper helper = 
					new DaoMaster.DevOpenHelper(appContext, appContext.getResources().getString(R.string.nome_db), factory);
			// Opening writable creates or upgrades the schema on first use.
			db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			daoSession = daoMaster.newSession();

			//2.Popolo il db con i dati ontologici necessari	
			if(AttivitaDaoHelper.getAllTipoAttivita().isEmpty()){
			DbFileManager dbMngr = new DbFileManager(appContext, db);
			dbMngr.popolaDb("TipoAttivita.txt");
			dbMngr.popolaDb("db_alim_utf8.txt");
			}
		}

		return dbHelper;
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public SQLiteDatabase getDb() {
		return db;
	}
}
