/*
 * Implements the food catalogue lookups. Each method appends an endpoint under /api/foods to the
 * base URL, sends it through internalInvoke and decodes the JSON body into one object or a typed
 * list. Unlike the measurement calls, these need no session: the requests carry basic credentials
 * built from the configured public API key.
 */
package it.pelnotia.or6.wlnserver.jsdk.client;

import com.google.gson.reflect.TypeToken;

import it.pelnotia.or6.wlnserver.jsdk.food.Category;
import it.pelnotia.or6.wlnserver.jsdk.food.Food;
import it.pelnotia.or6.wlnserver.jsdk.food.MacroCategory;
import it.pelnotia.or6.wlnserver.jsdk.http.HTTPInvocation;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.List;

class FoodRESTService extends AbstractRESTService implements IFoodService {

	FoodRESTService(WSClient wsClient) {
		super(wsClient);
	}

	@Override
	public List<MacroCategory> getMacrocategories() throws WSClientException {
		StringBuilder url = getBaseURL();
		url.append("/api/foods/macrocategories");		
		WSClientResponse response = internalInvoke(url.toString());
		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds MacroCategory elements instead of untyped maps.
		Type collectionType = new TypeToken<List<MacroCategory>>(){}.getType();
		return (List<MacroCategory>) fromJsonList(response.getBody(), collectionType);
	}

	@Override
	public List<Category> getCategories(int macroCategoryId) throws WSClientException {
		StringBuilder url = getBaseURL();
		url.append("/api/foods/macrocategories/");
		// For example, id 7 yields the path /api/foods/macrocategories/7/categories.
		url.append(macroCategoryId).append("/categories"); 
		WSClientResponse response = internalInvoke(url.toString());
		Type collectionType = new TypeToken<List<Category>>(){}.getType();
		return (List<Category>) fromJsonList(response.getBody(), collectionType);
	}

	@Override
	public Category getCategory(int categoryId) throws WSClientException {
		StringBuilder url = getBaseURL();
		url.append("/api/foods/categories/").append(categoryId);
		WSClientResponse response = internalInvoke(url.toString());
		return (Category) fromJsonObject(response.getBody(), Category.class);
	}

	@Override 
	public List<Food> getCategoryFoods(int categoryId) throws WSClientException {
		StringBuilder url = getBaseURL();
		url.append("/api/foods/categories/").append(categoryId).append("/foods");
		WSClientResponse response = internalInvoke(url.toString());
		Type collectionType = new TypeToken<List<Food>>(){}.getType();
		return (List<Food>) fromJsonList(response.getBody(), collectionType);
	}

	@Override
	public Food getFood(int foodId) throws WSClientException {
		StringBuilder url = getBaseURL();
		url.append("/api/foods/").append(foodId);
		WSClientResponse response = internalInvoke(url.toString());
		return (Food) fromJsonObject(response.getBody(), Food.class);
	}
	
	/**
	 * Common request path for this class: it builds the invocation, attaches the public API key as
	 * basic credentials and sends the request. A WSClientException is rethrown unchanged. Any
	 * other exception, including an IllegalArgumentException from URI.create on a malformed URL,
	 * is wrapped, so callers only ever see WSClientException.
	 */
	private WSClientResponse internalInvoke(String uri) throws WSClientException {
		try {
			HTTPInvocation invocation = new HTTPInvocation(URI.create(uri));
			invocation.setBasicAuthenticationCredentials(configuration.getPublicAPIKey(), configuration.getPublicAPIKey());
			WSClientResponse response = invokeRESTService(invocation);
			return response;
		}
		catch(WSClientException wsce) {
			throw wsce;
		}
		catch(Exception e) {
			throw new WSClientException(e);
		}
	}

}
