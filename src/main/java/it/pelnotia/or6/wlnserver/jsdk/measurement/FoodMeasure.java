/*
 * Describes one food item inside a meal: a food id, the portion weight, its nutrient weights and
 * its calories. Meal adds up the nutrient and calorie values of its FoodMeasure items by their raw
 * numbers. Those totals are labelled grams, except milligrams for sodium and kilocalories for
 * calories, so the values stored here are summed as if already in those units.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Energy;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;

import java.io.Serializable;

/**
 * FoodMeasure class
 */
public class FoodMeasure implements Serializable {

	/**
	 * Keeps the serialized form stable; changing the value makes objects serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 8193237431442359704L;
	
	// MeasureID
	protected long id;	
	
	/**
	 * Boxed, so it may be null when the no-argument constructor is used.
	 */
	protected Integer foodId;
	protected Weight weight;
	protected Weight fats;
	protected Weight carbohydrates;
	protected Weight proteins;
	protected Weight sodium;
	protected Weight water;
	protected Weight fibers;
	protected Energy calories;
	
	public FoodMeasure(){
	}
	
	/**
	 * Sets only the food and its portion weight. Every nutrient and the calories stay null, and
	 * Meal's totals skip null values.
	 */
	public FoodMeasure(Integer foodId, Weight weight){
		this.foodId = foodId;
		this.weight = weight;
	}

	/**
	 * Returns 0 until setId is called, because a primitive long defaults to 0.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getFoodId() {
		return foodId;
	}

	public void setFoodId(Integer foodId) {
		this.foodId = foodId;
	}

	public Weight getWeight() {
		return weight;
	}

	public void setWeight(Weight weight) {
		this.weight = weight;
	}

	public Weight getFats() {
		return fats;
	}

	public void setFats(Weight fats) {
		this.fats = fats;
	}

	public Weight getProteins() {
		return proteins;
	}

	public void setProteins(Weight proteins) {
		this.proteins = proteins;
	}

	public Weight getCarbohydrates() {
		return carbohydrates;
	}

	public void setCarbohydrates(Weight carbohydrates) {
		this.carbohydrates = carbohydrates;
	}

	public Weight getFibers() {
		return fibers;
	}

	public void setFibers(Weight fibers) {
		this.fibers = fibers;
	}

	public Energy getCalories() {
		return calories;
	}

	public void setCalories(Energy calories) {
		this.calories = calories;
	}

	public Weight getSodium() {
		return sodium;
	}

	public void setSodium(Weight sodium) {
		this.sodium = sodium;
	}

	public Weight getWater() {
		return water;
	}

	public void setWater(Weight water) {
		this.water = water;
	}
	
    /**
     * Lists the id, food id and every nutrient; fields that were never set print as null.
     */
    @Override
    public String toString() {
        return "FoodMeasure [id=" + id + ", foodId=" + foodId + ", weight=" + weight + ", fats="
                + fats + ", carbohydrates=" + carbohydrates + ", proteins=" + proteins
                + ", sodium=" + sodium + ", water=" + water + ", fibers=" + fibers + ", calories="
                + calories + "]";
    }	
}
