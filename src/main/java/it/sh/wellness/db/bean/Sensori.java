package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.MisurazioniDao;
import it.sh.wellness.db.dao.SensoriDao;

import java.util.List;

/**
 * Entity whose getMisurazioni, delete, update and refresh need __setDaoSession with a non-null
 * session first, else they throw DaoException.
 */
public class Sensori {

    private Long id;
    private String nome;
    /**
     * Bounds are kept as String; nothing here parses them or compares them with measured values.
     */
    private String val_min;
    private String val_max;
    /**
     * Primitive foreign keys: never null, and 0 after the no-arg or id-only constructor.
     */
    private long id_dispositivo_fk;
    private long id_tipoMisurazione_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SensoriDao myDao;

    private List<Misurazioni> misurazioni;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Sensori() {
    }

    public Sensori(Long id) {
        this.id = id;
    }

    public Sensori( Long id, String nome, String val_min, String val_max, long id_dispositivo_fk, long id_tipoMisurazione_fk ){
        this.id = id;
        this.nome = nome;
        this.val_min = val_min;
        this.val_max = val_max;
        this.id_dispositivo_fk = id_dispositivo_fk;
        this.id_tipoMisurazione_fk = id_tipoMisurazione_fk;

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, detaching the entity so the active operations throw.
        myDao = daoSession != null ? daoSession.getSensoriDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getVal_min() {
        return val_min;
    }

    public void setVal_min(String val_min) {
        this.val_min = val_min;
    }

    public String getVal_max() {
        return val_max;
    }

    public void setVal_max(String val_max) {
        this.val_max = val_max;
    }

    public long getId_dispositivo_fk() {
        return id_dispositivo_fk;
    }

    public void setId_dispositivo_fk(long id_dispositivo_fk) {
        this.id_dispositivo_fk = id_dispositivo_fk;
    }

    public long getId_tipoMisurazione_fk() {
        return id_tipoMisurazione_fk;
    }

    public void setId_tipoMisurazione_fk(long id_tipoMisurazione_fk) {
        this.id_tipoMisurazione_fk = id_tipoMisurazione_fk;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Misurazioni> getMisurazioni() {
        if (misurazioni == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MisurazioniDao targetDao = daoSession.getMisurazioniDao();
            // Queried outside the lock, so the database access holds no monitor on this entity.
            List<Misurazioni> misurazioniNew = targetDao._querySensori_Misurazioni(id);
            // If two threads load at once, only the first result is stored and both callers return
            // that same list.
            synchronized (this) {
                if(misurazioni == null) {
                    misurazioni = misurazioniNew;
                }
            }
        }
        // Cached until resetMisurazioni, so rows inserted elsewhere afterwards stay invisible
        // until then.
        return misurazioni;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMisurazioni() {
        misurazioni = null;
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
    // KEEP METHODS END

}
