/*
 * Adds no members of its own; the inherited toRDFStatements types each instance with this class's
 * simple name.
 */
package pelnotia.reasoner.wrappers.fattoreemicrania;

public class FattoreAmbientale extends FattoreScatenanteEmicrania{

}
