/*
 * Empty subclass of IndStileDiVitaConsiglio; all state and behavior are inherited.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public class IndStileDiVitaAlimentazione extends IndStileDiVitaConsiglio {

}
