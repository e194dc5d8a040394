/*
 * Declares no members; the Alimentazione, Fumo and Voce classes extend it.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public class IndDisfonieStileDiVitaConsiglio extends IndStileDiVitaConsiglio {

}
