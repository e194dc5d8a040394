/*
 * Declares no methods, so implementing it only tags a type.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public interface IndAlimentare  {

}
