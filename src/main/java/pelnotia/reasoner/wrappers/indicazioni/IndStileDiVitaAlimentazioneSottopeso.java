/*
 * Empty subclass of IndStileDiVitaAlimentazioneControlloPeso; everything is inherited from it.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public class IndStileDiVitaAlimentazioneSottopeso extends IndStileDiVitaAlimentazioneControlloPeso {

}
