/*
 * Empty subclass of IndStileDiVitaAlimentazioneSovrappeso; everything is inherited from it.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public class IndStileDiVitaAlimentazioneFortementeSovrappeso extends IndStileDiVitaAlimentazioneSovrappeso {

}
