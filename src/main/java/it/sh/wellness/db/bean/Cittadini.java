package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.AttivitaDao;
import it.sh.wellness.db.dao.CittadiniDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.ObbiettiviDao;
import it.sh.wellness.db.dao.PastiDao;
import it.sh.wellness.db.dao.QuestionariDao;
import it.sh.wellness.db.dao.SonniDao;

import java.util.Date;
import java.util.List;

/**
 * greenDAO entity for one cittadino. Every column uses a boxed type, so any of them can be null,
 * and a null is distinct from 0 or false. The five lists are not columns. They are loaded lazily
 * through daoSession.
 */
public class Cittadini {

    private Long id;
    private String username;
    private String nome;
    private String cognome;
    private String sesso;
    private String telefono;
    private Integer anno_nascita;
    private Date data_nascita;
    private Integer altezza;
    private Float peso;
    private Float collo;
    private Float girovita;
    private Float fianchi;
    private Float bmi;
    private String work;
    private String rest;
    private Float bf;
    private Float fmi;
    private Float ffmi;
    private Float fm;
    private Float ffm;
    private Float peso_ideale;
    private Float metabolismo_basale_attuale;
    private Float fabbisogno_calorico_attuale;
    private Float fabbisogno_calorico_ideale;
    private String url_foto;
    /**
     * A null here is neither true nor false. A caller that unboxes it without checking gets a
     * NullPointerException.
     */
    private Boolean isUpdatedOnServer;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CittadiniDao myDao;

    /**
     * In each list, null means not loaded yet, not empty. The getters below load the list on first
     * use, and the reset methods set it back to null.
     */
    private List<Attivita> attivita_registrate;
    private List<Questionari> questionari_compilati;
    private List<Pasti> pasti_consumati;
    private List<Sonni> sonni;
    private List<Obbiettivi> obbiettivi;

    /**
     * Leaves every field null, including the session. Relation getters and delete/update/refresh
     * throw DaoException until __setDaoSession is called.
     */
    public Cittadini() {
    }

    public Cittadini(Long id) {
        this.id = id;
    }

    /**
     * Sets the columns only. The entity stays detached until a session is attached.
     */
    public Cittadini(Long id, String username, String nome, String cognome, String sesso, String telefono, Integer anno_nascita, Date data_nascita, Integer altezza, Float peso, Float collo, Float girovita, Float fianchi, Float bmi, String work, String rest, Float bf, Float fmi, Float ffmi, Float fm, Float ffm, Float peso_ideale, Float metabolismo_basale_attuale, Float fabbisogno_calorico_attuale, Float fabbisogno_calorico_ideale, String url_foto, Boolean isUpdatedOnServer) {
        this.id = id;
        this.username = username;
        this.nome = nome;
        this.cognome = cognome;
        this.sesso = sesso;
        this.telefono = telefono;
        this.anno_nascita = anno_nascita;
        this.data_nascita = data_nascita;
        this.altezza = altezza;
        this.peso = peso;
        this.collo = collo;
        this.girovita = girovita;
        this.fianchi = fianchi;
        this.bmi = bmi;
        this.work = work;
        this.rest = rest;
        this.bf = bf;
        this.fmi = fmi;
        this.ffmi = ffmi;
        this.fm = fm;
        this.ffm = ffm;
        this.peso_ideale = peso_ideale;
        this.metabolismo_basale_attuale = metabolismo_basale_attuale;
        this.fabbisogno_calorico_attuale = fabbisogno_calorico_attuale;
        this.fabbisogno_calorico_ideale = fabbisogno_calorico_ideale;
        this.url_foto = url_foto;
        this.isUpdatedOnServer = isUpdatedOnServer;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. Both references are cleared together, so relation
        // loading and delete/update/refresh fail from then on.
        myDao = daoSession != null ? daoSession.getCittadiniDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCognome() {
        return cognome;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public String getSesso() {
        return sesso;
    }

    public void setSesso(String sesso) {
        this.sesso = sesso;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public Integer getAnno_nascita() {
        return anno_nascita;
    }

    public void setAnno_nascita(Integer anno_nascita) {
        this.anno_nascita = anno_nascita;
    }

    public Date getData_nascita() {
        return data_nascita;
    }

    public void setData_nascita(Date data_nascita) {
        this.data_nascita = data_nascita;
    }

    public Integer getAltezza() {
        return altezza;
    }

    public void setAltezza(Integer altezza) {
        this.altezza = altezza;
    }

    public Float getPeso() {
        return peso;
    }

    public void setPeso(Float peso) {
        this.peso = peso;
    }

    public Float getCollo() {
        return collo;
    }

    public void setCollo(Float collo) {
        this.collo = collo;
    }

    public Float getGirovita() {
        return girovita;
    }

    public void setGirovita(Float girovita) {
        this.girovita = girovita;
    }

    public Float getFianchi() {
        return fianchi;
    }

    public void setFianchi(Float fianchi) {
        this.fianchi = fianchi;
    }

    public Float getBmi() {
        return bmi;
    }

    public void setBmi(Float bmi) {
        this.bmi = bmi;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public Float getBf() {
        return bf;
    }

    public void setBf(Float bf) {
        this.bf = bf;
    }

    public Float getFmi() {
        return fmi;
    }

    public void setFmi(Float fmi) {
        this.fmi = fmi;
    }

    public Float getFfmi() {
        return ffmi;
    }

    public void setFfmi(Float ffmi) {
        this.ffmi = ffmi;
    }

    public Float getFm() {
        return fm;
    }

    public void setFm(Float fm) {
        this.fm = fm;
    }

    public Float getFfm() {
        return ffm;
    }

    public void setFfm(Float ffm) {
        this.ffm = ffm;
    }

    public Float getPeso_ideale() {
        return peso_ideale;
    }

    public void setPeso_ideale(Float peso_ideale) {
        this.peso_ideale = peso_ideale;
    }

    public Float getMetabolismo_basale_attuale() {
        return metabolismo_basale_attuale;
    }

    public void setMetabolismo_basale_attuale(Float metabolismo_basale_attuale) {
        this.metabolismo_basale_attuale = metabolismo_basale_attuale;
    }

    public Float getFabbisogno_calorico_attuale() {
        return fabbisogno_calorico_attuale;
    }

    public void setFabbisogno_calorico_attuale(Float fabbisogno_calorico_attuale) {
        this.fabbisogno_calorico_attuale = fabbisogno_calorico_attuale;
    }

    public Float getFabbisogno_calorico_ideale() {
        return fabbisogno_calorico_ideale;
    }

    public void setFabbisogno_calorico_ideale(Float fabbisogno_calorico_ideale) {
        this.fabbisogno_calorico_ideale = fabbisogno_calorico_ideale;
    }

    public String getUrl_foto() {
        return url_foto;
    }

    public void setUrl_foto(String url_foto) {
        this.url_foto = url_foto;
    }

    public Boolean getIsUpdatedOnServer() {
        return isUpdatedOnServer;
    }

    public void setIsUpdatedOnServer(Boolean isUpdatedOnServer) {
        this.isUpdatedOnServer = isUpdatedOnServer;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Attivita> getAttivita_registrate() {
        // The null check and the query run outside the lock. Two threads can both query, but only
        // the first result is stored, so every caller gets the same list instance.
        if (attivita_registrate == null) {
            // Thrown only when a load is actually needed. A list cached before detaching is still
            // returned without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AttivitaDao targetDao = daoSession.getAttivitaDao();
            // Uses the id at first access. Calling setId afterwards does not change the cached
            // list until resetAttivita_registrate is called.
            List<Attivita> attivita_registrateNew = targetDao._queryCittadini_Attivita_registrate(id);
            // Locks the same monitor as the synchronized reset methods, so a reset cannot
            // interleave with this check-and-store.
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
        attivita_registrate = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Questionari> getQuestionari_compilati() {
        if (questionari_compilati == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionariDao targetDao = daoSession.getQuestionariDao();
            // Same lazy pattern as getAttivita_registrate. The list is queried by the current id
            // and only the first stored result is kept.
            List<Questionari> questionari_compilatiNew = targetDao._queryCittadini_Questionari_compilati(id);
            synchronized (this) {
                if(questionari_compilati == null) {
                    questionari_compilati = questionari_compilatiNew;
                }
            }
        }
        return questionari_compilati;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetQuestionari_compilati() {
        questionari_compilati = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Pasti> getPasti_consumati() {
        if (pasti_consumati == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PastiDao targetDao = daoSession.getPastiDao();
            // Same lazy pattern. A list already cached is returned even after the entity is
            // detached.
            List<Pasti> pasti_consumatiNew = targetDao._queryCittadini_Pasti_consumati(id);
            synchronized (this) {
                if(pasti_consumati == null) {
                    pasti_consumati = pasti_consumatiNew;
                }
            }
        }
        return pasti_consumati;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPasti_consumati() {
        pasti_consumati = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Sonni> getSonni() {
        if (sonni == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SonniDao targetDao = daoSession.getSonniDao();
            // Same lazy pattern. Later database changes show up only after resetSonni.
            List<Sonni> sonniNew = targetDao._queryCittadini_Sonni(id);
            synchronized (this) {
                if(sonni == null) {
                    sonni = sonniNew;
                }
            }
        }
        return sonni;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSonni() {
        sonni = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Obbiettivi> getObbiettivi() {
        if (obbiettivi == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ObbiettiviDao targetDao = daoSession.getObbiettiviDao();
            // Same lazy pattern. The query uses this entity's id at the moment of first access.
            List<Obbiettivi> obbiettiviNew = targetDao._queryCittadini_Obbiettivi(id);
            synchronized (this) {
                if(obbiettivi == null) {
                    obbiettivi = obbiettiviNew;
                }
            }
        }
        return obbiettivi;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetObbiettivi() {
        obbiettivi = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor and never
        // attached always throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        // The cached lists in this object are left as they are after the row is deleted.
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

}
