/*
 * Picks the Italian or English name of a database entity according to the app language:
 * getNomeInLingua and getNomeCategoriaInLingua build a getter name and call it by reflection on
 * the object's class, while getPropertyByLingua returns the matching greenDAO column Property for
 * queries. Any language other than IT, compared case-insensitively, selects the _english variant.
 * The reflective methods print and swallow reflection errors and return null, but a null object
 * throws NullPointerException from getClass.
 */
package it.sh.wellness.util;

import de.greenrobot.dao.Property;

import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Categorie;
import it.sh.wellness.db.bean.Macrocategorie;
import it.sh.wellness.db.bean.Tipologie_attivita;
import it.sh.wellness.db.dao.Alimenti_sempliciDao;
import it.sh.wellness.db.dao.CategorieDao;
import it.sh.wellness.db.dao.MacrocategorieDao;
import it.sh.wellness.db.dao.Tipologie_attivitaDao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InternazionalizzaUtil {

	
	/**
	 * Empty parameter list, so the getter lookups match only no-argument methods.
	 */
	static Class[] noparams = new Class[0];
	
	// il getter del nome viene scelto in base al tipo di entita e alla lingua dell'app
	public static String getNomeInLingua(Object obj) {
		String nomeClasse = null;
		String testo = null;
		try {
			// Example: a Categorie object with a non-Italian language resolves to
			// getNome_categoria_english.
			String getMetodo = "getNome_";
			
			nomeClasse = obj.getClass().getName();
			if (obj instanceof Alimenti_semplici) {
				getMetodo += "alimento"; 
			}else if(obj instanceof Categorie) {
				getMetodo += "categoria"; 
			}else if(obj instanceof Macrocategorie) {
				getMetodo += "macrocategoria"; 
			}else if(obj instanceof Tipologie_attivita) {
				getMetodo += "attivita"; 
			}if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				getMetodo += "_english";
			}
			
			Class<?> cls = Class.forName(nomeClasse);
			// getDeclaredMethod sees only methods declared on that exact class, not inherited
			// ones; a missing getter raises NoSuchMethodException and the method returns null.
			Method metodo = cls.getDeclaredMethod(getMetodo, noparams);

			testo = (String)metodo.invoke(obj,new Object[]{});	
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return testo;
	}
	/**
	 * Returns the name column for the given entity class in the current language, or null for any
	 * class not listed.
	 */
	public static Property getPropertyByLingua(Class classe) {
		Property prop= null;
		if(classe.equals(Alimenti_semplici.class)){
			prop= Alimenti_sempliciDao.Properties.Nome_alimento;
			if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				prop= Alimenti_sempliciDao.Properties.Nome_alimento_english;
			}
			
		}else if(classe.equals(Categorie.class)){
			prop=CategorieDao.Properties.Nome_categoria;
			if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				prop= CategorieDao.Properties.Nome_categoria_english;
			}
		}else if(classe.equals(Macrocategorie.class)){
			prop= MacrocategorieDao.Properties.Nome_macrocategoria;
			if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				prop= MacrocategorieDao.Properties.Nome_macrocategoria_english;
			}
		}else if(classe.equals(Tipologie_attivita.class)){
			prop= Tipologie_attivitaDao.Properties.Nome_attivita;
			if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				prop= Tipologie_attivitaDao.Properties.Nome_attivita_english;
			}
		}
		return prop;
	}
	
	/**
	 * Outside Italian, "getCategoria" becomes "getCategoria_english". Returns null on any
	 * reflection failure.
	 */
	public static String getNomeCategoriaInLingua(Object obj) {
		// No entity type check is made, so any object with a matching no-argument getter works.
		String nomeClasse = null;
		String testo = null;
		try {
			String getMetodo = "getCategoria";
			if(!WellnessApplicationContext.getLingua().equalsIgnoreCase(Costant.LINGUA_IT)) {
				getMetodo += "_english";
			}
			
			nomeClasse = obj.getClass().getName();

			Class<?> cls = Class.forName(nomeClasse);
			Method metodo = cls.getDeclaredMethod(getMetodo, noparams);

			testo = (String)metodo.invoke(obj,new Object[]{});	
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return testo;
	}
}
