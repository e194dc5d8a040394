/*
 * Holds one meal record (date, per-category kcal values, type, a server-sync flag and an owner
 * foreign key) and, once attached to a DAO session, lazily loads its Alimenti_consumati rows and
 * can delete, update or refresh itself. __setDaoSession must run first. It stores the session that
 * resolves the to-many list and the entity's own DAO that the three active operations use. Each of
 * those throws DaoException while its reference is null. The loaded list stays cached until
 * resetAlimenti_consumati clears it.
 */
package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.Alimenti_consumatiDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.PastiDao;

import java.util.Date;
import java.util.List;

public class Pasti {

    private Long id;
    private java.util.Date data;
    private Float IAM_pasto;
    private Float kcal_carboidrati;
    private Float kcal_protettivi;
    private Float kcal_dolci;
    private Float kcal_derivati_animali;
    private Float kcal_totali;
    private String tipologia;
    private Boolean isSavedOnServer;
    /**
     * Primitive long, so a Pasti built with the no-arg or id-only constructor carries 0 here
     * rather than null until it is set.
     */
    private long id_cittadino_fk;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    private transient DaoSession daoSession;
    /**
     * Non-null only after __setDaoSession received a non-null session; delete, update and refresh
     * check it before delegating.
     */
    private transient PastiDao myDao;

    /**
     * Cache for the to-many lookup. Null means not loaded yet or reset, and getAlimenti_consumati
     * fills it on its next call.
     */
    private List<Alimenti_consumati> alimenti_consumati;


    public Pasti() {
    }

    public Pasti(Long id) {
        this.id = id;
    }

    public Pasti( Long id, Date data, Float IAM_pasto, Float kcal_carboidrati, Float kcal_protettivi, Float kcal_dolci, Float kcal_derivati_animali, Float kcal_totali, String tipologia, Boolean isSavedOnServer, long id_cittadino_fk ){
        this.id = id;
        this.data = data;
        this.IAM_pasto = IAM_pasto;
        this.kcal_carboidrati = kcal_carboidrati;
        this.kcal_protettivi = kcal_protettivi;
        this.kcal_dolci = kcal_dolci;
        this.kcal_derivati_animali = kcal_derivati_animali;
        this.kcal_totali = kcal_totali;
        this.tipologia = tipologia;
        this.isSavedOnServer = isSavedOnServer;
        this.id_cittadino_fk = id_cittadino_fk;

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both references become null, so the relation getter
        // and the active operations throw DaoException from then on.
        myDao = daoSession != null ? daoSession.getPastiDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getData() {
        return data;
    }

    public void setData(java.util.Date data) {
        this.data = data;
    }

    public Float getIAM_pasto() {
        return IAM_pasto;
    }

    public void setIAM_pasto(Float IAM_pasto) {
        this.IAM_pasto = IAM_pasto;
    }

    public Float getKcal_carboidrati() {
        return kcal_carboidrati;
    }

    public void setKcal_carboidrati(Float kcal_carboidrati) {
        this.kcal_carboidrati = kcal_carboidrati;
    }

    public Float getKcal_protettivi() {
        return kcal_protettivi;
    }

    public void setKcal_protettivi(Float kcal_protettivi) {
        this.kcal_protettivi = kcal_protettivi;
    }

    public Float getKcal_dolci() {
        return kcal_dolci;
    }

    public void setKcal_dolci(Float kcal_dolci) {
        this.kcal_dolci = kcal_dolci;
    }

    public Float getKcal_derivati_animali() {
        return kcal_derivati_animali;
    }

    public void setKcal_derivati_animali(Float kcal_derivati_animali) {
        this.kcal_derivati_animali = kcal_derivati_animali;
    }

    public Float getKcal_totali() {
        return kcal_totali;
    }

    public void setKcal_totali(Float kcal_totali) {
        this.kcal_totali = kcal_totali;
    }

    public String getTipologia() {
        return tipologia;
    }

    public void setTipologia(String tipologia) {
        this.tipologia = tipologia;
    }

    public Boolean getIsSavedOnServer() {
        return isSavedOnServer;
    }

    public void setIsSavedOnServer(Boolean isSavedOnServer) {
        this.isSavedOnServer = isSavedOnServer;
    }

    public long getId_cittadino_fk() {
        return id_cittadino_fk;
    }

    public void setId_cittadino_fk(long id_cittadino_fk) {
        this.id_cittadino_fk = id_cittadino_fk;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alimenti_consumati> getAlimenti_consumati() {
        if (alimenti_consumati == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Alimenti_consumatiDao targetDao = daoSession.getAlimenti_consumatiDao();
            // The query runs outside the lock, so two threads may both query. The synchronized
            // re-check keeps whichever list was stored first and drops the other.
            List<Alimenti_consumati> alimenti_consumatiNew = targetDao._queryPasti_Alimenti_consumati(id);
            synchronized (this) {
                if(alimenti_consumati == null) {
                    alimenti_consumati = alimenti_consumatiNew;
                }
            }
        }
        // Later calls return this same cached list, even if the underlying rows change, until
        // resetAlimenti_consumati sets the field back to null.
        return alimenti_consumati;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlimenti_consumati() {
        alimenti_consumati = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here
    public String toString()
    {
      // Only id and tipologia are printed. For example, id 12 and tipologia "pranzo" give "Pasti
      // [id=12, tipologia=pranzo]", and a null in either prints as "null".
      return String.format("Pasti [id=%s, tipologia=%s]", getId(), getTipologia());
    }
    // KEEP METHODS END

}
