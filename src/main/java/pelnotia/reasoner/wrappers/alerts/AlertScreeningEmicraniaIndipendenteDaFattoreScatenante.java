/*
 * Specialisation of AlertScreeningEmicrania that adds nothing; its two constructors only forward
 * to the parent constructors.
 */
package pelnotia.reasoner.wrappers.alerts;

import java.util.Date;

public class AlertScreeningEmicraniaIndipendenteDaFattoreScatenante extends AlertScreeningEmicrania {
	
	public AlertScreeningEmicraniaIndipendenteDaFattoreScatenante(){
		
	}
	
	public AlertScreeningEmicraniaIndipendenteDaFattoreScatenante(Date data,Float valore, String desc){
		 super(data,valore,desc);
	}	
}
