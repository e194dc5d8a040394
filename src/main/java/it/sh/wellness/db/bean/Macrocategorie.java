package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.CategorieDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.MacrocategorieDao;
import it.sh.wellness.util.InternazionalizzaUtil;

import java.util.List;

/**
 * greenDAO entity. Besides its columns, it has a lazily loaded categorie list and two helpers that
 * read the app context for a localized name and an icon resource.
 */
public class Macrocategorie {

    private Long id;
    private String nome_macrocategoria;
    private String nome_macrocategoria_english;
    private Integer portata;
    private String nome_icona;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MacrocategorieDao myDao;

    /**
     * null means not loaded yet, not an empty category list.
     */
    private List<Categorie> categorie;

    public Macrocategorie() {
    }

    public Macrocategorie(Long id) {
        this.id = id;
    }

    public Macrocategorie(Long id, String nome_macrocategoria, String nome_macrocategoria_english, Integer portata, String nome_icona) {
        this.id = id;
        this.nome_macrocategoria = nome_macrocategoria;
        this.nome_macrocategoria_english = nome_macrocategoria_english;
        this.portata = portata;
        this.nome_icona = nome_icona;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches both the relation lookup and delete/update/refresh.
        myDao = daoSession != null ? daoSession.getMacrocategorieDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome_macrocategoria() {
        return nome_macrocategoria;
    }

    public void setNome_macrocategoria(String nome_macrocategoria) {
        this.nome_macrocategoria = nome_macrocategoria;
    }

    public String getNome_macrocategoria_english() {
        return nome_macrocategoria_english;
    }

    public void setNome_macrocategoria_english(String nome_macrocategoria_english) {
        this.nome_macrocategoria_english = nome_macrocategoria_english;
    }

    public Integer getPortata() {
        return portata;
    }

    public void setPortata(Integer portata) {
        this.portata = portata;
    }

    public String getNome_icona() {
        return nome_icona;
    }

    public void setNome_icona(String nome_icona) {
        this.nome_icona = nome_icona;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Categorie> getCategorie() {
        // Check-then-lock. Concurrent first calls may both run the query, but only the first
        // result is stored and returned to everyone.
        if (categorie == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CategorieDao targetDao = daoSession.getCategorieDao();
            // Queried by the id at first access. Changing the id later has no effect until
            // resetCategorie.
            List<Categorie> categorieNew = targetDao._queryMacrocategorie_Categorie(id);
            synchronized (this) {
                if(categorie == null) {
                    categorie = categorieNew;
                }
            }
        }
        return categorie;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategorie() {
        // Synchronized on the same monitor as the store in getCategorie, so the two cannot
        // interleave.
        categorie = null;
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
	
	/*
	 * metodi extra di supporto
	 */
	
	public String getNome() {
		// Which of the two name columns is returned is decided by InternazionalizzaUtil, not here.
		return InternazionalizzaUtil.getNomeInLingua(this);
	}

	public int getIconId() {
		// Looks the drawable up by name inside the app's own package. The lookup is repeated on
		// every call.
		int iconId = WellnessApplicationContext.getAppContext().getResources().getIdentifier(this.getNome_icona(), "drawable", WellnessApplicationContext.getAppContext().getPackageName());
		// getIdentifier returns 0 when no drawable has that name. Falling back keeps the returned
		// id always usable as a drawable.
		if (iconId <= 0) {
			iconId = R.drawable.ic_alim_general;
		}
		return iconId;
	}

}
