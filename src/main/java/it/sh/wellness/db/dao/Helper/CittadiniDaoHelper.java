/*
 * Gathers the local database access for the user's profile, PSQI questionnaires, goals and weight
 * readings behind static methods, each taking its greenDAO DAO from the shared DaoSession held by
 * DbHelper. Profile saves compute derived body indices before storing: basal metabolism, a BMI
 * variant, body-fat percentage from a density formula, fat and fat-free mass with their indices,
 * an averaged ideal weight, and calorie needs from work and rest activity levels. The profile
 * paths never write weight onto the citizen row; they store it as a separate dated measurement
 * through salvaPeso. Questionnaire saves insert a parent row first and then one answer row per
 * question, linked by the parent's generated id.
 */
package it.sh.wellness.db.dao.Helper;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.WhereCondition;

import it.sh.wellness.activity.goal.MyObbiettivi;
import it.sh.wellness.activity.profile.ProfiloUtente;
import it.sh.wellness.activity.sleep.RispostePsqi;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Misurazioni_peso;
import it.sh.wellness.db.bean.Obbiettivi;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.bean.Risposte_utente;
import it.sh.wellness.db.dao.CittadiniDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Misurazioni_pesoDao;
import it.sh.wellness.db.dao.ObbiettiviDao;
import it.sh.wellness.db.dao.QuestionariDao;
import it.sh.wellness.db.dao.Risposte_utenteDao;
import it.sh.wellness.db.utility.DbHelper;
import it.sh.wellness.util.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CittadiniDaoHelper {

    /**
     * insert
     */
    public static long InsertCittadino(Cittadini cittadineBean) {
        // Uses insertOrReplace, so a bean whose id already exists overwrites that row; the
        // returned long is the row key.
        return getCittadiniDao().insertOrReplace(cittadineBean);
    }

    /**
     * Rows come back sorted by Nome ascending, as an empty list when the table has no rows.
     */
    public static List<Cittadini> getAllCittadini() {
        List<Cittadini> lista = getCittadiniDao()
                .queryBuilder()
                .orderAsc(CittadiniDao.Properties.Nome)
                .list();
        return lista;
    }

    /**
     * Clears the whole DaoSession before handing out the DAO, so later reads in this session load
     * entities from the database instead of reusing cached instances; the other DAO getters here
     * do not clear it.
     */
    private static CittadiniDao getCittadiniDao() {
        DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        daoSession.clear();
        CittadiniDao cittadiniDao = daoSession.getCittadiniDao();
        return cittadiniDao;
    }

    private static ObbiettiviDao getObbiettiviDao() {
        DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        ObbiettiviDao cittadiniDao = daoSession.getObbiettiviDao();
        return cittadiniDao;
    }

    /**
     * Removes only the questionnaire row by key; answer rows that point to it through
     * id_questionario_fk are not touched here.
     */
    public static void deleteQuestionario(Long idQuest) {
        getQuestionariDao().deleteByKey(idQuest);
    }

    /**
     * Copies the given measurements onto the citizen, creating a new one when null is passed, and
     * stores it with insertOrReplace, returning its key. The indices are stored as passed in, not
     * recomputed here.
     */
    public static long salvaDatiProfilo(Cittadini cittadino,
                                        String nome,
                                        Date data_nascita,
                                        String sesso,
                                        float altezza,
                                        float peso,
                                        float collo,
                                        float girovita,
                                        float fianchi,
                                        float bmi,
                                        float bf,
                                        float fmi,
                                        float ffmi,
                                        float fm,
                                        float ffm,
                                        float peso_ideale) {
        if (cittadino == null) {
            cittadino = new Cittadini();
        }
        cittadino.setNome(nome);
        cittadino.setData_nascita(data_nascita);
        cittadino.setSesso(sesso);
        // Height is cut to a whole number, so 175.9 is stored as 175.
        cittadino.setAltezza((int) altezza);
        // The float is boxed and goes to salvaPeso(Float), which adds a new measurement dated now
        // on every call, even when the weight is unchanged.
        salvaPeso(peso);// lo salva su quella apposita entità ma non lo salva sul cittadino
        cittadino.setCollo(collo);
        cittadino.setGirovita(girovita);
        cittadino.setFianchi(fianchi);

        cittadino.setBmi(bmi);
        cittadino.setBf(bf);
        cittadino.setFmi(fmi);
        cittadino.setFfmi(ffmi);
        cittadino.setFm(fm);
        cittadino.setFfm(ffm);
        cittadino.setPeso_ideale(peso_ideale);
        return InsertCittadino(cittadino);
    }

    /**
     * Loads every citizen just to test whether the list is empty.
     */
    public static boolean isPresentCittadino() {
        List<Cittadini> listaCittadini = getAllCittadini();
        if (listaCittadini.isEmpty()) return false;
        else return true;
    }

    /**
     * unique() returns null when there are no rows and throws when more than one row matches, so
     * this relies on at most one citizen being stored.
     */
    public static Cittadini getCittadino() {
        Cittadini lista = getCittadiniDao()
                .queryBuilder()
                .orderAsc(CittadiniDao.Properties.Nome)
                .unique();
        return lista;
    }

    private static QuestionariDao getQuestionariDao() {
        DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        QuestionariDao entityDao = daoSession.getQuestionariDao();
        return entityDao;
    }

    private static Risposte_utenteDao getRisposteUtenteDao() {
        DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        Risposte_utenteDao entityDao = daoSession.getRisposte_utenteDao();
        return entityDao;
    }


    /**
     * Crea il cittadino dai dati del profilo, calcola peso, altezza, massa, ecc
     * e lo salva
     *
     * @param profilo profilo con tutti i dati dell'utente
     */
    public static void InsertCittadino(ProfiloUtente profilo) {
        // Builds a fresh citizen and ends with insert rather than insertOrReplace, so each call
        // adds a row. The steps must keep their order: the ideal weight needs height, sex and
        // birth year; calcolaFC reads the basal metabolism set below; calcolaFCIdeale reads the
        // ideal weight set after it.
        Cittadini cittadino = new Cittadini();
        cittadino.setUsername(profilo.getEmail());
        cittadino.setNome(profilo.getNome());
        cittadino.setCognome(profilo.getCognome());
        cittadino.setTelefono(profilo.getTelefono());
        cittadino.setAnno_nascita(profilo.getAnnoNascita());
        cittadino.setSesso(profilo.getSesso());
        cittadino.setAltezza(profilo.getAltezza());
        // Weight goes only to the measurements table; the citizen row gets no weight from this
        // path.
        salvaPeso(profilo.getPeso());
        cittadino.setCollo(profilo.getCollo());
        cittadino.setGirovita(profilo.getGirovita());
        cittadino.setFianchi(profilo.getFianchi());
        // This value is replaced a few lines below by the computed BMI.
        cittadino.setBmi(profilo.getMassa());
        cittadino.setRest(profilo.getRest());
        cittadino.setWork(profilo.getWork());
        float BMR;
        Calendar cal = Calendar.getInstance();
        // Age is current year minus birth year, so it ignores whether the birthday has passed yet
        // this year.
        int eta = cal.get(Calendar.YEAR) - cittadino.getAnno_nascita();
        // Any sex value other than exactly "M" takes the second formula, and a null sex throws.
        // Male example, 70 kg, 175 cm, age 30: 959 + 875 − 204 + 66 = 1696 kcal.
        if (cittadino.getSesso().equals("M")) {
            BMR = (float) ((13.7 * profilo.getPeso()) + (5 * profilo.getAltezza()) - (6.8 * eta) + 66);
        } else {
            BMR = (float) ((9.6 * profilo.getPeso()) + (1.8 * profilo.getAltezza()) - (4.7 * eta) + 655);
        }
        cittadino.setMetabolismo_basale_attuale(BMR);

        // Weight is divided by height in metres raised to 2.5 and scaled by 1.3; for 70 kg and 175
        // cm this is 91 / 4.051 ≈ 22.5.
        float bmi = (float) (1.3 * profilo.getPeso() / Math.pow(profilo.getAltezza() / 100.0, 2.5));
        cittadino.setBmi(bmi);

        // Body density from log10 of centimetre values: "M" uses waist minus neck, others use
        // waist plus hips minus neck. Example, 175 cm, waist 85, neck 38: 1.0324 + 0.3467 − 0.3190
        // ≈ 1.0601. A zero or negative log argument gives an infinite or NaN density that carries
        // into every index below.
        double densita;
        if (profilo.getSesso().equals("M"))//maschio
            densita = 1.0324 + (0.15456 * Math.log10(profilo.getAltezza())) - (0.19077 * Math.log10(profilo.getGirovita() - profilo.getCollo()));

        else
            densita = 1.29579 + (0.22100 * Math.log10(profilo.getAltezza())) - (0.35004 * Math.log10(profilo.getGirovita() + profilo.getFianchi() - profilo.getCollo()));

        // Density becomes a fat percentage: 495 / 1.0601 − 450 ≈ 16.9.
        double bf = (495 / densita) - 450;//BodyFat
        cittadino.setBf((float) bf);

        // With 70 kg at 16.9 %, fat mass is about 11.8 kg and fat-free mass about 58.2 kg;
        // dividing each by height in metres squared (3.0625) gives indices of about 3.9 and 19.0.
        double fm = profilo.getPeso() * bf / 100;    //FatMass
        cittadino.setFm((float) fm);

        double fmi = fm / (profilo.getAltezza() / 100.0 * profilo.getAltezza() / 100.0);  //FatMassIndex
        cittadino.setFmi((float) fmi);

        double ffm = profilo.getPeso() * (100 - bf) / 100;  //FatFreeMass
        cittadino.setFfm((float) ffm);

        double ffmi = ffm / (profilo.getAltezza() / 100.0 * profilo.getAltezza() / 100.0); //Fat Free Mass Index
        cittadino.setFfmi((float) ffmi);

        float pi = calcoloPesoIdeale(cittadino);
        cittadino.setPeso_ideale(pi);

        float fc = calcolaFC(cittadino);
        cittadino.setFabbisogno_calorico_attuale(fc);

        float fcIdeale = calcolaFCIdeale(cittadino);
        cittadino.setFabbisogno_calorico_ideale(fcIdeale);

        // Both a null URL and the literal text "null" leave the photo field unset.
        String urlFotoString = profilo.getUrlFoto();
        if (urlFotoString != null && !urlFotoString.equals("null"))
            cittadino.setUrl_foto(profilo.getUrlFoto());
        // il cittadino creato dal profilo risulta già aggiornato sul server
        cittadino.setIsUpdatedOnServer(true);
        getCittadiniDao().insert(cittadino);
    }

    /**
     * Repeats the basal metabolism formula with the ideal weight in place of the current one, then
     * scales by the averaged activity factor. Example with a 71.78 kg ideal: 983.4 + 875 − 204 +
     * 66 ≈ 1720, times 1.4625 ≈ 2516 kcal.
     */
    private static float calcolaFCIdeale(Cittadini cittadino) {
        float BMR;
        Calendar cal = Calendar.getInstance();
        int eta = cal.get(Calendar.YEAR) - cittadino.getAnno_nascita();
        if (cittadino.getSesso().equals("M")) {
            BMR = (float) ((13.7 * cittadino.getPeso_ideale()) + (5 * cittadino.getAltezza()) - (6.8 * eta) + 66);
        } else {//F
            BMR = (float) ((9.6 * cittadino.getPeso_ideale()) + (1.8 * cittadino.getAltezza()) - (4.7 * eta) + 655);
        }
        float LAF = mediaAttivitaGiornaliere(cittadino);
        return BMR * LAF;
    }

    /**
     * Relies on metabolismo_basale_attuale already being set on the citizen; 1696 times a factor
     * of 1.4625 gives about 2480 kcal.
     */
    private static float calcolaFC(Cittadini cittadino) {
        float BMR = cittadino.getMetabolismo_basale_attuale();
        float LAF = mediaAttivitaGiornaliere(cittadino); // in base a work e rest
        return BMR * LAF;
    }

    /**
     * Gives work and rest equal weight; SEDENTARIO with MODERATAMENTE_ATTIVO gives (1.375 + 1.55)
     * / 2 = 1.4625.
     */
    private static float mediaAttivitaGiornaliere(Cittadini cittadino) {
        String rest = cittadino.getRest();
        String work = cittadino.getWork();
        float valoreLafRest = valoreLaf(rest);
        float valoreLafWork = valoreLaf(work);
        float media = (valoreLafRest + valoreLafWork) / 2;
        return media;// LAF medio tra lavoro e tempo libero
    }

    /**
     * Matches the exact upper-case labels; any other text yields 0, which halves the average
     * (INATTIVO with an unmatched label gives 0.6), and a null label throws.
     */
    private static float valoreLaf(String att) {
        if (att.equals("INATTIVO"))
            return (float) 1.2;

        else if (att.equals("SEDENTARIO"))
            return (float) 1.375;

        else if (att.equals("MODERATAMENTE_ATTIVO"))
            return (float) 1.55;

        else if (att.equals("VIGOROSAMENTE_ATTIVO"))
            return (float) 1.725;

        else if (att.equals("ESTREMAMENTE_ATTIVO"))
            return (float) 1.9;

        else
            return 0;
    }

    /**
     * Averages seven height-based estimates: three use the same constants for both sexes, four
     * switch constants on sex, and only two depend on age.
     */
    private static float calcoloPesoIdeale(Cittadini cittadino) {
        Calendar cal = Calendar.getInstance();
        int eta = cal.get(Calendar.YEAR) - cittadino.getAnno_nascita();

        // eta / 2 and eta / 10 are integer divisions, so age 31 adds 15 here and age 35 adds 3 *
        // 0.9 = 2.7 in the next estimate.
        double forth_Berthean = (0.8 * (cittadino.getAltezza() - 100)) + (eta / 2);

        double fifth_Perrault = (cittadino.getAltezza() - 100) + (eta / 10 * 0.9);

        double sixth_Travia = ((1.012 * cittadino.getAltezza()) - 107.5);

        double second_Lorenz;
        double first_Broca;
        double third_WanDerWael;
        double fourth_Keys;
        if (cittadino.getSesso().equals("M")) {
            // Male example, 175 cm, age 30: second_Lorenz 68.75, first_Broca 75, third_WanDerWael
            // 68.75, fourth_Keys 67.68, plus forth_Berthean 75, fifth_Perrault 77.7 and
            // sixth_Travia 69.6, averaging about 71.8 kg.
            second_Lorenz = (cittadino.getAltezza() - 100) - ((cittadino.getAltezza() - 150) / 4.0);
            first_Broca = cittadino.getAltezza() - 100;
            third_WanDerWael = 50 + (0.75 * (cittadino.getAltezza() - 150));
            fourth_Keys = (22.1 * Math.pow((cittadino.getAltezza() / 100.00), 2));
        } else {
            second_Lorenz = (cittadino.getAltezza() - 100) - ((cittadino.getAltezza() - 150) / 2.0);
            first_Broca = cittadino.getAltezza() - 104;
            third_WanDerWael = 50 + (0.6 * (cittadino.getAltezza() - 150));
            fourth_Keys = (20.6 * Math.pow((cittadino.getAltezza() / 100.00), 2));
        }
        // The divisor 7 matches the seven terms summed; adding or removing an estimate means
        // changing both.
        return (float) ((second_Lorenz + first_Broca + third_WanDerWael + forth_Berthean + fifth_Perrault + fourth_Keys + sixth_Travia) / 7);
    }

    /**
     * inserisce principalmente i dati relativi alle risposte dell'utente
     */
    public static void salvaRisposteQuestionario(RispostePsqi rispostePsqi) {
        // Crea un questionario (padre)
        Date dataQuestionarioDate = Calendar.getInstance().getTime();
        // One Date instance dates the parent and every answer, so they share a single timestamp.
        // The parent is inserted first because each answer stores its generated id as foreign key;
        // answers are numbered 0 to 5 for the fixed fields and from 6 upward for the
        // multiple-choice array.
        Questionari newQuestionario = new Questionari();
        newQuestionario.setData(dataQuestionarioDate);
        newQuestionario.setTipo("PSQI");
        // Concatenating an empty string turns the numeric result into its text form, since the
        // score column takes text.
        newQuestionario.setPunteggio(rispostePsqi.getPsqiResult() + "");
        // inserisce
        long idNewQuestionario = getQuestionariDao().insert(newQuestionario);
        // Keeps the generated key on the bean as well.
        newQuestionario.setId(idNewQuestionario);
        // salvo l'orario in cui l'utente ha deciso di andare a dormire (domanda zero)
        Risposte_utente newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setNumero_domanda(0);// risposta dormire
        newRisposte_utente.setValore_risposta(rispostePsqi.getOraSonno());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        long idNewRisposta = getRisposteUtenteDao().insert(newRisposte_utente);
        newRisposte_utente.setId(idNewRisposta);
        // ------------------------------------------------
        // salvo i minuti dell'orario in cui l'utente va a dormire (domanda uno)
        newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setId(null);
        newRisposte_utente.setNumero_domanda(1);// risposta minuti dormire
        newRisposte_utente.setValore_risposta(rispostePsqi.getMinSonno());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        // ------------------------------------------------
        // salvo i minuti che l'utente impiega ad addormentarsi (domanda due)
        newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setNumero_domanda(2);// risposta minuti per addormentarsi
        newRisposte_utente.setValore_risposta(rispostePsqi.getMinutiPerAddormentarsi());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        // ------------------------------------------------
        // salvo l'ora in cui l'utente si sveglia (domanda tre)
        newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setNumero_domanda(3);// risposta ora in cui si sveglia
        newRisposte_utente.setValore_risposta(rispostePsqi.getOraSveglia());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        // ------------------------------------------------
        // salvo i minuti dell'orario in cui l'utente si sveglia (domanda quattro)
        newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setNumero_domanda(4);// risposta minuti sveglia
        newRisposte_utente.setValore_risposta(rispostePsqi.getMinSveglia());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        // ------------------------------------------------
        // salvo le ore effettive di sonno (domanda cinque)
        newRisposte_utente = new Risposte_utente();
        newRisposte_utente.setNumero_domanda(5);// risposta ore effettive dormite
        newRisposte_utente.setValore_risposta(rispostePsqi.getOreEffettive());
        newRisposte_utente.setData(dataQuestionarioDate);
        newRisposte_utente.setId_questionario_fk(idNewQuestionario);
        // inserisce
        newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        // ------------------------------------------------
        // salvo le restanti risposte (domande sei in avanti)
        for (int i = 0; i < rispostePsqi.getRisposteMultiple().length; i++) {
            newRisposte_utente = new Risposte_utente();
            // Array index i maps to question i + 6, so an array of four answers fills questions 6
            // to 9, and an empty array leaves only questions 0 to 5 stored.
            newRisposte_utente.setNumero_domanda(i + 6);// risposte date dall'utente
            newRisposte_utente.setValore_risposta(rispostePsqi.getRisposteMultiple()[i]);
            newRisposte_utente.setData(dataQuestionarioDate);
            newRisposte_utente.setId_questionario_fk(idNewQuestionario);
            // inserisce
            newRisposte_utente.setId(getRisposteUtenteDao().insert(newRisposte_utente));
        }
        // ------------------------------------------------
    }

    public static boolean isQuestionarioPresente() {
        // Counts questionnaire rows of any type.
        long count = getQuestionariDao().count();
        return count != 0;
    }

    /**
     * Loads every questionnaire newest first and keeps the head; returns null on an empty table.
     */
    public static Questionari getLastQuestionario() {
        List<Questionari> lista = getQuestionariDao()
                .queryBuilder()
                .orderDesc(QuestionariDao.Properties.Data)
                .list();
        if (lista.size() > 0)
            return lista.get(0);
        return null;
    }

    /**
     * Picks the earliest questionnaire dated at or after d. When none is that late it falls back
     * to the newest overall, which then lies before d, and returns null only when the table is
     * empty.
     */
    public static Questionari getPrimoQuestionarioProssimoAllaData(Date d) {
        List<Questionari> listaQuestionari = getQuestionariDao()
                .queryBuilder()
                .orderAsc(QuestionariDao.Properties.Data)
                .where(QuestionariDao.Properties.Data.ge(d))
                .list();
        if (listaQuestionari.size() > 0)
            return listaQuestionari.get(0);
        return getLastQuestionario();// ritorna l'ultimo questionario
    }

    /**
     * No order is set, so answers come back in whatever order the database returns them.
     */
    public static List<Risposte_utente> getRisposteDaIdQuestionario(Long idQuest) {
        return getRisposteUtenteDao()
                .queryBuilder()
                .where(Risposte_utenteDao.Properties.Id_questionario_fk.eq(idQuest))
                .list();
    }

    /**
     * Ritorna tutti i questionari PSQI
     */
    public static List<Questionari> getQuestionariPsqi() {
        // Returns every questionnaire newest first; the query sets no condition on the type
        // column.
        List<Questionari> listaQuestionari = getQuestionariDao()
                .queryBuilder()
                .orderDesc(QuestionariDao.Properties.Data)
                .list();
        return listaQuestionari;
    }

    /**
     * Stores only a parent row, with no answers, dated by the given calendar and with a score from
     * 0 to 20, since Math.random() * 21 is truncated by the int cast.
     */
    public static void salvaQuestionarioSingolo(Calendar cal) {
        // Crea un questionario (padre)
        Questionari newQuestionario = new Questionari();
        newQuestionario.setData(cal.getTime());
        newQuestionario.setTipo("PSQI");
        newQuestionario.setPunteggio(((int) (Math.random() * 21)) + "");
        // inserisce
        long idNewQuestionario = getQuestionariDao().insert(newQuestionario);
        newQuestionario.setId(idNewQuestionario);
    }

    public static boolean isPresentQuestionario(Date giorno) {
        long count = countQuestionario(giorno);
        return (count > 0);
    }

    public static long countQuestionario(Date giorno) {
        // prende la data del giorno inviato come parametro
        Date giornoStart = DateUtil.getStartDay(giorno);
        Date giornoEnd = DateUtil.getEndDay(giorno);
        return getQuestionariDao()
                .queryBuilder()
                .where(QuestionariDao.Properties.Data.ge(giornoStart), QuestionariDao.Properties.Data.le(giornoEnd))
                .count();
    }

    /**
     * Uses the same inclusive day window as countQuestionario, ordered oldest first.
     */
    public static List<Questionari> getListaQuestionari(Date giorno) {
        Date giornoStart = DateUtil.getStartDay(giorno);
        Date giornoEnd = DateUtil.getEndDay(giorno);
        return getQuestionariDao()
                .queryBuilder()
                .orderAsc(QuestionariDao.Properties.Data)
                .where(QuestionariDao.Properties.Data.ge(giornoStart), QuestionariDao.Properties.Data.le(giornoEnd))
                .list();
    }

    /**
     * Newest goal by date, or null when none are stored.
     */
    public static Obbiettivi getLastObbiettivi() {
        List<Obbiettivi> lista = getObbiettiviDao()
                .queryBuilder()
                .orderDesc(ObbiettiviDao.Properties.Data)
                .list();
        if (lista.size() > 0)
            return lista.get(0);
        return null;
    }

    /**
     * Requires a stored citizen: its id becomes the goal's foreign key, and a null from
     * getCittadino throws at the getId call. Each call adds a new goal row dated now, which
     * getLastObbiettivi then returns.
     */
    public static void InsertObbiettivi(MyObbiettivi obbiettiviDaVisualizzare) {
        Date dataSalvataggioObbiettivi = Calendar.getInstance().getTime();
        Obbiettivi obbiettivi = new Obbiettivi();
        obbiettivi.setData(dataSalvataggioObbiettivi);
        obbiettivi.setPeso(obbiettiviDaVisualizzare.getPeso());
        obbiettivi.setPerdita_peso_settimanale(obbiettiviDaVisualizzare.getPerditaPesoSettimanale());
        obbiettivi.setFabbisogno(obbiettiviDaVisualizzare.getFabbisogno());
        obbiettivi.setAttivita(obbiettiviDaVisualizzare.getAttivitaSettimanale());
        Cittadini cittadino = CittadiniDaoHelper.getCittadino();// Prende il cittadino attuale
        obbiettivi.setId_cittadino_fk(cittadino.getId());
        getObbiettiviDao().insert(obbiettivi);
    }

    // ================== weight ================== //
    public static List<Misurazioni_peso> getLastNmisurazioniPeso(int n) {
        // Newest first, at most n rows, fewer when the table holds less.
        Query<Misurazioni_peso> query = getMisurazioniPesoDao()
                .queryBuilder()
                .orderDesc(Misurazioni_pesoDao.Properties.Data)
                .limit(n)
                .build();
        return query.list();
    }

    public static Misurazioni_peso getLastPeso() {
        // Raw SQL keeps rows whose date equals the maximum date in the table. On an empty table
        // MAX yields NULL, nothing matches and null is returned; when several rows share the
        // latest date they all match and the first one returned is used.
        Query<Misurazioni_peso> query = getMisurazioniPesoDao()
                .queryBuilder()
                .where(new WhereCondition.StringCondition(Misurazioni_pesoDao.Properties.Data.columnName
                        + " IN "
                        + "(SELECT MAX("
                        + Misurazioni_pesoDao.Properties.Data.columnName
                        + ") "
                        + "FROM "
                        + getMisurazioniPesoDao().getTablename()
                        + ")"))
                .build();
        List<Misurazioni_peso> peso = query.list();
        return peso != null && !peso.isEmpty() ? peso.get(0) : null;
    }

    /**
     * insertOrReplace: a measurement whose id already exists overwrites that row.
     */
    public static long salvaPeso(Misurazioni_peso peso) {
        return getMisurazioniPesoDao().insertOrReplace(peso);
    }

    public static long salvaPeso(Float peso) {
        // Wraps the value in a new measurement without an id, dated at the moment of the call, and
        // stores it through the bean overload.
        Misurazioni_peso pesoBean = new Misurazioni_peso();
        pesoBean.setData(new Date());
        pesoBean.setMisura_peso(peso);
        return salvaPeso(pesoBean);
    }

    private static Misurazioni_pesoDao getMisurazioniPesoDao() {
        DaoSession daoSession = DbHelper.getInstance(null).getDaoSession();
        Misurazioni_pesoDao misurazioniPesoDao = daoSession.getMisurazioni_pesoDao();
        return misurazioniPesoDao;
    }

    /**
     * Calcola tutti gli indici possibile conoscendo l'altezza, età, sesso e peso
     * attuale e setta i parametri sul cittadino passatogli
     */
    public static void calcolaIndici(Cittadini cittadino) {

        // Same computation as the profile insert, but the weight is read from the citizen and the
        // method only sets fields; nothing is saved, so the caller must store the citizen
        // afterwards. Weight, height, sex, birth year, neck, waist, hips, rest and work must
        // already be set.
        float BMR;
        Calendar cal = Calendar.getInstance();
        int eta = cal.get(Calendar.YEAR) - cittadino.getAnno_nascita();
        if (cittadino.getSesso().equals("M")) {
            BMR = (float) ((13.7 * cittadino.getPeso()) + (5 * cittadino.getAltezza()) - (6.8 * eta) + 66);
        } else {
            BMR = (float) ((9.6 * cittadino.getPeso()) + (1.8 * cittadino.getAltezza()) - (4.7 * eta) + 655);
        }
        cittadino.setMetabolismo_basale_attuale(BMR);
        // Overwrites any BMI already on the bean.
        float bmi = (float) (1.3 * cittadino.getPeso() / Math.pow(cittadino.getAltezza() / 100.0, 2.5));
        cittadino.setBmi(bmi);
        double densita;
        if (cittadino.getSesso().equals("M"))//maschio
            densita = 1.0324 + (0.15456 * Math.log10(cittadino.getAltezza())) - (0.19077 * Math.log10(cittadino.getGirovita() - cittadino.getCollo()));

        else
            densita = 1.29579 + (0.22100 * Math.log10(cittadino.getAltezza())) - (0.35004 * Math.log10(cittadino.getGirovita() + cittadino.getFianchi() - cittadino.getCollo()));

        double bf = (495 / densita) - 450;//BodyFat
        cittadino.setBf((float) bf);
        double fm = cittadino.getPeso() * bf / 100;    //FatMass
        cittadino.setFm((float) fm);
        double fmi = fm / (cittadino.getAltezza() / 100.0 * cittadino.getAltezza() / 100.0);  //FatMassIndex
        cittadino.setFmi((float) fmi);
        double ffm = cittadino.getPeso() * (100 - bf) / 100;  //FatFreeMass
        cittadino.setFfm((float) ffm);
        double ffmi = ffm / (cittadino.getAltezza() / 100.0 * cittadino.getAltezza() / 100.0); //Fat Free Mass Index
        cittadino.setFfmi((float) ffmi);
        // Order matters as in the profile insert: ideal weight before the ideal calorie need,
        // basal metabolism before the current need.
        float pi = calcoloPesoIdeale(cittadino);
        cittadino.setPeso_ideale(pi);
        float fc = calcolaFC(cittadino);
        cittadino.setFabbisogno_calorico_attuale(fc);
        float fcIdeale = calcolaFCIdeale(cittadino);
        cittadino.setFabbisogno_calorico_ideale(fcIdeale);
    }

}
