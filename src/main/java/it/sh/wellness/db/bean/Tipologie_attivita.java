/*
 * Holds one activity-type row as a greenDAO entity, with its plain column fields set through the
 * constructors or setters. It also exposes a lazily loaded, cached list of the Attivita rows that
 * reference this row's id. The list accessor needs __setDaoSession to have been called with a
 * non-null session, and so do delete, update and refresh; otherwise each throws DaoException.
 * getNome and getIconId derive display values from the stored fields by way of the application
 * context.
 */
package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.AttivitaDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Tipologie_attivitaDao;
import it.sh.wellness.util.InternazionalizzaUtil;

import java.util.List;

public class Tipologie_attivita {

    private Long id;
    private Integer codice_attivita;
    private String categoria;
    private String categoria_english;
    private String nome_attivita;
    private String nome_attivita_english;
    private Double met;
    private String nome_icona;
    /**
     * Cached to-many list: null means not loaded yet or reset, and the next getAttivita_registrate
     * call then queries the database again.
     */
    private List<Attivita> attivita_registrate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Tipologie_attivitaDao myDao;

    /**
     * Leaves every field null and the entity detached, so relation and persistence calls throw
     * until a session is set.
     */
    public Tipologie_attivita() {
    }

    public Tipologie_attivita(Long id) {
        this.id = id;
    }

    /**
     * Sets every persisted column in table order; attivita_registrate stays null so it loads on
     * first access.
     */
    public Tipologie_attivita(Long id, Integer codice_attivita, String categoria, String categoria_english, String nome_attivita, String nome_attivita_english, Double met, String nome_icona) {
        this.id = id;
        this.codice_attivita = codice_attivita;
        this.categoria = categoria;
        this.categoria_english = categoria_english;
        this.nome_attivita = nome_attivita;
        this.nome_attivita_english = nome_attivita_english;
        this.met = met;
        this.nome_icona = nome_icona;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session so delete, update and refresh go through that same
        // session; passing null detaches both, and those methods then throw.
        myDao = daoSession != null ? daoSession.getTipologie_attivitaDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodice_attivita() {
        return codice_attivita;
    }

    public void setCodice_attivita(Integer codice_attivita) {
        this.codice_attivita = codice_attivita;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getCategoria_english() {
        return categoria_english;
    }

    public void setCategoria_english(String categoria_english) {
        this.categoria_english = categoria_english;
    }

    public String getNome_attivita() {
        return nome_attivita;
    }

    public void setNome_attivita(String nome_attivita) {
        this.nome_attivita = nome_attivita;
    }

    public String getNome_attivita_english() {
        return nome_attivita_english;
    }

    public void setNome_attivita_english(String nome_attivita_english) {
        this.nome_attivita_english = nome_attivita_english;
    }

    public Double getMet() {
        return met;
    }

    public void setMet(Double met) {
        this.met = met;
    }

    public String getNome_icona() {
        return nome_icona;
    }

    public void setNome_icona(String nome_icona) {
        this.nome_icona = nome_icona;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Attivita> getAttivita_registrate() {
        // Once loaded, the same list instance is returned without touching the database, so
        // Attivita rows inserted later are not seen until resetAttivita_registrate is called.
        if (attivita_registrate == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AttivitaDao targetDao = daoSession.getAttivitaDao();
            // The query runs outside the lock, so two threads may both query, but the synchronized
            // re-check keeps only the first result and every caller then shares one list.
            List<Attivita> attivita_registrateNew = targetDao._queryTipologie_attivita_Attivita_registrate(id);
            synchronized (this) {
                if(attivita_registrate == null) {
                    attivita_registrate = attivita_registrateNew;
                }
            }
        }
        return attivita_registrate;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAttivita_registrate() {
        // Synchronized on the same monitor as the assignment in getAttivita_registrate, so a reset
        // cannot interleave with that check-and-set.
        attivita_registrate = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Guard shared by delete, update and refresh: an entity built with new and never given a
        // session has no DAO to delegate to.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public String getNome(){
        return InternazionalizzaUtil.getNomeInLingua(this);
    }

    public int getIconId(){
        // Looks up a drawable whose resource name is the stored nome_icona within the app's own
        // package; Resources.getIdentifier returns 0 when no such drawable exists, so callers get
        // 0 rather than an exception for an unknown name.
        return WellnessApplicationContext.getAppContext().getResources().getIdentifier(this.getNome_icona(), "drawable",
                WellnessApplicationContext.getAppContext().getPackageName());
    }

}
