/*
 * Static persistence operations for four kinds of food alerts (per meal, today, yesterday and
 * week), each stored in its own greenDAO table. Every public method first gets the matching DAO
 * through a private accessor that reads the shared DaoSession from DbHelper.getInstance(null). The
 * first such call anywhere opens the database and seeds it when it is empty, and later calls reuse
 * that session. Saves use insertOrReplace; reads return whole tables or filter the meal and today
 * tables by meal id and food name.
 */
package it.sh.wellness.db.dao.Helper;

import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.db.dao.Alerts_alimentari_ieriDao;
import it.sh.wellness.db.dao.Alerts_alimentari_oggiDao;
import it.sh.wellness.db.dao.Alerts_alimentari_pastoDao;
import it.sh.wellness.db.dao.Alerts_alimentari_settimanaDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.utility.DbHelper;

import java.util.List;

public class IndicazioniReasonerDaoHelper {

	/**
	 * Each of the four accessors looks the DAO up again on every call instead of caching it. The
	 * null argument only matters when this call is the one that creates the database, and then
	 * SQLite's default cursor factory is used.
	 */
	private static Alerts_alimentari_pastoDao getAlertAlimPastoDao(){ 
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alerts_alimentari_pastoDao alerts_alimentari_pastoDao = daoSession.getAlerts_alimentari_pastoDao();
		return alerts_alimentari_pastoDao;
	}

	private static Alerts_alimentari_oggiDao getAlertAlimGiornalieroDao(){ 
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alerts_alimentari_oggiDao alerts_alimentari_oggi = daoSession.getAlerts_alimentari_oggiDao();
		return alerts_alimentari_oggi;
	}

	private static Alerts_alimentari_ieriDao getAlertAlimIeriDao(){ 
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alerts_alimentari_ieriDao alerts_alimentari_ieri = daoSession.getAlerts_alimentari_ieriDao();
		return alerts_alimentari_ieri;
	}

	private static Alerts_alimentari_settimanaDao getAlertAlimSettimanaleDao(){ 
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alerts_alimentari_settimanaDao alerts_alimentari_settimanaDao = daoSession.getAlerts_alimentari_settimanaDao();
		return alerts_alimentari_settimanaDao;
	}


	/**
	 * insertOrReplace overwrites a stored row with the same primary key, so saving an alert that
	 * was read from the table updates it rather than duplicating it. The other three save methods
	 * work the same way on their own tables.
	 */
	public static void salvaAlertAlimentarePasto(Alerts_alimentari_pasto alert){
		getAlertAlimPastoDao().insertOrReplace(alert);
	}

	public static void salvaAlertAlimentareOggi(Alerts_alimentari_oggi indicazione){
		getAlertAlimGiornalieroDao().insertOrReplace(indicazione);
	}
	
	public static void salvaAlertAlimentareIeri(Alerts_alimentari_ieri alert){
		getAlertAlimIeriDao().insertOrReplace(alert);
	}
	
	public static void salvaAlertAlimentareSettimanale(Alerts_alimentari_settimana alert){
		getAlertAlimSettimanaleDao().insertOrReplace(alert);
	}

	public static void deleteAlertAlimentarePasto(Alerts_alimentari_pasto ind){
		getAlertAlimPastoDao().delete(ind);
	}

	/**
	 * The list overload removes all the given rows in one transaction instead of issuing one
	 * delete per row.
	 */
	public static void deleteAlertAlimentarePasto(List<Alerts_alimentari_pasto> ind){
		getAlertAlimPastoDao().deleteInTx(ind);
	}

	public static void deleteAlertAlimentareOggi(Alerts_alimentari_oggi ind){
		getAlertAlimGiornalieroDao().delete(ind);
	}

	public static void deleteAlertAlimentareOggi(List<Alerts_alimentari_oggi> ind){
		getAlertAlimGiornalieroDao().deleteInTx(ind);
	}

	/**
	 * queryBuilder().list() with no conditions loads every row, and an empty table yields an empty
	 * list.
	 */
	public static List<Alerts_alimentari_pasto> getAllAlertsAlimentariPasto(){
		return getAlertAlimPastoDao().queryBuilder().list();
	}

	public static List<Alerts_alimentari_oggi> getAllAlertsAlimentariOggi(){
		return getAlertAlimGiornalieroDao().queryBuilder().list();
	}

	public static List<Alerts_alimentari_ieri> getAllAlertsAlimentariIeri(){
		return getAlertAlimIeriDao().queryBuilder().list();
	}

	public static List<Alerts_alimentari_settimana> getAllAlertsAlimentariSettimana(){
		return getAlertAlimSettimanaleDao().queryBuilder().list();
	}

	/**
	 * Each deleteAll method clears one whole table and leaves the other three untouched.
	 */
	public static void deleteAllIndicazioniPasto(){
		getAlertAlimPastoDao().deleteAll();
	}

	public static void deleteAllIndicazioniGiornaliere(){
		getAlertAlimGiornalieroDao().deleteAll();
	}
	
	public static void deleteAllIndicazioniIeri(){
		getAlertAlimIeriDao().deleteAll();
	}

	public static void deleteAllIndicazioniSettimana(){
		getAlertAlimSettimanaleDao().deleteAll();
	}

	/**
	 * Both conditions must hold: the meal id must be equal, and the food column must contain
	 * Alimento anywhere. For meal 3 and "pane", a row with food "pane integrale" matches. unique()
	 * returns null when nothing matches and throws when more than one row matches, so a short name
	 * shared by two foods of the same meal fails.
	 */
	public static Alerts_alimentari_pasto getAlertPasto(long idPasto, String Alimento){
		return getAlertAlimPastoDao().queryBuilder().where(Alerts_alimentari_pastoDao.Properties.Id_pasto.eq(idPasto),Alerts_alimentari_pastoDao.Properties.Alimento.like("%"+Alimento+"%")).unique();
	}

	/**
	 * Returns every alert of the meal, or an empty list when the meal has none.
	 */
	public static List<Alerts_alimentari_pasto> getAlertPasto(long idPasto){
		return getAlertAlimPastoDao().queryBuilder().where(Alerts_alimentari_pastoDao.Properties.Id_pasto.eq(idPasto)).list();
	}

	/**
	 * Uses the same substring match as the meal lookup, but over all of today's alerts. The
	 * outcome of unique() is also the same: null when nothing matches, an exception when several
	 * rows do.
	 */
	public static Alerts_alimentari_oggi getAlertOggi(String Alimento){
		return getAlertAlimGiornalieroDao().queryBuilder().where(it.sh.wellness.db.dao.Alerts_alimentari_oggiDao.Properties.Alimento.like("%"+Alimento+"%")).unique();
	}
}
