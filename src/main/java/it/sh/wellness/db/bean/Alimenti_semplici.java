/*
 * Holds one simple food row: its names, nutrient values, favourite flag, icon name and its
 * category and portion keys. It implements Alimenti so it can be handled next to composite foods.
 * A DaoSession passed to __setDaoSession ties it to the greenDAO context. The portion, the dish
 * compositions and the consumption records are then loaded lazily from their DAOs and cached in
 * fields. delete, update, refresh and any getter that needs the database throw DaoException while
 * no session is attached. getIconId falls back from the food's own drawable to its category's
 * drawable, then to a generic one.
 */
package it.sh.wellness.db.bean;

import de.greenrobot.dao.DaoException;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.dao.Alimenti_consumatiDao;
import it.sh.wellness.db.dao.Alimenti_sempliciDao;
import it.sh.wellness.db.dao.Composizioni_piattiDao;
import it.sh.wellness.db.dao.DaoSession;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.PorzioniDao;
import it.sh.wellness.util.InternazionalizzaUtil;

import java.util.List;

public class Alimenti_semplici implements Alimenti {

    private Long id;
    private String nome_alimento;
    private String nome_alimento_english;
    private String sinonimi;
    private String categoria_iam;
    private Float kcal;
    private Float proteine_gr;
    private Float lipidi_gr;
    private Float carboidrati_gr;
    private Float colesterolo_mg;
    private Float fibre_gr;
    private Float alchool_gr;
    private Float acqua_gr;
    private Float sodio_mg;
    private Boolean is_preferito;
    private String nome_icona;
    private Long id_categoria_fk;
    /**
     * Foreign key read by getPorzioni. Changing only this value makes the next getPorzioni call
     * load the portion that matches the new key.
     */
    private Long id_porzione_fk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient Alimenti_sempliciDao myDao;

    private Porzioni porzioni;
    /**
     * Key the cached porzioni was loaded for. getPorzioni compares it with id_porzione_fk to tell
     * whether the cache is stale.
     */
    private Long porzioni__resolvedKey;

    /**
     * Cached result of getAlimenti. Null means it has not been queried yet or was reset.
     */
    private List<Composizioni_piatti> alimenti;

    /**
     * Cached result of getConsumati, with the same null-means-unloaded rule as alimenti.
     */
    private List<Alimenti_consumati> consumati;

    public Alimenti_semplici() {
    }

    public Alimenti_semplici(Long id) {
        this.id = id;
    }

    /**
     * Copies every column value as given, with no checks. The entity stays detached until
     * __setDaoSession gives it a session.
     */
    public Alimenti_semplici(Long id, String nome_alimento, String nome_alimento_english, String sinonimi, String categoria_iam, Float kcal, Float proteine_gr, Float lipidi_gr, Float carboidrati_gr, Float colesterolo_mg, Float fibre_gr, Float alchool_gr, Float acqua_gr, Float sodio_mg, Boolean is_preferito, String nome_icona, Long id_categoria_fk, Long id_porzione_fk) {
        this.id = id;
        this.nome_alimento = nome_alimento;
        this.nome_alimento_english = nome_alimento_english;
        this.sinonimi = sinonimi;
        this.categoria_iam = categoria_iam;
        this.kcal = kcal;
        this.proteine_gr = proteine_gr;
        this.lipidi_gr = lipidi_gr;
        this.carboidrati_gr = carboidrati_gr;
        this.colesterolo_mg = colesterolo_mg;
        this.fibre_gr = fibre_gr;
        this.alchool_gr = alchool_gr;
        this.acqua_gr = acqua_gr;
        this.sodio_mg = sodio_mg;
        this.is_preferito = is_preferito;
        this.nome_icona = nome_icona;
        this.id_categoria_fk = id_categoria_fk;
        this.id_porzione_fk = id_porzione_fk;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw afterwards. Both
        // fields are transient, so a deserialized copy comes back detached.
        myDao = daoSession != null ? daoSession.getAlimenti_sempliciDao() : null;
    }

    @Override
	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome_alimento() {
        return nome_alimento;
    }

    public void setNome_alimento(String nome_alimento) {
        this.nome_alimento = nome_alimento;
    }

    public String getNome_alimento_english() {
        return nome_alimento_english;
    }

    public void setNome_alimento_english(String nome_alimento_english) {
        this.nome_alimento_english = nome_alimento_english;
    }

    public String getSinonimi() {
        return sinonimi;
    }

    public void setSinonimi(String sinonimi) {
        this.sinonimi = sinonimi;
    }

    public String getCategoria_iam() {
        return categoria_iam;
    }

    public void setCategoria_iam(String categoria_iam) {
        this.categoria_iam = categoria_iam;
    }

    @Override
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

    public Boolean getIs_preferito() {
        return is_preferito;
    }

    public void setIs_preferito(Boolean is_preferito) {
        this.is_preferito = is_preferito;
    }

    public String getNome_icona() {
        return nome_icona;
    }

    public void setNome_icona(String nome_icona) {
        this.nome_icona = nome_icona;
    }

    public Long getId_categoria_fk() {
        return id_categoria_fk;
    }

    public void setId_categoria_fk(Long id_categoria_fk) {
        this.id_categoria_fk = id_categoria_fk;
    }

    @Override
	public Long getId_porzione_fk() {
        return id_porzione_fk;
    }

    public void setId_porzione_fk(Long id_porzione_fk) {
        this.id_porzione_fk = id_porzione_fk;
    }

    /** To-one relationship, resolved on first access. */
    @Override
	public Porzioni getPorzioni() {
        // The key is read once so the staleness check and the load use the same value. Example:
        // the cache was resolved for key 5, then setId_porzione_fk(7) is called; 7 differs from 5,
        // so the portion with key 7 is loaded and cached. While both the key and the resolved key
        // are null, the test is true on each call, so the lookup runs every time.
        Long __key = this.id_porzione_fk;
        if (porzioni__resolvedKey == null || !porzioni__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PorzioniDao targetDao = daoSession.getPorzioniDao();
            // The load runs outside the lock. Only storing the result together with its key is
            // synchronized, which keeps the pair consistent with setPorzioni.
            Porzioni porzioniNew = targetDao.load(__key);
            synchronized (this) {
                porzioni = porzioniNew;
            	porzioni__resolvedKey = __key;
            }
        }
        return porzioni;
    }

    public void setPorzioni(Porzioni porzioni) {
        synchronized (this) {
            this.porzioni = porzioni;
            // Sets the foreign key and the resolved key to the object's id, so the next
            // getPorzioni returns this object without a lookup. Passing null clears both keys.
            id_porzione_fk = porzioni == null ? null : porzioni.getId();
            porzioni__resolvedKey = id_porzione_fk;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Composizioni_piatti> getAlimenti() {
        if (alimenti == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Composizioni_piattiDao targetDao = daoSession.getComposizioni_piattiDao();
            // Queries by this entity's id, outside the lock.
            List<Composizioni_piatti> alimentiNew = targetDao._queryAlimenti_semplici_Alimenti(id);
            synchronized (this) {
                // Checked again under the lock. If another thread stored a list in the meantime,
                // that list is kept and this query's result is dropped, so all callers share one
                // cached list.
                if(alimenti == null) {
                    alimenti = alimentiNew;
                }
            }
        }
        return alimenti;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAlimenti() {
        // The next getAlimenti queries the database again instead of returning the cached list.
        alimenti = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Alimenti_consumati> getConsumati() {
        if (consumati == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Alimenti_consumatiDao targetDao = daoSession.getAlimenti_consumatiDao();
            // Same lazy, check-again pattern as getAlimenti, using the query on the consumed-food
            // DAO for this id.
            List<Alimenti_consumati> consumatiNew = targetDao._queryAlimenti_semplici_Consumati(id);
            synchronized (this) {
                if(consumati == null) {
                    consumati = consumatiNew;
                }
            }
        }
        return consumati;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetConsumati() {
        consumati = null;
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
        myDao.refresh(this);
    }
    
    @Override
    public String getNome() {
    	// The name comes from InternazionalizzaUtil, which receives the whole entity rather than a
    	// single name field.
    	return InternazionalizzaUtil.getNomeInLingua(this);
    }

    @Override
    public boolean getIsComposto() {
        // A simple food is never composite, so this always returns false.
        return false;
    }

    @Override
    public int getIconId() {
        // getIdentifier returns 0 when no drawable has the name held in nome_icona, and the check
        // below catches that case.
        int drawableId = WellnessApplicationContext.getAppContext().getResources().getIdentifier(getNome_icona(), "drawable", WellnessApplicationContext.getAppContext().getPackageName());
        if(drawableId<=0) {
            //se l'icona dell'alimento non esiste, uso quella della categoria padre!
            String iconaCategoria = AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(getId_categoria_fk()).getNome_icona();

            // Same lookup for the icon name of the category entity that AlimentazioneDaoHelper
            // returns for id_categoria_fk. Example: if both the food icon and the category icon
            // are unknown, both lookups give 0, so the result is ic_alim_general.
            int drawableIdCategoria = WellnessApplicationContext.getAppContext().getResources().getIdentifier(iconaCategoria, "drawable", WellnessApplicationContext.getAppContext().getPackageName());
            drawableId = drawableIdCategoria > 0 ? drawableIdCategoria : R.drawable.ic_alim_general;
        }
        return drawableId;
    }

    @Override
    public boolean getIsPreferito() {
        // A stored Boolean that is null counts as false.
        return Boolean.TRUE.equals(getIs_preferito());
    }

    @Override
    public void setIsPreferito(boolean b) {
        // The primitive argument is boxed, so this setter never stores null, unlike
        // setIs_preferito.
        setIs_preferito(b);
    }
}
