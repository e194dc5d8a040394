/*
 * Records one night's sleep as a measure of type SLEEP, using three Time values: REM time, total
 * sleep and time in bed. Nothing here checks how these three relate to each other, such as REM
 * fitting inside total sleep.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Time;

/**
 * Sleep Class
 */
public final class Sleep extends AbstractMeasure{
	
	private Time rem;
	private Time totalSleep;
	private Time timeInBed;
	
	public Sleep() {
		super();
	}

	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.SLEEP;
	}
	
	public Time getRem() {
		return rem;
	}

	public void setRem(Time rem) {
		this.rem = rem;
	}

	public Time getTotalSleep() {
		return totalSleep;
	}

	public void setTotalSleep(Time totalSleep) {
		this.totalSleep = totalSleep;
	}

	public Time getTimeInBed() {
		return timeInBed;
	}

	public void setTimeInBed(Time timeInBed) {
		this.timeInBed = timeInBed;
	}

    @Override
    public String toString() {
        // Prints the three sleep times, then the inherited measure getters.
        return "Sleep [rem=" + rem + ", totalSleep=" + totalSleep + ", timeInBed=" + timeInBed
                + ", getId()=" + getId() + ", getMeasureDate()=" + getMeasureDate()
                + ", getSource()=" + getSource() + ", getSourceType()=" + getSourceType()
                + ", getMeasureType()=" + getMeasureType() + ", getLatitude()=" + getLatitude()
                + ", getLongitude()=" + getLongitude() + ", getInvalidationDate()="
                + getInvalidationDate() + "]";
    }         
}
