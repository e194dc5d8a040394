package pelnotia.reasoner.wrappers.indicazioni;

/**
 * A subtype only. It adds nothing to IndConsiglio.
 */
public class IndStileDiVitaConsiglio extends IndConsiglio {

}
