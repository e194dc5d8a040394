/*
 * Holds one activity row: its dates, numeric totals, two Boolean flags and the primitive keys
 * id_cittadino_fk and id_tipologia_attivita_fk. Once a greenDAO DaoSession is attached through
 * __setDaoSession, the row lazily loads its Fasi_inattivita and Misurazioni lists by its own id.
 * Each list stays cached until its matching reset call. delete, update and refresh go through the
 * entity's own DAO and throw DaoException when no session is attached.
 */
package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.AttivitaDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Fasi_inattivitaDao;
import it.sh.wellness.db.dao.MisurazioniDao;

import java.util.Date;
import java.util.List;

public class Attivita {

    private Long id;
    private java.util.Date inizio_attivita;
    private Date fine_attivita;
    private Long durata;
    private Integer intensita;
    private Float kcal_bruciate;
    private Float distanza_percorsa;
    private Float velocita_media;
    private Float velocita_massima;
    private Float hr_max;
    private Float hr_average;
    private Long contapassi;
    private Boolean is_realtime;
    private Boolean isSavedOnServer;
    /**
     * This field and id_tipologia_attivita_fk are primitives, so unlike the other columns they can
     * never be null. The two shorter constructors leave them at 0.
     */
    private long id_cittadino_fk;
    private long id_tipologia_attivita_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AttivitaDao myDao;

    /**
     * Cached by getFasi_innattivita. Null means it has not been loaded yet or was reset.
     */
    private List<Fasi_inattivita> fasi_innattivita;

    /**
     * Cached by getMisurazioni, with the same null-means-unloaded rule.
     */
    private List<Misurazioni> misurazioni;

    public Attivita() {
    }

    public Attivita(Long id) {
        this.id = id;
    }

    /**
     * Copies all values as given. The two primitive keys have no null form, so callers must pass
     * real values.
     */
    public Attivita(Long id, java.util.Date inizio_attivita, Date fine_attivita, Long durata, Integer intensita, Float kcal_bruciate, Float distanza_percorsa, Float velocita_media, Float velocita_massima, Float hr_max, Float hr_average, Long contapassi, Boolean is_realtime, Boolean isSavedOnServer, long id_cittadino_fk, long id_tipologia_attivita_fk) {
        this.id = id;
        this.inizio_attivita = inizio_attivita;
        this.fine_attivita = fine_attivita;
        this.durata = durata;
        this.intensita = intensita;
        this.kcal_bruciate = kcal_bruciate;
        this.distanza_percorsa = distanza_percorsa;
        this.velocita_media = velocita_media;
        this.velocita_massima = velocita_massima;
        this.hr_max = hr_max;
        this.hr_average = hr_average;
        this.contapassi = contapassi;
        this.is_realtime = is_realtime;
        this.isSavedOnServer = isSavedOnServer;
        this.id_cittadino_fk = id_cittadino_fk;
        this.id_tipologia_attivita_fk = id_tipologia_attivita_fk;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getAttivitaDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getInizio_attivita() {
        return inizio_attivita;
    }

    public void setInizio_attivita(java.util.Date inizio_attivita) {
        this.inizio_attivita = inizio_attivita;
    }

    public Date getFine_attivita() {
        return fine_attivita;
    }

    public void setFine_attivita(Date fine_attivita) {
        this.fine_attivita = fine_attivita;
    }

    public Long getDurata() {
        return durata;
    }

    public void setDurata(Long durata) {
        this.durata = durata;
    }

    public Integer getIntensita() {
        return intensita;
    }

    public void setIntensita(Integer intensita) {
        this.intensita = intensita;
    }

    public Float getKcal_bruciate() {
        return kcal_bruciate;
    }

    public void setKcal_bruciate(Float kcal_bruciate) {
        this.kcal_bruciate = kcal_bruciate;
    }

    public Float getDistanza_percorsa() {
        return distanza_percorsa;
    }

    public void setDistanza_percorsa(Float distanza_percorsa) {
        this.distanza_percorsa = distanza_percorsa;
    }

    public Float getVelocita_media() {
        return velocita_media;
    }

    public void setVelocita_media(Float velocita_media) {
        this.velocita_media = velocita_media;
    }

    public Float getVelocita_massima() {
        return velocita_massima;
    }

    public void setVelocita_massima(Float velocita_massima) {
        this.velocita_massima = velocita_massima;
    }

    public Float getHr_max() {
        return hr_max;
    }

    public void setHr_max(Float hr_max) {
        this.hr_max = hr_max;
    }

    public Float getHr_average() {
        return hr_average;
    }

    public void setHr_average(Float hr_average) {
        this.hr_average = hr_average;
    }

    public Long getContapassi() {
        return contapassi;
    }

    public void setContapassi(Long contapassi) {
        this.contapassi = contapassi;
    }

    public Boolean getIs_realtime() {
        return is_realtime;
    }

    public void setIs_realtime(Boolean is_realtime) {
        this.is_realtime = is_realtime;
    }

    public Boolean getIsSavedOnServer() {
        return isSavedOnServer;
    }

    public void setIsSavedOnServer(Boolean isSavedOnServer) {
        this.isSavedOnServer = isSavedOnServer;
    }

    /** Not-null value. */
    public long getId_cittadino_fk() {
        return id_cittadino_fk;
    }

    public void setId_cittadino_fk(long id_cittadino_fk) {
        this.id_cittadino_fk = id_cittadino_fk;
    }

    /** Not-null value. */
    public long getId_tipologia_attivita_fk() {
        return id_tipologia_attivita_fk;
    }

    public void setId_tipologia_attivita_fk(long id_tipologia_attivita_fk) {
        this.id_tipologia_attivita_fk = id_tipologia_attivita_fk;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Fasi_inattivita> getFasi_innattivita() {
        if (fasi_innattivita == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Fasi_inattivitaDao targetDao = daoSession.getFasi_inattivitaDao();
            // The query runs by id outside the lock. Its result is kept only if no other thread
            // stored a list first, so repeated calls return the same cached list.
            List<Fasi_inattivita> fasi_innattivitaNew = targetDao._queryAttivita_Fasi_innattivita(id);
            synchronized (this) {
                if(fasi_innattivita == null) {
                    fasi_innattivita = fasi_innattivitaNew;
                }
            }
        }
        return fasi_innattivita;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFasi_innattivita() {
        // Only this list is cleared; misurazioni keeps its cached value until resetMisurazioni is
        // called.
        fasi_innattivita = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Misurazioni> getMisurazioni() {
        if (misurazioni == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MisurazioniDao targetDao = daoSession.getMisurazioniDao();
            // Same lazy, check-again pattern as getFasi_innattivita, using the MisurazioniDao
            // query for this id.
            List<Misurazioni> misurazioniNew = targetDao._queryAttivita_Misurazioni(id);
            synchronized (this) {
                if(misurazioni == null) {
                    misurazioni = misurazioniNew;
                }
            }
        }
        return misurazioni;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMisurazioni() {
        misurazioni = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session.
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
        // This call does not clear the cached lists; use the reset methods to have them queried
        // again.
        myDao.refresh(this);
    }

}
