/*
 * Empty subclass of IndStileDiVitaAlimentazione; all state and behavior are inherited.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public class IndStileDiVitaAlimentazioneAddolcimento extends IndStileDiVitaAlimentazione {

}
