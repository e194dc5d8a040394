/*
 * Plain data holder for one food item: identifiers, names and a nutrient profile, with a getter
 * and setter for every field and a toString that prints them all.
 */
package it.pelnotia.or6.wlnserver.jsdk.food;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Energy;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;

/**
 * Declared final, so it cannot be subclassed, but instances stay mutable through the setters.
 */
public final class Food {

	/**
	 * The numeric ids stay 0 when never set, since int fields default to zero.
	 */
	private int id;
	
	private String name;
	
	private String enName;
	
	private String synonym;
	
	/**
	 * Refers to a category by number only; no category object is held here.
	 */
	private int categoryId;
	
	/**
	 * Energy content is an Energy value while every other nutrient is a Weight; any of them may be
	 * null when absent, and toString then prints "null" for it.
	 */
	private Energy kcal;
	
	private Weight protein;
	
	private Weight fat;
	
	private Weight carbohydrates;
	
	private Weight colhesterol;
	
	private Weight fiber;
	
	private Weight alchool;
	
	private Weight water;
	
	private Weight sodium;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getSynonym() {
		return synonym;
	}

	public void setSynonym(String synonym) {
		this.synonym = synonym;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public Energy getKcal() {
		return kcal;
	}

	public void setKcal(Energy kcal) {
		this.kcal = kcal;
	}

	public Weight getProtein() {
		return protein;
	}

	public void setProtein(Weight protein) {
		this.protein = protein;
	}

	public Weight getFat() {
		return fat;
	}

	public void setFat(Weight fat) {
		this.fat = fat;
	}

	public Weight getCarbohydrates() {
		return carbohydrates;
	}

	public void setCarbohydrates(Weight carbohydrates) {
		this.carbohydrates = carbohydrates;
	}

	public Weight getColhesterol() {
		return colhesterol;
	}

	public void setColhesterol(Weight colhesterol) {
		this.colhesterol = colhesterol;
	}

	public Weight getFiber() {
		return fiber;
	}

	public void setFiber(Weight fiber) {
		this.fiber = fiber;
	}

	public Weight getAlchool() {
		return alchool;
	}

	public void setAlchool(Weight alchool) {
		this.alchool = alchool;
	}

	public Weight getWater() {
		return water;
	}

	public void setWater(Weight water) {
		this.water = water;
	}

	public Weight getSodium() {
		return sodium;
	}

	public void setSodium(Weight sodium) {
		this.sodium = sodium;
	}

	@Override
	public String toString() {
		// The nutrient values print through the toString of Energy and Weight.
		return "Food [id=" + id + ", name=" + name + ", enName=" + enName
				+ ", synonym=" + synonym + ", categoryId=" + categoryId
				+ ", kcal=" + kcal + ", protein=" + protein + ", fat=" + fat
				+ ", carbohydrates=" + carbohydrates + ", colhesterol="
				+ colhesterol + ", fiber=" + fiber + ", alchool=" + alchool
				+ ", water=" + water + ", sodium=" + sodium + "]";
	}
}
