/*
 * Specialisation of AlertScreeningEmicrania with no state of its own; both constructors only pass
 * their arguments up the chain.
 */
package pelnotia.reasoner.wrappers.alerts;

import java.util.Date;

public class AlertScreeningEmicraniaDipendenteDaFattoreScatenante extends AlertScreeningEmicrania {
	
	public AlertScreeningEmicraniaDipendenteDaFattoreScatenante(){
		
	}
	
	public AlertScreeningEmicraniaDipendenteDaFattoreScatenante(Date data,Float valore, String desc){
		super(data,valore,desc);
	}	
}
