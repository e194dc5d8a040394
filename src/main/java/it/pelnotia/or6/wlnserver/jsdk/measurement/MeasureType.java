/*
 * Names the kinds of measure; each measure subclass reports one of these constants as its type.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * MeasureType enumeration
 */
public enum MeasureType{
	MEAL, DM2RISK, ANTROPOMETRIC, SLEEP, PHYSICAL_ACTIVITY, VOICE, HEADACHE; 
    
    /**
     * Matches constant names ignoring case, so "sleep" gives true; null or an unknown name gives
     * false.
     */
    public static Boolean containsMeasureType(String measureType){
        for(MeasureType type : MeasureType.values()){
            if(type.toString().equalsIgnoreCase(measureType)){
                return true;
            }
        }
        return false;
    }
}
