/*
 * Pairs two EnergyRate values, the daily energy expenditure and the basal metabolic rate, in a
 * mutable holder whose fields stay null until set.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.EnergyRate;

public class CaloriesIndexes {

	/**
	 * Units come from the EnergyRate type, not from this class.
	 */
	private EnergyRate dailyEnergyExpenditure;
	private EnergyRate basalMetabolicRate;

	public EnergyRate getDailyEnergyExpenditure() {
		return dailyEnergyExpenditure;
	}

	public void setDailyEnergyExpenditure(EnergyRate dailyEnergyExpenditure) {
		this.dailyEnergyExpenditure = dailyEnergyExpenditure;
	}

	public EnergyRate getBasalMetabolicRate() {
		return basalMetabolicRate;
	}

	public void setBasalMetabolicRate(EnergyRate basalMetabolicRate) {
		this.basalMetabolicRate = basalMetabolicRate;
	}

	@Override
	public String toString() {
		return "CaloriesIndexes [dailyEnergyExpenditure=" + dailyEnergyExpenditure + ", basalMetabolicRate=" + basalMetabolicRate + "]";
	}

}
