/*
 * Groups the foods eaten on one occasion into a measure of type MEAL. Each nutrient getter walks
 * the current food list and adds the raw values, skipping any food whose value for that nutrient
 * is null. It then wraps the sum in a fixed unit: grams for most nutrients, milligrams for sodium
 * and kilocalories for calories. The totals are computed again on every call from whatever list is
 * held, so they reflect the latest addFood or setFoods.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Energy;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.EnergyUOM;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.WeightUOM;

import java.util.ArrayList;
import java.util.List;

/**
 * Meal class
 */
public final class Meal extends AbstractMeasure{

	private MealType type;
	/**
	 * Both constructors set this to an empty list. setFoods replaces the list itself, and getFoods
	 * returns the held list without copying it, so callers share it.
	 */
	private List<FoodMeasure> foods;
	
	public Meal(){
		this.foods = new ArrayList<FoodMeasure>();
	}
	
	public Meal(MealType type){
		// Runs the no-argument constructor first so the food list exists before the type is
		// stored.
		this();
		this.type = type;
	}
	
	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.MEAL;
	}
	
	public MealType getType() {
		return type;
	}

	public void setType(MealType type) {
		this.type = type;
	}

	public List<FoodMeasure> getFoods() {
		return foods;
	}

	public void setFoods(List<FoodMeasure> foods) {
		this.foods = foods;
	}
	
	public void addFood(FoodMeasure food){
		this.foods.add(food);
	}
	
	/**
	 * Adds raw values with no unit conversion and labels the total in grams, e.g. 10 and 5 give 15
	 * g. An empty list gives 0; a food with null fats is skipped.
	 */
	public Weight getFats(){
		Double fats = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getFats() != null){
				fats += measuredFood.getFats().getValue();
			}
		}
		
		return new Weight(fats, WeightUOM.GRAM);
	}

	public Weight getProteins() {
		// Sums like getFats: for example, 12 and 8 give 20 g, and an empty list gives 0 g.
		Double proteins = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getProteins() != null){
				proteins += measuredFood.getProteins().getValue();
			}
		}
		
		return new Weight(proteins, WeightUOM.GRAM);
	}

	public Weight getCarbohydrates() {
		Double carbohydrates = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getCarbohydrates() != null){
				carbohydrates += measuredFood.getCarbohydrates().getValue();
			}
		}
		
		return new Weight(carbohydrates, WeightUOM.GRAM);
	}

	public Weight getFibers() {
		Double fibers = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getFibers() != null){
				fibers += measuredFood.getFibers().getValue();
			}
		}
		
		return new Weight(fibers, WeightUOM.GRAM);
	}

	public Energy getCalories() {
		// Summed as kilocalories; for example, 250 and 150 give 400 kcal.
		Double calories = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getCalories() != null){
				calories += measuredFood.getCalories().getValue();
			}
		}
		
		return new Energy(calories, EnergyUOM.KILOCALORIE);
	}

	public Weight getSodium() {
		// Labelled in milligrams, unlike the other totals; for example, 200 and 300 give 500 mg.
		Double sodium = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getSodium() != null){
				sodium += measuredFood.getSodium().getValue();
			}
		}
		
		return new Weight(sodium, WeightUOM.MILLIGRAM);
	}

	public Weight getWater() {
		Double water = 0d;
		for(FoodMeasure measuredFood: this.getFoods()){
			if(measuredFood.getWater() != null){
				water += measuredFood.getWater().getValue();
			}
		}
		
		return new Weight(water, WeightUOM.GRAM);
	}
	
    @Override
    public String toString() {
        // Prints each food through FoodMeasure.toString, then the inherited measure fields.
        return "Meal [type=" + type + ", foods=" + foods + ", getId()=" + getId()
                + ", getMeasureDate()=" + getMeasureDate() + ", getSource()=" + getSource()
                + ", getSourceType()=" + getSourceType() + ", getMeasureType()=" + getMeasureType()
                + ", getLatitude()=" + getLatitude() + ", getLongitude()=" + getLongitude()
                + ", getInvalidationDate()=" + getInvalidationDate() + "]";
    }
}
