package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.sh.wellness.db.dao.Alimenti_sempliciDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.util.InternazionalizzaUtil;

import java.util.List;

/**
 * greenDAO entity: a food category inside a macrocategory, with its foods loaded lazily.
 */
public class Categorie {

    private Long id;
    private String nome_categoria;
    private String nome_categoria_english;
    private Long id_macrocategoria_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<Alimenti_semplici> alimenti;

    public Categorie() {
    }

    public Categorie(Long id) {
        this.id = id;
    }

    public Categorie(Long id, String nome_categoria, String nome_categoria_english, Long id_macrocategoria_fk) {
        this.id = id;
        this.nome_categoria = nome_categoria;
        this.nome_categoria_english = nome_categoria_english;
        this.id_macrocategoria_fk = id_macrocategoria_fk;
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

    public String getNome_categoria() {
        return nome_categoria;
    }

    public void setNome_categoria(String nome_categoria) {
        this.nome_categoria = nome_categoria;
    }

    public String getNome_categoria_english() {
        return nome_categoria_english;
    }

    public void setNome_categoria_english(String nome_categoria_english) {
        this.nome_categoria_english = nome_categoria_english;
    }

    public Long getId_macrocategoria_fk() {
        return id_macrocategoria_fk;
    }

    public void setId_macrocategoria_fk(Long id_macrocategoria_fk) {
        this.id_macrocategoria_fk = id_macrocategoria_fk;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alimenti_semplici> getAlimenti() {
        if (alimenti == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Alimenti_sempliciDao targetDao = daoSession.getAlimenti_sempliciDao();
            List<Alimenti_semplici> alimentiNew = targetDao._queryCategorie_Alimenti(id);
            synchronized (this) {
                if(alimenti == null) {
                    alimenti = alimentiNew;
                }
            }
        }
        return alimenti;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlimenti() {
        alimenti = null;
    }

	/*
	 * metodi extra di supporto
	 */

	public String getNome() {
		return InternazionalizzaUtil.getNomeInLingua(this);
	}

}
