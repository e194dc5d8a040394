package it.sh.wellness.util.file;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import it.sh.wellness.util.Costant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Classe utilizzata per caricare i dati in database da file testo
 * Le entry sono scritte a riga dove ogni riga rappresenta un'istruzione SQL
 */
public class DbFileManager {
	
	private Context ctx;
	private SQLiteDatabase db;
	
	public DbFileManager(Context context, SQLiteDatabase dbRef) {
		this.ctx = context;
		this.db = dbRef;
	}
	/**
	 * Popola il dbSQLite leggendo le righe con le istruzioni dal file passato
	 * Ogni istruzione si trova in una riga del file
	 * Quindi all'arrivo di ogni linea la esegue
	 * @param nomeFile : file con le istruzioni di insert
	 * @return true se il caricamento è andato a buon fine
	 */
	public boolean popolaDb(String nomeFile) {
		// All lines run in one transaction that is marked successful only after every line has
		// executed. An IOException, or an exception thrown by execSQL, makes endTransaction roll
		// back every statement of the file.
		boolean ret = true;
		BufferedReader reader = null;
		this.db.beginTransaction();
		try {
			reader = new BufferedReader(
					new InputStreamReader(ctx.getAssets().open(nomeFile), "UTF-8"));

			// cicla fino alla fine del file
			for ( String mLine = reader.readLine(); mLine != null; mLine = reader.readLine()) {
				Log.i(Costant.LOG_TAG.DB_INSERT.name(),mLine);
				this.db.execSQL(mLine);
			}
			this.db.setTransactionSuccessful();
		} catch (IOException e) {
			ret = false;
			Log.d(Costant.LOG_TAG.DB.name(), "Precaricamento Db non andato a buon fine: File"+nomeFile+" non trovato");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {}
			}
			this.db.endTransaction();
		}
		return ret;
	}
}
