/*
 * Stores and reads activities, activity types and per-instant measurements through the greenDAO
 * session and raw database held by the DbHelper singleton. The class keeps no state of its own:
 * every call looks up its DAO afresh. Day queries take all activities whose Inizio_attivita lies
 * between DateUtil's start and end of the given day, with both ends included. A live recording is
 * saved in two steps: salvaAttivitaOnline returns the new row id, and that id is then passed to
 * salvaMisurazioniOnLine as the foreign key of each measurement.
 */
package it.sh.wellness.db.dao.Helper;

import android.database.Cursor;

import de.greenrobot.dao.Property;

import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Misurazioni;
import it.sh.wellness.db.bean.Tipologie_attivita;
import it.sh.wellness.db.dao.AttivitaDao;
import it.sh.wellness.db.dao.AttivitaDao.Properties;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.MisurazioniDao;
import it.sh.wellness.db.dao.Tipologie_attivitaDao;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.util.InternazionalizzaUtil;
import it.sh.wellness.util.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AttivitaDaoHelper {
	/**
	 * insertOrReplace overwrites the row when the entity's key already exists, and returns the row
	 * id.
	 */
	public static long insertAttivita(Attivita entity){
		return getAttivitaDao().insertOrReplace(entity);
	}



	/**
	 * Returns one Date at local midnight for each distinct local day on which an activity starts,
	 * from the start of startDate's day to the end of endDate's day. No day on which nothing
	 * starts appears.
	 */
	public static List<Date> getDateAttivitaIsPresent(Date startDate, Date endDate) {
		long giornoStart = DateUtil.getStartDay(startDate).getTime();
		long giornoEnd = DateUtil.getEndDay(endDate).getTime();

		List<Date> result = new LinkedList<Date>();

		// giorni distinti (yyyy-MM-dd, ora locale) in cui inizia almeno un'attivita
		String sqlString = "SELECT DISTINCT strftime('%Y-%m-%d',"
				+ AttivitaDao.Properties.Inizio_attivita.columnName
				+ "/1000,'unixepoch','localtime') FROM "+getAttivitaDao().getTablename() + " WHERE "
				+ AttivitaDao.Properties.Inizio_attivita.columnName + " >= "
				+ giornoStart + " AND "
				+ AttivitaDao.Properties.Inizio_attivita.columnName + " <= "
				+ giornoEnd;

		// The bounds are concatenated into the SQL as plain millisecond numbers. The SQL divides
		// the column by 1000 because it holds milliseconds while 'unixepoch' expects seconds.
		Cursor cursor = DbHelper.getInstance(null).getDb().rawQuery(
                sqlString, null
        );
        if (cursor.moveToFirst()) {
			do {
                String dataString = cursor.getString(0);
                // The fields are cut from fixed positions of the yyyy-MM-dd string. One is
                // subtracted from the month because Calendar months start at zero, so "07" becomes
                // 6.
                int y = Integer.parseInt(dataString.substring(0,4));
                int m = Integer.parseInt(dataString.substring(5,7)) -1;
                int d = Integer.parseInt(dataString.substring(8,10));
                Calendar cal = Calendar.getInstance();
                // Date and time are set here and milliseconds cleared; the others keep what getInstance gave.
                cal.set(y,m,d,0,0,0);
                cal.set(Calendar.MILLISECOND, 0);
				result.add(cal.getTime());
            } while (cursor.moveToNext());
        }
        // When no row matches, moveToFirst is false and an empty list is returned.
        cursor.close();
    	return result;
	}
	
	public static void deleteAttivita(Long idAttivita){
		getAttivitaDao().deleteByKey(idAttivita);
	}
	
	/**
	 * True when at least one activity starts within the day of giorno.
	 */
	public static boolean isPresentAttivita(Date giorno){
		return countAttivita(giorno) > 0;
	}
	
	public static long countAttivita(Date giorno){
		Date giornoStart = DateUtil.getStartDay(giorno);
		Date giornoEnd  = DateUtil.getEndDay(giorno);
		
		return getAttivitaDao().queryBuilder()
				.where(Properties.Inizio_attivita.ge(giornoStart),Properties.Inizio_attivita.le(giornoEnd))
				.count();
	}
	
	/**
	 * Lists that day's activities from earliest start to latest.
	 */
	public static List<Attivita> getListaAttivita(Date giorno){
		Date giornoStart = DateUtil.getStartDay(giorno);
		Date giornoEnd  = DateUtil.getEndDay(giorno);
		return 
		getAttivitaDao().queryBuilder()
				.orderAsc(Properties.Inizio_attivita)
				.where(Properties.Inizio_attivita.ge(giornoStart),Properties.Inizio_attivita.le(giornoEnd))
			.
			list();
		
	}

    /**
     * Covers the span from DateUtil.getTwoMonthsAgo(giorno) to the end of giorno's day. It returns
     * the newest activities first, at most maxRow of them.
     */
    public static List<Attivita> getListaAttivitaUltimiDueMesiDescOrder(Date giorno, int maxRow){
        Date giornoStart = DateUtil.getTwoMonthsAgo(giorno);
        Date giornoEnd  = DateUtil.getEndDay(giorno);
        return
                getAttivitaDao().queryBuilder()
                        .where(Properties.Inizio_attivita.ge(giornoStart),Properties.Inizio_attivita.le(giornoEnd))
                        .orderDesc(Properties.Inizio_attivita)
                        .limit(maxRow)
                        .
                                list();

    }
	
	/**
	 * unique() yields null when no row has this id.
	 */
	public static Attivita getAttivita(Long idAttivita){
		return 
		getAttivitaDao().queryBuilder()
				.where(Properties.Id.eq(idAttivita))
			.
			unique();
	}
	
	public static it.sh.wellness.db.bean.Tipologie_attivita getTipoAttivita(Long idTipoAttivita){
		return 
				getTipoAttivitaDao().queryBuilder()
						.where(it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Id.eq(idTipoAttivita))
					.
					unique();
	}
	
	public static List<it.sh.wellness.db.bean.Tipologie_attivita> getAllTipoAttivita(){
		// The sort column comes from InternazionalizzaUtil according to the current language, so
		// the names are sorted in the language shown.
		Property property = InternazionalizzaUtil.getPropertyByLingua(it.sh.wellness.db.bean.Tipologie_attivita.class);
		return
				getTipoAttivitaDao().queryBuilder().orderAsc(property).list();
	}
	
	/**
	 * Marks the activity as not real-time and leaves kcal unset. tipoAttivita must be non-null
	 * because its id is read.
	 */
	public static long salvaAttivitaOffline(Date inizioAttivita, it.sh.wellness.db.bean.Tipologie_attivita tipoAttivita, int intensita, long durata){
		Attivita attivita = new Attivita();
		attivita.setInizio_attivita(inizioAttivita);
		attivita.setDurata(durata);
		attivita.setIntensita(intensita);
		attivita.setId_tipologia_attivita_fk(tipoAttivita.getId());
		attivita.setIs_realtime(false);
		return insertAttivita(attivita);
	}
	
	/**
	 * When an existing entity is passed, it is reused. If that entity has an id, insertOrReplace
	 * updates the stored row instead of adding a new one. The int calorie value is stored as a
	 * float.
	 */
	public static long salvaAttivitaOffline(Attivita attivita, Date inizioAttivita, it.sh.wellness.db.bean.Tipologie_attivita tipoAttivita, int intensita, long durata, int calorie){
		if(attivita == null)
			attivita = new Attivita();
		attivita.setInizio_attivita(inizioAttivita);
		attivita.setDurata(durata);
		attivita.setId_tipologia_attivita_fk(tipoAttivita.getId());
		attivita.setIs_realtime(false);
		attivita.setKcal_bruciate((float)calorie);	
		attivita.setIntensita(intensita);
		return insertAttivita(attivita);
	}
	
	/**
	 * Expects a type with this id to exist, since getTipoAttivita yields null otherwise.
	 */
	public static String getNomeTipologiaAttivita(long id){
		return getTipoAttivita(id).getNome();
	}
	
	/**
	 * Looked up on every call, so the helper always uses the DAO of the session DbHelper currently
	 * holds.
	 */
	private static AttivitaDao getAttivitaDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        AttivitaDao userDao = daoSession.getAttivitaDao();
        return userDao;
	}
	
	private static Tipologie_attivitaDao getTipoAttivitaDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        Tipologie_attivitaDao userDao = daoSession.getTipologie_attivitaDao();
        return userDao;
	}

	/**
	 * Adds kcal over the activities returned by getListaAttivita for that day. A day with no
	 * activities gives 0.0.
	 */
	public static Float getKcalBruciateGiorno(Date giorno) {
		Float sumKcal = 0.0f;
		List<Attivita> attivitaList = getListaAttivita(giorno);
		for(Attivita attivita : attivitaList){
			sumKcal += attivita.getKcal_bruciate();
		}
		return sumKcal;
	}	

	/**
	 * Marks the activity as real-time. It uses a plain insert, so it always adds a new row, and
	 * the returned id is meant for salvaMisurazioniOnLine. Steps are truncated by longValue, so
	 * 1234.9 becomes 1234.
	 */
	public static long salvaAttivitaOnline(long tipoAttivita,
										   long inizioAttivitaMillis, long fineAttivitaMillis, long durata,
										   Float kcalBruciate, Float distanza, Float passi, Float vMedia,
										   Float vMax, Float hrMax, Float hrMedio) {
		Attivita a = new Attivita();
		a.setInizio_attivita(new Date(inizioAttivitaMillis));
		a.setFine_attivita(new Date(fineAttivitaMillis));
		a.setDurata(durata);
		a.setKcal_bruciate(kcalBruciate);
		a.setDistanza_percorsa(distanza);
		a.setVelocita_media(vMedia);
		a.setVelocita_massima(vMax);
		a.setHr_average(hrMedio);
		a.setHr_max(hrMax);
        a.setContapassi(passi.longValue());
		a.setId_tipologia_attivita_fk(tipoAttivita);
		a.setIs_realtime(true);

		return getAttivitaDao().insert(a);
	}

	// valori per istante: [0] passi, [1] distanza, [2] heart rate, [3] calorie, [4] velocita
	public static void salvaMisurazioniOnLine(long idAttivita, HashMap<Long, Float[]> misurazioni) {
		List<Misurazioni> misurazioniListBean = new LinkedList<>();
		for(Long istante : misurazioni.keySet()){
			Misurazioni mBean = new Misurazioni();
			mBean.setIstante(istante);
			mBean.setPassi(misurazioni.get(istante)[0]);
			mBean.setDistanza(misurazioni.get(istante)[1]);
			mBean.setHeart_rate(misurazioni.get(istante)[2]);
			mBean.setVelocita(misurazioni.get(istante)[4]);
			mBean.setCalorie_bruciate(misurazioni.get(istante)[3]);
			mBean.setId_attivita_fk(idAttivita);
			misurazioniListBean.add(mBean);
		}
		getMisurazioniDao().insertInTx(misurazioniListBean);
	}

	private static MisurazioniDao getMisurazioniDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		MisurazioniDao userDao = daoSession.getMisurazioniDao();
		return userDao;
	}

	public static List<String> getAllCategorieAttivita() {
		String SQL_DISTINCT_ENAME;

		// Any language other than "IT", in any letter case, reads the English category column;
		// "IT" reads the Italian one.
		if (!WellnessApplicationContext.getLingua().equalsIgnoreCase("IT"))
			SQL_DISTINCT_ENAME = "SELECT DISTINCT " + it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Categoria_english.columnName
					+ " FROM "
					+ getTipoAttivitaDao().getTablename();
		else
			SQL_DISTINCT_ENAME = "SELECT DISTINCT " + it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Categoria.columnName
					+ " FROM "
					+ getTipoAttivitaDao().getTablename();

		// Collects each distinct category value once. An empty table gives an empty list.
		Cursor cursor = DbHelper.getInstance(null).getDb().rawQuery(
				SQL_DISTINCT_ENAME, null);
		List<String> lista = new LinkedList<String>();
		if (cursor.moveToFirst()) {
			do {
				lista.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lista;
	}

	/**
	 * The category must be written in the current language, as returned by
	 * getAllCategorieAttivita, because only that language's column is matched. Results are ordered
	 * by the activity name in the same language.
	 */
	public static List<it.sh.wellness.db.bean.Tipologie_attivita> getAttivitaPerCategoria(String categoria) {
		return WellnessApplicationContext.getLingua()
				.equalsIgnoreCase("IT") ? 
						getTipoAttivitaDao()
						.queryBuilder()
						.where(it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Categoria.eq(categoria))
						.orderAsc(it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Nome_attivita)
						.list()
				: getTipoAttivitaDao()
				.queryBuilder()
				.where(it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Categoria_english.eq(categoria))
				.orderAsc(it.sh.wellness.db.dao.Tipologie_attivitaDao.Properties.Nome_attivita_english)
				.list();
	}
	
	
}
