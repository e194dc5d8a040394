/*
 * Stores and queries a food diary through the greenDAO session of the shared DbHelper, fetched
 * again on every DAO access. createAlimentiConsumati turns a chosen food or custom dish and a gram
 * amount into a consumed-food row. salvaPasto gathers those rows, totals kilocalories per food
 * category, writes the meal and then its rows with the new meal id. salvaPiattoPersonalizzato
 * builds a custom dish from simple foods by writing its portion, then the dish, then one
 * composition row per food. The remaining methods search foods, categories and meals, and compute
 * daily kilocalorie sums and index values from stored meals.
 */
package it.sh.wellness.db.dao.Helper;

import android.database.Cursor;
import android.util.SparseArray;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.Categorie;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Macrocategorie;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.bean.Porzioni;
import it.sh.wellness.db.dao.Alimenti_consumatiDao;
import it.sh.wellness.db.dao.Alimenti_sempliciDao;
import it.sh.wellness.db.dao.CategorieDao;
import it.sh.wellness.db.dao.Composizioni_piattiDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.MacrocategorieDao;
import it.sh.wellness.db.dao.PastiDao;
import it.sh.wellness.db.dao.Piatti_personalizzatiDao;
import it.sh.wellness.db.dao.PorzioniDao;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.util.InternazionalizzaUtil;
import it.sh.wellness.util.date.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Every member is static and no field holds state, so calls can run in any order; only the write
 * order inside each save method matters.
 */
public class AlimentazioneDaoHelper {
	
	/**
	 * Orders foods by getNome using String.compareTo, which compares character codes, so for
	 * example "Zucca" sorts before "arancia".
	 */
	private static class AlimentiComparator implements Comparator<Alimenti>{
		@Override
		public int compare(Alimenti lhs, Alimenti rhs) {
			return lhs.getNome().compareTo(rhs.getNome());
		}
	}

	/**
	 * Returns the stored meal id, or -1 when pastoCompleto is null or any item fails to resolve;
	 * all writes happen after the loop, so a -1 leaves the database untouched.
	 */
	public static long salvaPasto(Pasti pasto, String tipologia,LinkedHashMap<Integer, List<ItemAlimento>> pastoCompleto){
		if(pastoCompleto!=null){
			
			// Running sums for the four categories plus the overall total; all start at zero and
			// are filled by both branches below.
			Float kcal_carboidrati,kcal_protettivi,kcal_derivati_animali,kcal_dolci,kcal_totali;
			kcal_carboidrati=kcal_protettivi=kcal_derivati_animali=kcal_dolci= kcal_totali=Float.valueOf(0f);
			
			List<Alimenti_consumati> alimentiList = new LinkedList<Alimenti_consumati>();
			Iterator<List<ItemAlimento>> pastoCompletoIterator = pastoCompleto.values().iterator();
		
			while(pastoCompletoIterator.hasNext()){
				List<ItemAlimento> listaMap = pastoCompletoIterator.next();
				Iterator<ItemAlimento> iterator = listaMap.iterator();
			
				while(iterator.hasNext()){
					ItemAlimento item = iterator.next();

					// Builds the row in memory only; it is inserted further down, once the meal id
					// is known.
					Alimenti_consumati alimentoConsumato = createAlimentiConsumati(item.getIdVoceMenu(),item.getPorzione(),item.getIsComposto(),item.getQuantita());
					if(alimentoConsumato!=null){
						
						alimentiList.add(alimentoConsumato);
						// A simple food is counted once under its own category; a composed dish is
						// split into its component foods so each component's calories land in that
						// component's category.
						if(!alimentoConsumato.getIsComposto()){//calcolo calorie per vari tipi
							
							Alimenti_semplici alim = getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(alimentoConsumato.getId_alimento_fk())).unique();
							Float kcalAlimento = alimentoConsumato.getKcal();
							
							if(alim.getCategoria_iam().equals(Categorie.CARBOIDRATI.toString()))
								kcal_carboidrati = kcal_carboidrati+kcalAlimento;
							else if(alim.getCategoria_iam().equals(Categorie.PROTETTIVI.toString()))
								kcal_protettivi = kcal_protettivi+kcalAlimento;
							else if(alim.getCategoria_iam().equals(Categorie.DERIVATIANIMALI.toString()))
								kcal_derivati_animali = kcal_derivati_animali+kcalAlimento;
							else if(alim.getCategoria_iam().equals(Categorie.DOLCI.toString()))
								kcal_dolci = kcal_dolci+kcalAlimento;
							
							// The total grows for every food, even one whose category matches none
							// of the four above, so the four sums can add up to less than
							// kcal_totali.
							kcal_totali+=kcalAlimento;
							//---FINE CALCOLO KCAL PER CATEGORIE
							
						}else{	
							// Composition rows store, for each component, its grams per 100 g of
							// the dish.
							List<Composizioni_piatti> listaAlimenti=getComposizioniPiattiDao().queryBuilder().where(Composizioni_piattiDao.Properties.Id_piatto_fk.eq(alimentoConsumato.getId_alimento_fk()))
									.list();
							
							Iterator<Composizioni_piatti> itrAlimentiComposizPiatto = listaAlimenti.iterator();
							
								while(itrAlimentiComposizPiatto.hasNext()){
									Composizioni_piatti composizioni_piatti = itrAlimentiComposizPiatto.next();
									Long idAlimento = composizioni_piatti.getId_alimenti_fk();
									Alimenti_semplici alim = getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(idAlimento)).unique();
									// Grams of this component actually eaten: dish grams times
									// component grams per 100 g, over 100. Example: 200 g of a
									// dish holding 50 g per 100 g of a food gives 100 g.
									Float quantitaAlimSemplice = alimentoConsumato.getQuantita_grammi()*composizioni_piatti.getGrammi()/100f;

									// Component kcal scaled from its per-100 g value; continuing
									// the example, 120 kcal per 100 g times 100/100 gives 120
									// kcal.
									Float kcalAlimento = alim.getKcal()*(quantitaAlimSemplice/100);
									if(alim.getCategoria_iam().equals(Categorie.CARBOIDRATI.toString()))
										kcal_carboidrati = kcal_carboidrati+kcalAlimento;
									else if(alim.getCategoria_iam().equals(Categorie.PROTETTIVI.toString()))
										kcal_protettivi = kcal_protettivi+kcalAlimento;
									else if(alim.getCategoria_iam().equals(Categorie.DERIVATIANIMALI.toString()))
										kcal_derivati_animali = kcal_derivati_animali+kcalAlimento;
									else if(alim.getCategoria_iam().equals(Categorie.DOLCI.toString()))
										kcal_dolci = kcal_dolci+kcalAlimento;
									
									kcal_totali+=kcalAlimento;
								}
							//---FINE CALCOLO KCAL PER CATEGORIE
							}
					}else{
						return Long.valueOf(-1);
					}
				}
			}
			// An existing meal keeps its object and id, but its previous consumed-food rows are
			// deleted first, so saving again replaces the food list instead of adding to it.
			if(pasto==null){
				pasto=new Pasti();
			}else{
				List<Alimenti_consumati> alimenti = pasto.getAlimenti_consumati();
				Iterator<Alimenti_consumati> itr1 = alimenti.iterator();
				while(itr1.hasNext()){
					//cancello i vecchi alimenti
					Alimenti_consumati consumed = itr1.next();
					getAlimentiConsumatiDao().delete(consumed);
				}
			}
			// The date comes from the application's selected day, not from the passed meal, so
			// re-saving an existing meal also sets it to that day.
			pasto.setData(WellnessApplicationContext.getDataSelezionata());
			pasto.setKcal_carboidrati(kcal_carboidrati);
			pasto.setKcal_derivati_animali(kcal_derivati_animali);
			pasto.setKcal_dolci(kcal_dolci);
			pasto.setKcal_protettivi(kcal_protettivi);
			pasto.setKcal_totali(kcal_totali);
			pasto.setTipologia(tipologia);
			
			// Equals 10 times the share of carbohydrate and protective kcal in the total; for
			// example 400 of 500 kcal gives 40000/500/10 = 8.
			Float IAM_pasto = (kcal_carboidrati+kcal_protettivi)*100/kcal_totali/10;
			pasto.setIAM_pasto(IAM_pasto);
			
			// insertOrReplace returns the row id, which every consumed food must carry, so the
			// meal must be written before the loop below.
			Long id_Pasto = AlimentazioneDaoHelper.insertPasto(pasto);

			Iterator<Alimenti_consumati> itr = alimentiList.iterator();
			while(itr.hasNext()){
				Alimenti_consumati consumed = itr.next();
				consumed.setId_pasto_fk(id_Pasto);
				getAlimentiConsumatiDao().insert(consumed);
			}
			// Clears the meal's cached to-many list and reloads it, so the object returned to
			// callers sees the rows just inserted rather than the deleted ones.
			pasto.resetAlimenti_consumati();
			pasto.getAlimenti_consumati();
			
			return id_Pasto;
		}
		return Long.valueOf(-1);
	}
	
	/**
	 * Null arguments count as zero. The denominator test comes first, so no animal or sweet kcal
	 * always yields 10, even when everything is zero; otherwise no carbohydrate or protective kcal
	 * yields 0.
	 */
	public static Float calcoloIAM(Float carboidrati,Float protettivi,Float derivatiAnimali,Float dolci){
		//2,5 * (ln((kcal_carboidrati + kcal_protettivi) / (kcal_derivati_animali + kcal_dolci)) + 2)

		float carb = carboidrati!=null?carboidrati.floatValue():0f;
		float prot = protettivi!=null?protettivi.floatValue():0f;
		float anim = derivatiAnimali!=null?derivatiAnimali.floatValue():0f;
		float dolc = dolci!=null?dolci.floatValue():0f;
		double numerator =  carb+prot;
		double denominator = (anim+dolc);
		
		if(denominator==0)
			
			return new Float(10f);
		else if(numerator==0)
			
			return new Float(0f);
		else{
			
			// Example: 600 carbohydrate and 200 protective against 200 animal kcal gives x = 4, ln
			// 4 + 2 ≈ 3.386, times 2.5 ≈ 8.47.
			double x = numerator/denominator;
			double y = Math.log(x)+2;
			double result = y*2.5;
	
			return new Float(result);
		}
	}

	/**
	 * Returns null when the id names no simple food (isComposto false) or no custom dish
	 * (isComposto true). Nutrient values are stored per 100 g and scaled here to quantitaConsumata
	 * grams.
	 */
	public static Alimenti_consumati createAlimentiConsumati(long idAlimento,String quantitaString,boolean isComposto,float quantitaConsumata){
		
		Alimenti_consumati alimenti_consumati=null;
		
		if(!isComposto){

			// Simple foods and custom dishes live in separate tables, so isComposto decides which
			// table the id is looked up in.
			Alimenti_semplici alimento =getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(idAlimento)).unique();

			if(alimento!=null){
				alimenti_consumati = new Alimenti_consumati();
				if (quantitaString.equals("SMALL")){
					alimento.getPorzioni().getPiccola();
				}else if (quantitaString.equals("MEDIUM")){
					alimento.getPorzioni().getMedia();
				}else{
					alimento.getPorzioni().getGrande();
				}
				Float quantita = quantitaConsumata;
				
				alimenti_consumati.setQuantita_grammi(quantita);
				
				// Per-100 g value scaled to the eaten amount; 250 kcal per 100 g with 80 g eaten
				// gives 250/100*80 = 200 kcal.
				alimenti_consumati.setKcal(alimento.getKcal()/100*quantita);
				alimenti_consumati.setProteine(alimento.getProteine_gr()/100*quantita);
				alimenti_consumati.setColesterolo(alimento.getColesterolo_mg()/100*quantita);
				alimenti_consumati.setLipidi(alimento.getLipidi_gr()/100*quantita);
			
				// A simple food stores no course of its own; it is read from the macrocategory
				// that its category belongs to, which takes two extra queries. The category and
				// macrocategory rows must exist.
				Long cat = alimento.getId_categoria_fk();
				it.sh.wellness.db.bean.Categorie categoria = getCategorieDao().queryBuilder().where(CategorieDao.Properties.Id.eq(cat)).unique();
				Macrocategorie macrocategoria = getMacrocategorieDao().queryBuilder().where(MacrocategorieDao.Properties.Id.eq(categoria.getId_macrocategoria_fk())).unique();
				alimenti_consumati.setPortata(macrocategoria.getPortata());
				
				alimenti_consumati.setIsComposto(false);
				alimenti_consumati.setId_alimento_fk(idAlimento);
			}
			
		}else{
			
			Piatti_personalizzati piatto =getPiattiPersonalizzatiDao().queryBuilder().where(Piatti_personalizzatiDao.Properties.Id.eq(idAlimento)).unique();
			if(piatto!=null){
				
				alimenti_consumati = new Alimenti_consumati();
				if(quantitaString.equals("SMALL")){
					piatto.getPorzioni().getPiccola();
				}else if(quantitaString.equals("MEDIUM")){
					piatto.getPorzioni().getMedia();
				}else{
					piatto.getPorzioni().getGrande();
				}
				Float quantita = quantitaConsumata;
				
				alimenti_consumati.setQuantita_grammi(quantita);
				
				alimenti_consumati.setKcal(piatto.getKcal()/100*quantita);
				alimenti_consumati.setProteine(piatto.getProteine_gr()/100*quantita);
				alimenti_consumati.setColesterolo(piatto.getColesterolo_mg()/100*quantita);
				alimenti_consumati.setLipidi(piatto.getLipidi_gr()/100*quantita);
				// A custom dish stores its course directly, so no category lookup is needed here.
				alimenti_consumati.setPortata(piatto.getPortata());
				
				alimenti_consumati.setIsComposto(true);
				alimenti_consumati.setId_alimento_fk(idAlimento);
			}
		}
		return alimenti_consumati;
	}
	
	public static Alimenti_semplici getAlimento(long idAlimento){
		
		Alimenti_semplici alimento = getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(idAlimento)).unique();
		return alimento;
	}
	
	public static Porzioni getPorzioni(long idPorzione){
		Porzioni porzioni = getPorzioniDao().queryBuilder()
			.where(PorzioniDao.Properties.Id.eq(idPorzione)).unique();
		return porzioni;
	}
	/**
	 * Inserts a new meal or overwrites the row with the same key and returns that row id.
	 */
	public static long insertPasto( Pasti entity){
		
		 long idPasto = getPastiDao().insertOrReplace(entity);
		 return idPasto;
		 
	}
	public static Alimenti_semplici getAlimentoSemplice(long idAlimento ){
		Alimenti_semplici alimenti_semplici =getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(idAlimento)).unique();
		return alimenti_semplici;
	}
	public static Piatti_personalizzati getPiattiPersonalizzatiFromID(long idAlimento){
		Piatti_personalizzati piatti_personalizzati =getPiattiPersonalizzatiDao().queryBuilder().where(Piatti_personalizzatiDao.Properties.Id.eq(idAlimento)).unique();
		return piatti_personalizzati;
	}
	/**
	 * Returns the composition rows of one dish, each giving a component food id and its grams per
	 * 100 g of the dish; the list is empty when the dish has none.
	 */
	public static List<Composizioni_piatti> getAlimentiDiPiatto(long idAlimento){
		List<Composizioni_piatti> composizioni_piattiList = getComposizioniPiattiDao().queryBuilder().where(Composizioni_piattiDao.Properties.Id_piatto_fk.eq(idAlimento)).list();
		return composizioni_piattiList;
	}
	/**
	 * Walks from a category to its macrocategory in two queries; the category id must exist, since
	 * its foreign key is read without a null check.
	 */
	public static Macrocategorie getMacrocategoriaFromCategoria(long idCat){
		it.sh.wellness.db.bean.Categorie categoria = getCategorieDao().queryBuilder().where(CategorieDao.Properties.Id.eq(idCat)).unique();
		//partendo dalla categoria prendo la macrocategoria di quell'alimento
		Long idMac = categoria.getId_macrocategoria_fk();
		Macrocategorie macrocategoria = getMacrocategorieDao().queryBuilder().where(MacrocategorieDao.Properties.Id.eq(idMac)).unique();
		return macrocategoria;
	}
	public static List<Macrocategorie> getMacrocategorie(int portata){
		// Orders by whichever Macrocategorie property InternazionalizzaUtil.getPropertyByLingua
		// returns for the class.
		Property property = InternazionalizzaUtil.getPropertyByLingua(Macrocategorie.class);
		List<Macrocategorie> listaItemMenuFacile=getMacrocategorieDao().queryBuilder()
				.where(MacrocategorieDao.Properties.Portata.eq(portata))
				.orderAsc(property)
				.list();
		return listaItemMenuFacile;
	}
	public static Macrocategorie getMacrocategoria(int idMacro){
		Macrocategorie macrocategoria = getMacrocategorieDao().queryBuilder().where(MacrocategorieDao.Properties.Id.eq(idMacro)).unique();
		return macrocategoria;
	}
	/**
	 * Despite the parameter name, idAlim is a category id: the method finds that category's
	 * macrocategory and returns every category under it, the given one included. The id must name
	 * a stored category.
	 */
	public static List<it.sh.wellness.db.bean.Categorie> getCategorieFromMacrocategoria(int idAlim){
		
		it.sh.wellness.db.bean.Categorie cat = AlimentazioneDaoHelper.getCategorieDao().queryBuilder().where(
				CategorieDao.Properties.Id.eq(idAlim)).unique();
		
		Long idMacro = cat.getId_macrocategoria_fk();
		
		Property property = InternazionalizzaUtil.getPropertyByLingua(it.sh.wellness.db.bean.Categorie.class);
		List<it.sh.wellness.db.bean.Categorie> listaCategorie=getCategorieDao().queryBuilder()
				.where(CategorieDao.Properties.Id_macrocategoria_fk.eq(idMacro))
				.orderAsc(property)
				.list();
		return listaCategorie;
	}
	/**
	 * Dishes flagged as deleted are skipped, so soft-deleted dishes stay in the table but drop out
	 * of menus.
	 */
	public static List<Piatti_personalizzati> getPiattiPersonalizzatiFromPortata(int portata){
		List<Piatti_personalizzati> listaItemMenuFacile=AlimentazioneDaoHelper.getPiattiPersonalizzatiDao().queryBuilder()
			.where(Piatti_personalizzatiDao.Properties.Portata.eq(portata),
					Piatti_personalizzatiDao.Properties.Is_eliminato.eq(0))
			.orderAsc(Piatti_personalizzatiDao.Properties.Nome_piatto)
			.list();
		return listaItemMenuFacile;
		
	}
	/**
	 * Ricerca i pasti memorizzati nel giorno indicato.
	 */
	public static List<Pasti> getPasti(Date giorno){
		
		// Both bounds are inclusive, so the query covers the whole calendar day from its start to
		// its end.
		Date giornoStart=DateUtil.getStartDay(giorno);
		Date giornoEnd=DateUtil.getEndDay(giorno);
		
		List<Pasti> listaPasti=getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Data.ge(giornoStart), PastiDao.Properties.Data.le(giornoEnd))
				.list();
		return listaPasti;
	}
	public static List<Pasti> getPastiUltimiDueMesiDescOrder(Date giorno,int maxRowDisplayed){
		
		// The window runs from the day DateUtil.getTwoMonthsAgo gives up to the end of giorno;
		// results are newest first, with equal dates broken by higher id, and capped at
		// maxRowDisplayed rows.
		Date giornoStart=DateUtil.getTwoMonthsAgo(giorno);
		Date giornoEnd=DateUtil.getEndDay(giorno);
		
		List<Pasti> listaPasti= getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Data.ge(giornoStart), PastiDao.Properties.Data.le(giornoEnd))
				.orderDesc(PastiDao.Properties.Data,PastiDao.Properties.Id)
				.limit(maxRowDisplayed)
				.list();
		return listaPasti;
	}
	
	public static List<Pasti> getPastiSettimanaPrec(Date giorno){

		Calendar calTo = Calendar.getInstance();
		calTo.setTime(giorno);
        // Moves to the first day of the week of giorno (locale-dependent), then steps back one day.
        // For example, with Monday first, Wednesday goes to Monday and then to the Sunday before.
        calTo.set(Calendar.DAY_OF_WEEK, calTo.getFirstDayOfWeek());
        calTo.add(Calendar.DATE,-1);
    // calTo: ultimo giorno della settimana precedente; calFrom: primo giorno di quella settimana
        Calendar calFrom= (Calendar)calTo.clone(); // copy calendar instance
        // Moves the clone to the first day of the week that contains calTo, which is the first day
        // of the previous week.
        calFrom.set(Calendar.DAY_OF_WEEK, calFrom.getFirstDayOfWeek());
		
		// Widening both ends to whole days makes the range cover the full week, including meals
		// logged late on its last day.
		Date giornoStart = DateUtil.getStartDay(calFrom.getTime());
		Date giornoEnd = DateUtil.getEndDay(calTo.getTime());
		
		List<Pasti> listaPasti=getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Data.ge(giornoStart), PastiDao.Properties.Data.le(giornoEnd))
				.list();
		return listaPasti;
	}
	/**
	 * Ricerca un TIPO di pasto memorizzato in data selezionata.
	 */
	public static List<Pasti> getSinglePastoinDate(Date giorno,String tipologia){
		
		Date giornoStart=DateUtil.getStartDay(giorno);
		Date giornoEnd=DateUtil.getEndDay(giorno);
		
		// Returns a list, not one meal, so callers get every matching meal of that type on that
		// day, possibly none.
		List<Pasti> listaPasti=getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Data.ge(giornoStart), PastiDao.Properties.Data.le(giornoEnd),PastiDao.Properties.Tipologia.eq(tipologia))
				.list();
		return listaPasti;
	}
	
	/**
	 * Indica se e' presente almeno un pasto nella data selezionata.
	 */
	public static boolean isPresentPasto(Date giorno){
		
		long countPasti = countPasti(giorno);
		return (countPasti>0);
	}
	/**
	 * Ricerca i pasti memorizzati in data selezionata; li conta.
	 */
	public static long countPasti(Date giorno){
		
		Date giornoStart=DateUtil.getStartDay(giorno);
		Date giornoEnd=DateUtil.getEndDay(giorno);
		
		// Uses a COUNT query, so no meal rows are loaded just to test for presence.
		long countPasti=getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Data.ge(giornoStart), PastiDao.Properties.Data.le(giornoEnd))
				.count();
		return countPasti;
		
	}

	/**
	 * Removes only the meal row; its consumed-food rows stay, unlike deletePastoWithAlimenti
	 * below.
	 */
	public static void deletePasto(Long idPasto){
		
		getPastiDao().deleteByKey(idPasto);
		
	}

	public static void deletePastoWithAlimenti(Long idPasto){
		
		// The id must name a stored meal, since its food list is read without a null check.
		Pasti pasto = getPastiDao().queryBuilder()
				.where(PastiDao.Properties.Id.eq(idPasto)).unique();
		
		//estraggo tutti gli alimenti_consumati di quel pasto
		List<Alimenti_consumati> listAlim = pasto.getAlimenti_consumati();
		// The consumed foods are removed in one transaction before the meal row, so their foreign
		// key never points at a deleted meal.
		getAlimentiConsumatiDao().deleteInTx(listAlim);
		
		//elimino il pasto
		getPastiDao().deleteByKey(idPasto);
		
	}
	
	/**
	 * Each of these accessors goes back to the shared DbHelper instance; no DAO is kept in this
	 * class between calls.
	 */
	private static Alimenti_sempliciDao getAlimentiSempliciDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alimenti_sempliciDao alimenti_sempliciDao = daoSession.getAlimenti_sempliciDao();
		return alimenti_sempliciDao;
	}
	private static MacrocategorieDao getMacrocategorieDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		MacrocategorieDao macrocategorieDao = daoSession.getMacrocategorieDao();
		return macrocategorieDao;
	}
	private static CategorieDao getCategorieDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		CategorieDao categorieDao = daoSession.getCategorieDao();
		return categorieDao;
	}
	private static Piatti_personalizzatiDao getPiattiPersonalizzatiDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Piatti_personalizzatiDao piatti_personalizzatiDao = daoSession.getPiatti_personalizzatiDao();
		return piatti_personalizzatiDao;
	}
	private static Composizioni_piattiDao getComposizioniPiattiDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Composizioni_piattiDao composizioni_piattiDao = daoSession.getComposizioni_piattiDao();
		return composizioni_piattiDao;
	}
	private static PorzioniDao getPorzioniDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		PorzioniDao porzioniDao = daoSession.getPorzioniDao();
		return porzioniDao;
	}
	private static PastiDao getPastiDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		PastiDao pastiDao = daoSession.getPastiDao();
		return pastiDao;
	}
	private static Alimenti_consumatiDao getAlimentiConsumatiDao(){
		DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
		Alimenti_consumatiDao alimenti_consumatiDao = daoSession.getAlimenti_consumatiDao();
		return alimenti_consumatiDao;
	}
	
	
	public static Pasti getPasto(Long idPasti) {
		
		return getPastiDao().queryBuilder().where(PastiDao.Properties.Id.eq(idPasti)).unique();	

	}
	
	public static List<Alimenti> getAlimentiForText(String alimString){
		
		Property property = InternazionalizzaUtil.getPropertyByLingua(Alimenti_semplici.class);
		// Matches only names that start with alimString, compared on the language-dependent
		// property, and searches simple foods only.
		List<? extends Alimenti> alimentiSemplici = getAlimentiSempliciDao().queryBuilder()
				.where(property.like(alimString+"%"))
				.orderAsc(property)
				.list();

		List<Alimenti> allAlimento =new LinkedList<Alimenti>();

		allAlimento.addAll(alimentiSemplici);
		
		return allAlimento;
	}
	
	
	public static List<Alimenti> getAllAlimentiForText(String alimString){
		
		Property property = InternazionalizzaUtil.getPropertyByLingua(Alimenti_semplici.class);
		
		QueryBuilder<Alimenti_semplici> querySemplici =getAlimentiSempliciDao().queryBuilder();
		List<? extends Alimenti> alimentiSemplici = querySemplici
				.where(querySemplici.or(property.like("% "+alimString+"%"), property.like(alimString+"%")))
				.orderAsc(property)
				.list();

		QueryBuilder<Piatti_personalizzati> queryComposti =getPiattiPersonalizzatiDao().queryBuilder();
		// Custom dishes match on their dish name with the same two patterns, and deleted dishes
		// are excluded.
		List<? extends Alimenti> alimentiComposti = queryComposti
				.where(queryComposti.or(Piatti_personalizzatiDao.Properties.Nome_piatto.like("% "+alimString+"%"), Piatti_personalizzatiDao.Properties.Nome_piatto.like(alimString+"%")), Piatti_personalizzatiDao.Properties.Is_eliminato.eq(0))
				.orderAsc(Piatti_personalizzatiDao.Properties.Nome_piatto)
				.list();

		List<Alimenti> allAlimento =new LinkedList<Alimenti>();

		allAlimento.addAll(alimentiSemplici);
		allAlimento.addAll(alimentiComposti);

		// The two lists come from separate queries, each sorted on its own, so they are merged and
		// sorted again by name with the comparator above.
		Collections.sort(allAlimento, new AlimentiComparator());
		return allAlimento;
	}	
	
	/**
	 * portata must be a decimal integer string, since it goes through Integer.parseInt. Each
	 * item's quantity is in grams, and its nutrients are summed as amounts actually present in the
	 * recipe.
	 */
	public static Piatti_personalizzati salvaPiattoPersonalizzato(String nomeRicetta, String portata, List<ItemAlimento> listaAlimentiRicetta) {
		float totKcal=0;
		float totProteine=0;
		float totLipidi=0;
		float totCarboidrati=0;
		float totColesterolo=0;
		float totFibre=0;
		float totAlchool=0;
		float totAcqua=0;
		float totSodio=0;
		float totPesoPorzione=0;
		
		// Maps each food id to its total grams in the recipe; the SparseArray keeps its keys in
		// ascending order, which is the order the composition rows are written in.
		SparseArray<Float> composizPiatti = new SparseArray<Float>(listaAlimentiRicetta.size());
		for(ItemAlimento itemAlimento: listaAlimentiRicetta){
			Alimenti_semplici alim = getAlimentoSemplice(itemAlimento.getIdVoceMenu().intValue());
			
			// Converts per-100 g values to the amount used; 100 g of a food with 350 kcal per 100
			// g adds 350 kcal.
			totKcal 			+=alim.getKcal()/100f*itemAlimento.getQuantita();
			totProteine 		+=alim.getProteine_gr()/100f*itemAlimento.getQuantita();
			totLipidi 		+=alim.getLipidi_gr()/100f*itemAlimento.getQuantita();
			totCarboidrati 	+=alim.getCarboidrati_gr()/100f*itemAlimento.getQuantita();
			totColesterolo 	+=alim.getColesterolo_mg()/100f*itemAlimento.getQuantita();
			totFibre 		+=alim.getFibre_gr()/100f*itemAlimento.getQuantita();
			totAlchool 		+=alim.getAlchool_gr()/100f*itemAlimento.getQuantita();
			totAcqua 		+=alim.getAcqua_gr()/100f*itemAlimento.getQuantita();
			totSodio 		+=alim.getSodio_mg()/100f*itemAlimento.getQuantita();
			totPesoPorzione	+=itemAlimento.getQuantita();
			// Keys are food ids. A food listed twice adds to every total twice, and the map adds
			// up its quantities.
			composizPiatti.put(itemAlimento.getIdVoceMenu(), Float.valueOf(composizPiatti.get(itemAlimento.getIdVoceMenu(), Float.valueOf(0f)) + itemAlimento.getQuantita()));
		}
		
		//salvo il piatto personalizzato
		Piatti_personalizzati newRicetta = new Piatti_personalizzati(); 
		newRicetta.setNome_piatto(nomeRicetta);
		newRicetta.setPortata(Integer.parseInt(portata));
		newRicetta.setIs_preferito(true);
		
		// Totals are turned back into per-100 g values. Example: 100 g at 350 kcal plus 50 g at
		// 100 kcal gives 400 kcal over 150 g, which is about 266.7 kcal per 100 g.
		newRicetta.setKcal(totKcal/totPesoPorzione*100);
		
		newRicetta.setProteine_gr(totProteine/totPesoPorzione*100);
		newRicetta.setLipidi_gr(totLipidi/totPesoPorzione*100);
		newRicetta.setCarboidrati_gr(totCarboidrati/totPesoPorzione*100);
		newRicetta.setColesterolo_mg(totColesterolo/totPesoPorzione*100);
		newRicetta.setFibre_gr(totFibre/totPesoPorzione*100);
		newRicetta.setAlchool_gr(totAlchool/totPesoPorzione*100);
		newRicetta.setAcqua_gr(totAcqua/totPesoPorzione*100);
		newRicetta.setSodio_mg(totSodio/totPesoPorzione*100);
		
		newRicetta.setIs_eliminato(false);
		newRicetta.setNome_icona("Personalizzata");
		
		//porzione
		Porzioni newPorzione = new Porzioni();
		// The medium portion is the recipe's full weight, with large and small at 130% and 70%;
		// the 150 g recipe gives 150, 195 and 105 g.
		newPorzione.setMedia(totPesoPorzione);
		newPorzione.setGrande(1.3f*totPesoPorzione);
		newPorzione.setPiccola(0.7f*totPesoPorzione);
		// The portion row is inserted first because the dish row needs its id as a foreign key.
		long idPorzione = getPorzioniDao().insert(newPorzione);
		newRicetta.setId_porzione_fk(idPorzione);
		
		// The dish is inserted next because each composition row below refers to its id.
		long idNewRicetta = getPiattiPersonalizzatiDao().insert(newRicetta);
		//aggiorno l'id del mio piatto
		newRicetta.setId(Long.valueOf(idNewRicetta));
		
	//salvo i suoi componenti
		for(int i= 0; i<composizPiatti.size();i++){
			Composizioni_piatti newCompPiatti = new Composizioni_piatti();
			newCompPiatti.setId_piatto_fk(Long.valueOf(idNewRicetta));
			// Stores grams per 100 g of the dish, matching how salvaPasto reads it back; 100 g of
			// a 150 g recipe is stored as about 66.7.
			newCompPiatti.setGrammi(composizPiatti.valueAt(i)*100/totPesoPorzione);
			newCompPiatti.setId_alimenti_fk(Long.valueOf(composizPiatti.keyAt(i)));
			getComposizioniPiattiDao().insert(newCompPiatti);
		}
		return newRicetta;
	}

	public static List<Piatti_personalizzati> getListaNomiRicette(){
		
		// Dishes marked as deleted are left out, so an edited recipe may keep its name.
		List<Piatti_personalizzati> listaNomiRicette = getPiattiPersonalizzatiDao().queryBuilder()
														.where(Piatti_personalizzatiDao.Properties.Is_eliminato.eq(0)).orderAsc(Piatti_personalizzatiDao.Properties.Nome_piatto).list();
		
		return listaNomiRicette;
	}
	
	
	/**
	 * Only sets the deleted flag and updates the row; queries filtering on Is_eliminato hide the
	 * dish, while id lookups such as getAlimentoGenerico still find it.
	 */
	public static void eliminaPiattoFromId(Piatti_personalizzati daEliminare) {
		//il piatto viene solo disabilitato
		daEliminare.setIs_eliminato(true);
		getPiattiPersonalizzatiDao().update(daEliminare);
		
	}

	public static void modificaPiattoPersonalizzato(Piatti_personalizzati piatto) {
		getPiattiPersonalizzatiDao().update(piatto);
	}

	/**
	 * Any object that is not an Alimenti_semplici is cast to Piatti_personalizzati, so another
	 * Alimenti subtype would raise a ClassCastException.
	 */
	public static void modificaAlimento(Alimenti alim) {
		if (alim instanceof Alimenti_semplici){
			getAlimentiSempliciDao().update((Alimenti_semplici)alim);
		}else{
			getPiattiPersonalizzatiDao().update((Piatti_personalizzati)alim);
		}
	}

	public static Alimenti getAlimentoGenerico(long idAlim) {
		// Simple foods are checked first, so if both tables hold the same id the simple food is
		// returned; null means neither table has it.
		Alimenti alim =getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Id.eq(idAlim)).unique();
		if(alim==null){
			alim=getPiattiPersonalizzatiDao().queryBuilder().where(Piatti_personalizzatiDao.Properties.Id.eq(idAlim)).unique();
		}
		return alim;
	}


	public static List<Alimenti_semplici> getAlimentiSempliciPreferitiPerPortata(int codicePortata) {
		// Loads every favourite first and filters by course in memory, running the category and
		// macrocategory queries once per favourite.
		List<Alimenti_semplici> alimentiPreferiti=getAlimentiSempliciDao().queryBuilder().where(Alimenti_sempliciDao.Properties.Is_preferito.eq(true)).list();
		List<Alimenti_semplici> alimentiPreferitiPerPortata = new LinkedList<Alimenti_semplici>();
		for (Alimenti_semplici alimenti_semplici : alimentiPreferiti) {
			//filtro la portata
			if(getMacrocategoriaFromCategoria(alimenti_semplici.getId_categoria_fk()).getPortata()==codicePortata){
				alimentiPreferitiPerPortata.add(alimenti_semplici);
			}
		}
		return alimentiPreferitiPerPortata; 
	}
	
	public static Float getIamGiornaliero(Date giorno){
		
		/* 10 * (carboidrati+protettivi)
		 * --------------------------------
		 * totale kcal
		 */
		
		Float mKcalCarbo=Float.valueOf(0);
		Float mKcalProt=Float.valueOf(0);
		Float mKcalDerivati=Float.valueOf(0);
		Float mKcalDolci=Float.valueOf(0);

		Float mValoreIndice=null;
		//carico i pasti della giornata
		List<Pasti> pastiList=AlimentazioneDaoHelper.getPasti(giorno);
		if((pastiList!=null)&&(!pastiList.isEmpty())){
			
			Float numeratore=Float.valueOf(0);
			Float total=Float.valueOf(0);
			Iterator<Pasti> pastiIt=pastiList.iterator();
			while(pastiIt.hasNext()){
				Pasti pasti=pastiIt.next();
				mKcalCarbo+=pasti.getKcal_carboidrati();
				mKcalProt+=pasti.getKcal_protettivi();
				mKcalDerivati+=pasti.getKcal_derivati_animali();
				mKcalDolci+=pasti.getKcal_dolci();
			}
			
			// The divisor is the sum of the four category totals, not kcal_totali. Example: 300
			// carbohydrate, 200 protective, 400 animal and 100 sweet kcal give 500*10/1000 = 5.
			total=mKcalCarbo+mKcalProt+mKcalDerivati+mKcalDolci;
			numeratore=mKcalCarbo+mKcalProt;
			mValoreIndice=numeratore*10/total;
		}
		return 	mValoreIndice;
	}
	

	public static Float getKcalCategorieGiorno(Date giorno, Categorie categoria){
		
		String columnName=null;
		// Picks the meal column that holds this category's kcal; any other Categorie value throws
		// instead of running a query.
		switch (categoria) {
		case CARBOIDRATI:
			columnName=PastiDao.Properties.Kcal_carboidrati.columnName;
			break;
		case PROTETTIVI:
			columnName=PastiDao.Properties.Kcal_protettivi.columnName;
			break;
		case DERIVATIANIMALI:
			columnName=PastiDao.Properties.Kcal_derivati_animali.columnName;
			break;
		case DOLCI:
			columnName=PastiDao.Properties.Kcal_dolci.columnName;
			break;
		default:
			throw new RuntimeException("Categoria non prevista");
		}
		
		//con questa query ottengo direttamente il totale
		long giornoStart = DateUtil.getStartDay(giorno).getTime();
		long giornoEnd = DateUtil.getEndDay(giorno).getTime();
		
		// The bounds are inserted as epoch milliseconds, which assumes the date column stores
		// dates that way; SUM is computed by SQLite in one query instead of loading the meals.
		String sqlString = "SELECT "
				+ " SUM(" +columnName+ ")" 
				+ " FROM " + getPastiDao().getTablename()
				+ " WHERE " 
				+ PastiDao.Properties.Data.columnName +" >= "+  giornoStart
				+ " AND "
				+ PastiDao.Properties.Data.columnName +" <= " + giornoEnd;
		
		Cursor cursor = DbHelper.getInstance(null).getDb().rawQuery(sqlString, null);
		try{
		
		
		// SUM over no matching rows returns one row holding NULL, which getString reads as null,
		// so a day without meals gives 0.
		if(cursor.moveToFirst()){
			String avgString=cursor.getString(0);
			if (avgString!=null){	
				
				Float avg = Float.parseFloat(avgString);
				return avg;
			}else{
			
				return Float.valueOf(0f);
			}
		}else{
			
			return Float.valueOf(0f);
		}
		}finally{
			// Closing in finally releases the cursor on each return above, and also when parsing
			// throws.
			cursor.close();
		}

	}


	public static Float getKcalGiornaliere(Date giorno) {
		
		//--------Kcal Totali
		Float sum = Float.valueOf(0f);
		List<Pasti> pastiList = getPasti(giorno);
		for (Pasti pasto : pastiList) {
			
			// An empty day leaves the sum at 0; unlike getIamGiornaliero, this adds each meal's
			// full kcal_totali.
			sum+=pasto.getKcal_totali();
		}
		return sum;
	}

	public static boolean isMacrocategoria(Long id) {
		//controllare se e' MACROCATEGORIA
		Macrocategorie macrocategorie = AlimentazioneDaoHelper.getMacrocategorieDao()
				.queryBuilder().where(MacrocategorieDao.Properties.Id.eq(id)).unique();
		// True only when a macrocategory row has this id; category ids are not checked.
		if(macrocategorie!=null)
			return true;
		else
			return false;
	}

	/**
	 * The id must name a stored macrocategory. Its categories and their foods are read through the
	 * entity's to-many getters, so only simple foods are returned and custom dishes never appear.
	 */
	public static List<Alimenti> getAllAlimentiFromMacro(Long idMacroPerRicerca) {
		//devo ottenere tutti gli alimenti di una certa macrocategoria
		//-ottenere la macrocategoria
		Macrocategorie macro = AlimentazioneDaoHelper.getMacrocategoria(idMacroPerRicerca.intValue());
		//recupero tutte le categorie della macro 
		List<it.sh.wellness.db.bean.Categorie> listaCat=macro.getCategorie();
		
		List<Alimenti> alimSemplici = new ArrayList<Alimenti>();
		for(it.sh.wellness.db.bean.Categorie categoria: listaCat){
			List<? extends Alimenti> alimentiSemplici = categoria.getAlimenti();
			alimSemplici.addAll(alimentiSemplici);
		}
		// Foods are gathered category by category, so one final sort by name gives a single
		// alphabetical list.
		Collections.sort(alimSemplici, new AlimentiComparator());
		return alimSemplici;
	}
	
}
