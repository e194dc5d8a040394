package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * MealType enumeration
 */
public enum MealType{
	/**
	 * BREAK is a meal type of its own, beside the three main meals.
	 */
	BREAKFAST, LUNCH, DINNER, BREAK;
}
