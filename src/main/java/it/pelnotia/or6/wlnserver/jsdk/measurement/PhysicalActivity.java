/*
 * Records one session of physical activity as a measure of type PHYSICAL_ACTIVITY. It holds a
 * duration, a sport kind and the average calories spent, and every field stays null until it is
 * set.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Energy;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Time;

/**
 * PhysicalActivity Class
 */
public final class PhysicalActivity extends AbstractMeasure{
    
	private Time duration;
	private SportType physicalActivityType;
	/**
	 * Stored as an Energy value, which carries its own unit.
	 */
	private Energy avgCaloriesSpent;
	
	public PhysicalActivity() {
		super();
	}

	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.PHYSICAL_ACTIVITY;
	}
    
	public Time getDuration() {
		return duration;
	}

	public void setDuration(Time duration) {
		this.duration = duration;
	}
	
	public SportType getPhysicalActivityType() {
		return physicalActivityType;
	}

	/**
	 * The parameter is named type, but it sets physicalActivityType.
	 */
	public void setPhysicalActivityType(SportType type) {
		this.physicalActivityType = type;
	}

	public Energy getAvgCaloriesSpent() {
		return avgCaloriesSpent;
	}

	public void setAvgCaloriesSpent(Energy avgCaloriesSpent) {
		this.avgCaloriesSpent = avgCaloriesSpent;
	}

    @Override
    public String toString() {
        // Prints the three activity fields, then the inherited measure getters.
        return "PhysicalActivity [duration=" + duration + ", physicalActivityType="
                + physicalActivityType + ", avgCaloriesSpent=" + avgCaloriesSpent + ", getId()="
                + getId() + ", getMeasureDate()=" + getMeasureDate() + ", getSource()="
                + getSource() + ", getSourceType()=" + getSourceType() + ", getMeasureType()="
                + getMeasureType() + ", getLatitude()=" + getLatitude() + ", getLongitude()="
                + getLongitude() + ", getInvalidationDate()=" + getInvalidationDate() + "]";
    }
    
    
}
