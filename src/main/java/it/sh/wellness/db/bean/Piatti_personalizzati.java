/*
 * Describes a user-defined dish: nutrient values, an icon name, favourite and deleted flags, and
 * an optional foreign key to a portion-size row. It is exposed through the Alimenti interface as a
 * composite food. After __setDaoSession attaches a session, getPorzioni loads the linked Porzioni
 * by id_porzione_fk and getComposizioni loads the dish's composition rows, and both results are
 * cached on the entity. delete, update and refresh go through the entity's own DAO. Each of these
 * throws DaoException on a detached entity. getIconId turns the stored icon name into an Android
 * drawable resource id, with a generic fallback.
 */
package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.Composizioni_piattiDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Piatti_personalizzatiDao;
import it.sh.wellness.db.dao.PorzioniDao;

import java.util.List;

public class Piatti_personalizzati implements Alimenti {
    private Long id;
    private String nome_piatto;
    private Integer portata;
    private Integer porzione_salvata;
    private Boolean is_preferito;
    private Float kcal;
    private Float proteine_gr;
    private Float lipidi_gr;
    private Float carboidrati_gr;
    private Float colesterolo_mg;
    private Float fibre_gr;
    private Float alchool_gr;
    private Float acqua_gr;
    private Float sodio_mg;
    private String nome_icona;
    private Boolean is_eliminato;
    /**
     * Nullable foreign key. getPorzioni compares it with porzioni__resolvedKey to decide whether
     * the cached Porzioni is stale.
     */
    private Long id_porzione_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Piatti_personalizzatiDao myDao;

    private Porzioni porzioni;
    /**
     * Key that the cached porzioni was loaded or set for. Null means nothing has been resolved
     * yet, so the next getPorzioni queries.
     */
    private Long porzioni__resolvedKey;

    /**
     * Null until getComposizioni first loads it, and again after resetComposizioni.
     */
    private List<Composizioni_piatti> composizioni;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Piatti_personalizzati() {
    }

    public Piatti_personalizzati(Long id) {
        this.id = id;
    }

    public Piatti_personalizzati( Long id, String nome_piatto, Integer portata, Integer porzione_salvata, Boolean is_preferito, Float kcal, Float proteine_gr, Float lipidi_gr, Float carboidrati_gr, Float colesterolo_mg, Float fibre_gr, Float alchool_gr, Float acqua_gr, Float sodio_mg, String nome_icona, Boolean is_eliminato, Long id_porzione_fk ){
        this.id = id;
        this.nome_piatto = nome_piatto;
        this.portata = portata;
        this.porzione_salvata = porzione_salvata;
        this.is_preferito = is_preferito;
        this.kcal = kcal;
        this.proteine_gr = proteine_gr;
        this.lipidi_gr = lipidi_gr;
        this.carboidrati_gr = carboidrati_gr;
        this.colesterolo_mg = colesterolo_mg;
        this.fibre_gr = fibre_gr;
        this.alchool_gr = alchool_gr;
        this.acqua_gr = acqua_gr;
        this.sodio_mg = sodio_mg;
        this.nome_icona = nome_icona;
        this.is_eliminato = is_eliminato;
        this.id_porzione_fk = id_porzione_fk;

    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPiatti_personalizzatiDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome_piatto() {
        return nome_piatto;
    }

    public void setNome_piatto(String nome_piatto) {
        this.nome_piatto = nome_piatto;
    }

    public Integer getPortata() {
        return portata;
    }

    public void setPortata(Integer portata) {
        this.portata = portata;
    }

    public Integer getPorzione_salvata() {
        return porzione_salvata;
    }

    public void setPorzione_salvata(Integer porzione_salvata) {
        this.porzione_salvata = porzione_salvata;
    }

    public Boolean getIs_preferito() {
        return is_preferito;
    }

    public void setIs_preferito(Boolean is_preferito) {
        this.is_preferito = is_preferito;
    }

    public Float getKcal() {
        return kcal;
    }

    public void setKcal(Float kcal) {
        this.kcal = kcal;
    }

    public Float getProteine_gr() {
        return proteine_gr;
    }

    public void setProteine_gr(Float proteine_gr) {
        this.proteine_gr = proteine_gr;
    }

    public Float getLipidi_gr() {
        return lipidi_gr;
    }

    public void setLipidi_gr(Float lipidi_gr) {
        this.lipidi_gr = lipidi_gr;
    }

    public Float getCarboidrati_gr() {
        return carboidrati_gr;
    }

    public void setCarboidrati_gr(Float carboidrati_gr) {
        this.carboidrati_gr = carboidrati_gr;
    }

    public Float getColesterolo_mg() {
        return colesterolo_mg;
    }

    public void setColesterolo_mg(Float colesterolo_mg) {
        this.colesterolo_mg = colesterolo_mg;
    }

    public Float getFibre_gr() {
        return fibre_gr;
    }

    public void setFibre_gr(Float fibre_gr) {
        this.fibre_gr = fibre_gr;
    }

    public Float getAlchool_gr() {
        return alchool_gr;
    }

    public void setAlchool_gr(Float alchool_gr) {
        this.alchool_gr = alchool_gr;
    }

    public Float getAcqua_gr() {
        return acqua_gr;
    }

    public void setAcqua_gr(Float acqua_gr) {
        this.acqua_gr = acqua_gr;
    }

    public Float getSodio_mg() {
        return sodio_mg;
    }

    public void setSodio_mg(Float sodio_mg) {
        this.sodio_mg = sodio_mg;
    }

    public String getNome_icona() {
        return nome_icona;
    }

    public void setNome_icona(String nome_icona) {
        this.nome_icona = nome_icona;
    }

    public Boolean getIs_eliminato() {
        return is_eliminato;
    }

    public void setIs_eliminato(Boolean is_eliminato) {
        this.is_eliminato = is_eliminato;
    }

    public Long getId_porzione_fk() {
        return id_porzione_fk;
    }

    public void setId_porzione_fk(Long id_porzione_fk) {
        this.id_porzione_fk = id_porzione_fk;
    }

    /** To-one relationship, resolved on first access. */
    public Porzioni getPorzioni() {
        Long __key = this.id_porzione_fk;
        // A reload happens when nothing was resolved yet or the foreign key changed since. For
        // example, if it was resolved for 5 and then setId_porzione_fk(7) is called, the next call
        // loads row 7.
        if (porzioni__resolvedKey == null || !porzioni__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PorzioniDao targetDao = daoSession.getPorzioniDao();
            Porzioni porzioniNew = targetDao.load(__key);
            synchronized (this) {
                // The object and its key are written together under the lock, so a synchronized
                // reader never sees one updated without the other.
                porzioni = porzioniNew;
            	porzioni__resolvedKey = __key;
            }
        }
        return porzioni;
    }

    public void setPorzioni(Porzioni porzioni) {
        synchronized (this) {
            this.porzioni = porzioni;
            // Keeps the foreign key in step with the object. Recording it as the resolved key lets
            // the next getPorzioni return this object without a query. A null argument clears both
            // the foreign key and the resolved key.
            id_porzione_fk = porzioni == null ? null : porzioni.getId();
            porzioni__resolvedKey = id_porzione_fk;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Composizioni_piatti> getComposizioni() {
        if (composizioni == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Composizioni_piattiDao targetDao = daoSession.getComposizioni_piattiDao();
            // The query runs outside the lock. If two threads race, the re-check below keeps the
            // first stored list and drops the other.
            List<Composizioni_piatti> composizioniNew = targetDao._queryPiatti_personalizzati_Composizioni(id);
            synchronized (this) {
                if(composizioni == null) {
                    composizioni = composizioniNew;
                }
            }
        }
        return composizioni;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetComposizioni() {
        composizioni = null;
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

    
    public int getIconId() {
    	// Resolves nome_icona against the app package's drawable resources through the application
    	// context at call time. getIdentifier returns 0 when no drawable of that name exists.
    	int iconId=
    			WellnessApplicationContext.getAppContext().getResources().getIdentifier(
    					this.getNome_icona(), 
    					"drawable",
    					WellnessApplicationContext.getAppContext().getPackageName());
    	// A non-positive id means the name matched nothing, so the generic food icon is returned
    	// instead of an invalid resource id.
    	if(iconId <= 0)
    		iconId = R.drawable.ic_alim_general;

    	return iconId;
    }

	@Override
	public String getNome() {
		// The interface's display name is the dish name.
		return getNome_piatto();
	}

	@Override
	public boolean getIsComposto() {

		// Returns true for every instance, marking custom dishes as composite foods for callers of
		// the Alimenti interface.
		return true;
	}

	@Override
	public boolean getIsPreferito() {
		return getIs_preferito();
	}

	@Override
	public void setIsPreferito(boolean b) {
		// Only changes the in-memory field. Nothing reaches the database until update() or another
		// DAO call persists the entity.
		setIs_preferito(b);
	}
    // KEEP METHODS END

}
