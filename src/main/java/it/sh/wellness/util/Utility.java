/*
 * Static helpers for null and emptiness checks over strings, numbers, arrays, collections,
 * BigDecimal and dates, null-tolerant equality, text lookup through the application-wide
 * resources, and formatting of minute and second counts as clock strings.
 */
package it.sh.wellness.util;

import android.content.res.Resources;

import it.sh.wellness.base.WellnessApplicationContext;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class Utility {

	/**
	 * True only for non-null text that still has characters after trimming; isNotEmpty(String)
	 * gives the same answer.
	 */
	public static boolean hasValue(String val){
		return isNotNull(val) && val.trim().length() > 0;
	}
	
	public static boolean isEmpty(String val){
		return val == null || val.trim().length() <= 0;
	}
	/**
	 * Unlike hasValue, whitespace counts as a value here: "" is false but "  " is true.
	 */
	public static boolean isNotNull(String val){
		return isObjectNotNull(val) && val.length() > 0;
	}
	
	public static boolean isNotEmpty(String val){
		return isNotNull(val) && val.trim().length() > 0;
	}
	
	public static boolean isNotEmpty(Number obj){
		return isObjectNotNull(obj) && obj.toString().trim().length() > 0;
	}
	public static boolean isEmpty(Number obj){
		return obj == null || obj.toString().trim().length() <= 0;
	}

	public static boolean isNotEmptyAndEquals(String obj, String confrontaValore){
		return isNotEmpty(obj) && obj.equalsIgnoreCase(confrontaValore);
	}
	
	public static boolean isNotEmptyAndNotEquals(String obj, String confrontaValore){
		return isNotEmpty(obj) && !obj.equalsIgnoreCase(confrontaValore);
	}
	
	public static boolean isObjectNotNull(Object obj){
		return obj != null;
	}
	
	public static boolean isObjectNull(Object obj){
		return obj == null;
	}
	
	public static boolean isNotEmpty(byte[] ar){
		return ar != null && ar.length > 0;
	}
	
	public static boolean isEmpty(byte[] ar){
		return ar == null || ar.length <= 0;
	}
	
	public static boolean isEmpty(Object[] ar){
		return ar == null || ar.length <= 0;
	}
	
	public static boolean isNotEmpty(Object[] ar){
		return ar != null && ar.length > 0;
	}
	
	public static boolean isEmpty(Set<?> set){
		return set == null || set.size() <= 0;
	}
	
	public static boolean isNotEmpty(List<?> list){
		return list != null && list.size() > 0;
	}
	
	public static boolean isEmpty(List<?> list){
		return list == null || list.size() <= 0;
	}
	
	public static boolean isNotEmpty(Set<?> set){
		return set != null && set.size() > 0;
	}
	
	/**
	 * The BigDecimal and date checks only test for null, so zero or any date counts as non-empty.
	 */
	public static boolean isNotEmpty(BigDecimal bigDecimal){
		return bigDecimal != null;
	}
	
	public static boolean isEmpty(BigDecimal bigDecimal){
		return bigDecimal == null;
	}
	
	public static boolean isNotEmpty(Date data){
		return data != null;
	}
	
	public static boolean isEmpty(Date data){
		return data == null;
	}
	
	public static boolean isNotEmpty(java.util.Date data){
		return data != null;
	}
	
	public static boolean isEmpty(java.util.Date data){
		return data == null;
	}
	
	public static boolean isEmpty(Collection<?> col){
		return col == null || col.size() <= 0;
	}
	
	public static boolean isNotEmpty(Collection<?> col){
		return col != null && col.size() > 0;
	}
	
	/**
	 * Two nulls are equal, and a null never equals a non-null value.
	 */
	public static boolean areEquals(Object obj1, Object obj2){
		return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
	}
	
	/**
	 * Beyond plain equality, null matches any blank string: null and "  " are equal, but "" and "
	 * " are not, since neither is null.
	 */
	public static boolean areEquals(String str1, String str2){
		return areEquals((Object)str1, (Object)str2) || 
			   (str1 == null && isEmpty(str2)) ||
			   (str2 == null && isEmpty(str1));
	}
	
	public static Resources getResources(){
    	return WellnessApplicationContext.getAppContext().getResources();
    }
	
    public static String getTesto(int id, Object ...param){
    	String testo;
    	// With no format arguments the varargs array is empty, so the plain getString is used
    	// instead of the formatting overload.
    	if(isNotEmpty(param)){
    		testo = getResources().getString(id, param);
    	}else{
    		testo = getResources().getString(id);
    	}
    	return testo;
    }
    
    /**
     * Splits minutes into hours and remainder, each padded to two digits: 125 gives 02:05; hours
     * do not wrap, so 1500 gives 25:00.
     */
    public static String minutiToOrario(int totMinuti){
    	StringBuffer testo = new StringBuffer();
	    int ore = totMinuti / 60;
		int minuti = totMinuti % 60;
		
		if(ore < 10){
			testo.append("0");
		}
		testo.append(ore);
		testo.append(":");
		if(minuti < 10){
			testo.append("0");
		}
		testo.append(minuti);
		return testo.toString();
    }
    
    public static String secondiToOrario(int totSecondi) {
        int h = totSecondi/3600;
        int m = (totSecondi % 3600) / 60;
        int s = totSecondi % 60;
        // Only minutes and seconds are zero-padded: 3725 gives h=1, m=2, s=5, printed as 1:02:05.
        return 	String.format( "%d:%02d:%02d",h, m, s );
        
    
    }
    
    }
