/*
 * Advice indication that is also typed IndAlimentare; both constructors only delegate to
 * IndConsiglio.
 */
package pelnotia.reasoner.wrappers.indicazioni;

import java.util.Date;

public class IndAlimConsiglio extends IndConsiglio implements IndAlimentare {

	public IndAlimConsiglio(){
		super();
	}
	
	public IndAlimConsiglio(Date data, Float valoreNumerico, String descrizione){
		super(data, valoreNumerico,descrizione);

	}
	
}
