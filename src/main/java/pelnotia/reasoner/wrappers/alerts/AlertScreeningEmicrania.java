/*
 * Alert subtype with no state of its own; both constructors defer to Alert's.
 */
package pelnotia.reasoner.wrappers.alerts;

import java.util.Date;

public class AlertScreeningEmicrania extends Alert {
	
	public AlertScreeningEmicrania(){
		
	}
	
	public AlertScreeningEmicrania(Date data,Float valore, String desc){
		 super(data,valore,desc);
	}	
}
