package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Risposte_utenteDao;

import java.util.Date;
import java.util.List;

/**
 * greenDAO entity: a questionnaire the user filled in, with its score and, loaded lazily, its
 * answers in the order they were saved.
 */
public class Questionari {

    private Long id;
    private Date data;
    private String tipo;
    private String punteggio;
    private long id_cittadino_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<Risposte_utente> questionari_compilati;

    public Questionari() {
    }

    public Questionari(Long id) {
        this.id = id;
    }

    public Questionari(Long id, Date data, String tipo, String punteggio, long id_cittadino_fk) {
        this.id = id;
        this.data = data;
        this.tipo = tipo;
        this.punteggio = punteggio;
        this.id_cittadino_fk = id_cittadino_fk;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getPunteggio() {
        return punteggio;
    }

    public void setPunteggio(String punteggio) {
        this.punteggio = punteggio;
    }

    public long getId_cittadino_fk() {
        return id_cittadino_fk;
    }

    public void setId_cittadino_fk(long id_cittadino_fk) {
        this.id_cittadino_fk = id_cittadino_fk;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Risposte_utente> getQuestionari_compilati() {
        if (questionari_compilati == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Risposte_utenteDao targetDao = daoSession.getRisposte_utenteDao();
            List<Risposte_utente> questionari_compilatiNew = targetDao._queryQuestionari_Questionari_compilati(id);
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

}
