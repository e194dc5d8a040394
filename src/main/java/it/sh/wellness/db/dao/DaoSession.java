/*
 * Holds one configured instance of every DAO for a single greenDAO session. The constructor copies
 * each DaoConfig from DaoMaster's map, so each session has its own identity scope of the chosen
 * type. It then creates each DAO with that copy and with this session, and registers each DAO
 * under its entity class. The order of these steps matters, because DAOs need their initialized
 * config and registration needs the DAOs. The getters return these fixed instances, and clear
 * empties all identity scopes at once.
 */
package it.sh.wellness.db.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Categorie;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Fasi_inattivita;
import it.sh.wellness.db.bean.Macrocategorie;
import it.sh.wellness.db.bean.Misurazioni;
import it.sh.wellness.db.bean.Misurazioni_peso;
import it.sh.wellness.db.bean.Obbiettivi;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.bean.Porzioni;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.bean.Risposte_utente;
import it.sh.wellness.db.bean.Sensori;
import it.sh.wellness.db.bean.Sonni;
import it.sh.wellness.db.bean.Tipologie_attivita;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the shared configs. Their identity scopes are what clear() empties.
     */
    private final DaoConfig alerts_alimentari_ieriDaoConfig;
    private final DaoConfig alerts_alimentari_oggiDaoConfig;
    private final DaoConfig alerts_alimentari_pastoDaoConfig;
    private final DaoConfig alerts_alimentari_settimanaDaoConfig;
    private final DaoConfig alimenti_consumatiDaoConfig;
    private final DaoConfig alimenti_sempliciDaoConfig;
    private final DaoConfig attivitaDaoConfig;
    private final DaoConfig categorieDaoConfig;
    private final DaoConfig cittadiniDaoConfig;
    private final DaoConfig composizioni_piattiDaoConfig;
    private final DaoConfig fasi_inattivitaDaoConfig;
    private final DaoConfig macrocategorieDaoConfig;
    private final DaoConfig misurazioniDaoConfig;
    private final DaoConfig misurazioni_pesoDaoConfig;
    private final DaoConfig obbiettiviDaoConfig;
    private final DaoConfig pastiDaoConfig;
    private final DaoConfig piatti_personalizzatiDaoConfig;
    private final DaoConfig porzioniDaoConfig;
    private final DaoConfig questionariDaoConfig;
    private final DaoConfig risposte_utenteDaoConfig;
    private final DaoConfig sensoriDaoConfig;
    private final DaoConfig sonniDaoConfig;
    private final DaoConfig tipologie_attivitaDaoConfig;

    /**
     * The fields are final and are set once in the constructor, so a session always hands out the
     * same DAO objects.
     */
    private final Alerts_alimentari_ieriDao alerts_alimentari_ieriDao;
    private final Alerts_alimentari_oggiDao alerts_alimentari_oggiDao;
    private final Alerts_alimentari_pastoDao alerts_alimentari_pastoDao;
    private final Alerts_alimentari_settimanaDao alerts_alimentari_settimanaDao;
    private final Alimenti_consumatiDao alimenti_consumatiDao;
    private final Alimenti_sempliciDao alimenti_sempliciDao;
    private final AttivitaDao attivitaDao;
    private final CategorieDao categorieDao;
    private final CittadiniDao cittadiniDao;
    private final Composizioni_piattiDao composizioni_piattiDao;
    private final Fasi_inattivitaDao fasi_inattivitaDao;
    private final MacrocategorieDao macrocategorieDao;
    private final MisurazioniDao misurazioniDao;
    private final Misurazioni_pesoDao misurazioni_pesoDao;
    private final ObbiettiviDao obbiettiviDao;
    private final PastiDao pastiDao;
    private final Piatti_personalizzatiDao piatti_personalizzatiDao;
    private final PorzioniDao porzioniDao;
    private final QuestionariDao questionariDao;
    private final Risposte_utenteDao risposte_utenteDao;
    private final SensoriDao sensoriDao;
    private final SonniDao sonniDao;
    private final Tipologie_attivitaDao tipologie_attivitaDao;

    /**
     * daoConfigMap must contain an entry for every DAO class used below, as DaoMaster's
     * constructor provides. A missing entry makes get return null, and the clone call then throws
     * a NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The session keeps the database given by DaoMaster, so all DAOs of this session share one
        // SQLiteDatabase.
        super(db);

        // The shared config is cloned rather than used directly, so two sessions from one
        // DaoMaster never share an entity cache.
        alerts_alimentari_ieriDaoConfig = daoConfigMap.get(Alerts_alimentari_ieriDao.class).clone();
        // The type passed in decides the caching: IdentityScopeType.Session caches loaded entities
        // by key for the life of this session.
        alerts_alimentari_ieriDaoConfig.initIdentityScope(type);

        // The same clone-then-init pair repeats for each DAO below. A new DAO needs its own pair,
        // a matching field, construction and registration.
        alerts_alimentari_oggiDaoConfig = daoConfigMap.get(Alerts_alimentari_oggiDao.class).clone();
        alerts_alimentari_oggiDaoConfig.initIdentityScope(type);

        alerts_alimentari_pastoDaoConfig = daoConfigMap.get(Alerts_alimentari_pastoDao.class).clone();
        alerts_alimentari_pastoDaoConfig.initIdentityScope(type);

        alerts_alimentari_settimanaDaoConfig = daoConfigMap.get(Alerts_alimentari_settimanaDao.class).clone();
        alerts_alimentari_settimanaDaoConfig.initIdentityScope(type);

        alimenti_consumatiDaoConfig = daoConfigMap.get(Alimenti_consumatiDao.class).clone();
        alimenti_consumatiDaoConfig.initIdentityScope(type);

        alimenti_sempliciDaoConfig = daoConfigMap.get(Alimenti_sempliciDao.class).clone();
        alimenti_sempliciDaoConfig.initIdentityScope(type);

        attivitaDaoConfig = daoConfigMap.get(AttivitaDao.class).clone();
        attivitaDaoConfig.initIdentityScope(type);

        categorieDaoConfig = daoConfigMap.get(CategorieDao.class).clone();
        categorieDaoConfig.initIdentityScope(type);

        cittadiniDaoConfig = daoConfigMap.get(CittadiniDao.class).clone();
        cittadiniDaoConfig.initIdentityScope(type);

        composizioni_piattiDaoConfig = daoConfigMap.get(Composizioni_piattiDao.class).clone();
        composizioni_piattiDaoConfig.initIdentityScope(type);

        fasi_inattivitaDaoConfig = daoConfigMap.get(Fasi_inattivitaDao.class).clone();
        fasi_inattivitaDaoConfig.initIdentityScope(type);

        macrocategorieDaoConfig = daoConfigMap.get(MacrocategorieDao.class).clone();
        macrocategorieDaoConfig.initIdentityScope(type);

        misurazioniDaoConfig = daoConfigMap.get(MisurazioniDao.class).clone();
        misurazioniDaoConfig.initIdentityScope(type);

        misurazioni_pesoDaoConfig = daoConfigMap.get(Misurazioni_pesoDao.class).clone();
        misurazioni_pesoDaoConfig.initIdentityScope(type);

        obbiettiviDaoConfig = daoConfigMap.get(ObbiettiviDao.class).clone();
        obbiettiviDaoConfig.initIdentityScope(type);

        pastiDaoConfig = daoConfigMap.get(PastiDao.class).clone();
        pastiDaoConfig.initIdentityScope(type);

        piatti_personalizzatiDaoConfig = daoConfigMap.get(Piatti_personalizzatiDao.class).clone();
        piatti_personalizzatiDaoConfig.initIdentityScope(type);

        porzioniDaoConfig = daoConfigMap.get(PorzioniDao.class).clone();
        porzioniDaoConfig.initIdentityScope(type);

        questionariDaoConfig = daoConfigMap.get(QuestionariDao.class).clone();
        questionariDaoConfig.initIdentityScope(type);

        risposte_utenteDaoConfig = daoConfigMap.get(Risposte_utenteDao.class).clone();
        risposte_utenteDaoConfig.initIdentityScope(type);

        sensoriDaoConfig = daoConfigMap.get(SensoriDao.class).clone();
        sensoriDaoConfig.initIdentityScope(type);

        sonniDaoConfig = daoConfigMap.get(SonniDao.class).clone();
        sonniDaoConfig.initIdentityScope(type);

        tipologie_attivitaDaoConfig = daoConfigMap.get(Tipologie_attivitaDao.class).clone();
        tipologie_attivitaDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope initialized. Passing
        // this session lets relation-aware DAOs such as CategorieDao attach it to their entities.
        alerts_alimentari_ieriDao = new Alerts_alimentari_ieriDao(alerts_alimentari_ieriDaoConfig, this);
        alerts_alimentari_oggiDao = new Alerts_alimentari_oggiDao(alerts_alimentari_oggiDaoConfig, this);
        alerts_alimentari_pastoDao = new Alerts_alimentari_pastoDao(alerts_alimentari_pastoDaoConfig, this);
        alerts_alimentari_settimanaDao = new Alerts_alimentari_settimanaDao(alerts_alimentari_settimanaDaoConfig, this);
        alimenti_consumatiDao = new Alimenti_consumatiDao(alimenti_consumatiDaoConfig, this);
        alimenti_sempliciDao = new Alimenti_sempliciDao(alimenti_sempliciDaoConfig, this);
        attivitaDao = new AttivitaDao(attivitaDaoConfig, this);
        categorieDao = new CategorieDao(categorieDaoConfig, this);
        cittadiniDao = new CittadiniDao(cittadiniDaoConfig, this);
        composizioni_piattiDao = new Composizioni_piattiDao(composizioni_piattiDaoConfig, this);
        fasi_inattivitaDao = new Fasi_inattivitaDao(fasi_inattivitaDaoConfig, this);
        macrocategorieDao = new MacrocategorieDao(macrocategorieDaoConfig, this);
        misurazioniDao = new MisurazioniDao(misurazioniDaoConfig, this);
        misurazioni_pesoDao = new Misurazioni_pesoDao(misurazioni_pesoDaoConfig, this);
        obbiettiviDao = new ObbiettiviDao(obbiettiviDaoConfig, this);
        pastiDao = new PastiDao(pastiDaoConfig, this);
        piatti_personalizzatiDao = new Piatti_personalizzatiDao(piatti_personalizzatiDaoConfig, this);
        porzioniDao = new PorzioniDao(porzioniDaoConfig, this);
        questionariDao = new QuestionariDao(questionariDaoConfig, this);
        risposte_utenteDao = new Risposte_utenteDao(risposte_utenteDaoConfig, this);
        sensoriDao = new SensoriDao(sensoriDaoConfig, this);
        sonniDao = new SonniDao(sonniDaoConfig, this);
        tipologie_attivitaDao = new Tipologie_attivitaDao(tipologie_attivitaDaoConfig, this);

        // Registering maps each entity class to its DAO. The session's generic entity methods use
        // this map to find the DAO for an object's class, so an unregistered entity class cannot
        // be handled that way.
        registerDao(Alerts_alimentari_ieri.class, alerts_alimentari_ieriDao);
        registerDao(Alerts_alimentari_oggi.class, alerts_alimentari_oggiDao);
        registerDao(Alerts_alimentari_pasto.class, alerts_alimentari_pastoDao);
        registerDao(Alerts_alimentari_settimana.class, alerts_alimentari_settimanaDao);
        registerDao(Alimenti_consumati.class, alimenti_consumatiDao);
        registerDao(Alimenti_semplici.class, alimenti_sempliciDao);
        registerDao(Attivita.class, attivitaDao);
        registerDao(Categorie.class, categorieDao);
        registerDao(Cittadini.class, cittadiniDao);
        registerDao(Composizioni_piatti.class, composizioni_piattiDao);
        registerDao(Fasi_inattivita.class, fasi_inattivitaDao);
        registerDao(Macrocategorie.class, macrocategorieDao);
        registerDao(Misurazioni.class, misurazioniDao);
        registerDao(Misurazioni_peso.class, misurazioni_pesoDao);
        registerDao(Obbiettivi.class, obbiettiviDao);
        registerDao(Pasti.class, pastiDao);
        registerDao(Piatti_personalizzati.class, piatti_personalizzatiDao);
        registerDao(Porzioni.class, porzioniDao);
        registerDao(Questionari.class, questionariDao);
        registerDao(Risposte_utente.class, risposte_utenteDao);
        registerDao(Sensori.class, sensoriDao);
        registerDao(Sonni.class, sonniDao);
        registerDao(Tipologie_attivita.class, tipologie_attivitaDao);
    }

    /** Empties the identity scope of every DAO, so entities are read again from the database. */
    public void clear() {
        // Only the caches are emptied; entity objects already handed out are untouched. The next
        // load of the same key creates a new instance from the database.
        alerts_alimentari_ieriDaoConfig.getIdentityScope().clear();
        alerts_alimentari_oggiDaoConfig.getIdentityScope().clear();
        alerts_alimentari_pastoDaoConfig.getIdentityScope().clear();
        alerts_alimentari_settimanaDaoConfig.getIdentityScope().clear();
        alimenti_consumatiDaoConfig.getIdentityScope().clear();
        alimenti_sempliciDaoConfig.getIdentityScope().clear();
        attivitaDaoConfig.getIdentityScope().clear();
        categorieDaoConfig.getIdentityScope().clear();
        cittadiniDaoConfig.getIdentityScope().clear();
        composizioni_piattiDaoConfig.getIdentityScope().clear();
        fasi_inattivitaDaoConfig.getIdentityScope().clear();
        macrocategorieDaoConfig.getIdentityScope().clear();
        misurazioniDaoConfig.getIdentityScope().clear();
        misurazioni_pesoDaoConfig.getIdentityScope().clear();
        obbiettiviDaoConfig.getIdentityScope().clear();
        pastiDaoConfig.getIdentityScope().clear();
        piatti_personalizzatiDaoConfig.getIdentityScope().clear();
        porzioniDaoConfig.getIdentityScope().clear();
        questionariDaoConfig.getIdentityScope().clear();
        risposte_utenteDaoConfig.getIdentityScope().clear();
        sensoriDaoConfig.getIdentityScope().clear();
        sonniDaoConfig.getIdentityScope().clear();
        tipologie_attivitaDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor and never creates a new DAO.
     */
    public Alerts_alimentari_ieriDao getAlerts_alimentari_ieriDao() {
        return alerts_alimentari_ieriDao;
    }

    public Alerts_alimentari_oggiDao getAlerts_alimentari_oggiDao() {
        return alerts_alimentari_oggiDao;
    }

    public Alerts_alimentari_pastoDao getAlerts_alimentari_pastoDao() {
        return alerts_alimentari_pastoDao;
    }

    public Alerts_alimentari_settimanaDao getAlerts_alimentari_settimanaDao() {
        return alerts_alimentari_settimanaDao;
    }

    public Alimenti_consumatiDao getAlimenti_consumatiDao() {
        return alimenti_consumatiDao;
    }

    public Alimenti_sempliciDao getAlimenti_sempliciDao() {
        return alimenti_sempliciDao;
    }

    public AttivitaDao getAttivitaDao() {
        return attivitaDao;
    }

    public CategorieDao getCategorieDao() {
        return categorieDao;
    }

    public CittadiniDao getCittadiniDao() {
        return cittadiniDao;
    }

    public Composizioni_piattiDao getComposizioni_piattiDao() {
        return composizioni_piattiDao;
    }

    public Fasi_inattivitaDao getFasi_inattivitaDao() {
        return fasi_inattivitaDao;
    }

    public MacrocategorieDao getMacrocategorieDao() {
        return macrocategorieDao;
    }

    public MisurazioniDao getMisurazioniDao() {
        return misurazioniDao;
    }

    public Misurazioni_pesoDao getMisurazioni_pesoDao() {
        return misurazioni_pesoDao;
    }

    public ObbiettiviDao getObbiettiviDao() {
        return obbiettiviDao;
    }

    public PastiDao getPastiDao() {
        return pastiDao;
    }

    public Piatti_personalizzatiDao getPiatti_personalizzatiDao() {
        return piatti_personalizzatiDao;
    }

    public PorzioniDao getPorzioniDao() {
        return porzioniDao;
    }

    public QuestionariDao getQuestionariDao() {
        return questionariDao;
    }

    public Risposte_utenteDao getRisposte_utenteDao() {
        return risposte_utenteDao;
    }

    public SensoriDao getSensoriDao() {
        return sensoriDao;
    }

    public SonniDao getSonniDao() {
        return sonniDao;
    }

    public Tipologie_attivitaDao getTipologie_attivitaDao() {
        return tipologie_attivitaDao;
    }

}
