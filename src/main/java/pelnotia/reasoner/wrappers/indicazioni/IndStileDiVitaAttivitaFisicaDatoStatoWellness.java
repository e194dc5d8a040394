package pelnotia.reasoner.wrappers.indicazioni;

/**
 * A subtype only. It adds nothing to IndAttivitaFisica.
 */
public class IndStileDiVitaAttivitaFisicaDatoStatoWellness extends IndAttivitaFisica {

}
