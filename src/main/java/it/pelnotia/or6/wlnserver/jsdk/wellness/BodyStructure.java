/*
 * Sixteen body-structure categories held by BodyEvaluation; reordering them changes their ordinal
 * values.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public enum BodyStructure {
	
	BALANCED,
	SARCOPENIC_OBESE,
	TOWARDS_SARCOPENIC_OBESE,
	OBESE,
	FAT,
	TOWARDS_SUMO,
	SUMO,
	FAT_ATHLETE,
	ATHLETE,
	TOWARDS_MUSCLE_HYPERTROPHY,
	MUSCLE_HYPERTROPHY,
	LEAN,
	TOWARDS_ENERGY_DEFICIENCY,
	ENERGY_DEFICIENCY,
	SARCOPENIC_ELDERLY,
	IPOTROFY;
	
}
