package na.icar.cnr.microdss.reasoner.rulesys;

/**
 * A clause of a rule's body or head: a TriplePattern or a Functor.
 */
public interface ClauseEntry {
}
