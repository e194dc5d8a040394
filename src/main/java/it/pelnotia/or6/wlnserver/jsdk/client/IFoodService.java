package it.pelnotia.or6.wlnserver.jsdk.client;

import it.pelnotia.or6.wlnserver.jsdk.food.Category;
import it.pelnotia.or6.wlnserver.jsdk.food.Food;
import it.pelnotia.or6.wlnserver.jsdk.food.MacroCategory;

import java.util.List;

/**
 * Service di gestione degli alimenti. Questo servizio è accessibile anche senza login.
 */
public interface IFoodService {
	
	/**
	 * Recupera tutte le macro categorie disponibili.
	 * @return la lista delle macro categorie.
	 * @throws WSClientException
	 */
	public List<MacroCategory> getMacrocategories() throws WSClientException;
	
	/**
	 * Recupera tutte le categorie disponibili relative ad una macro categoria.
	 * @param macroCategoryId l'id della macro categoria 
	 * @return la lista delle categorie.
	 * @throws WSClientException
	 */
	public List<Category> getCategories(int macroCategoryId) throws WSClientException;
	
	/**
	 * Recupera una categoria.
	 * @param categoryId l'id della categoria da recuperare. 
	 * @return la categoria.
	 * @throws WSClientException
	 */
	public Category getCategory(int categoryId) throws WSClientException;
	
	/**
	 * Recupera una lista di alimenti relative ad una categoria.
	 * @param categoryId l'id della categoria.
	 * @return la lista di alimenti.
	 * @throws WSClientException
	 */
	public List<Food> getCategoryFoods(int categoryId) throws WSClientException;
	
	/**
	 * Recupero un alimento.
	 * @param foodId l'id dell'alimento.
	 * @return l'alimento.
	 * @throws WSClientException
	 */
	public Food getFood(int foodId) throws WSClientException;

}
