/*
 * Empty interface with no methods, usable only as a marker type.
 */
package pelnotia.reasoner.wrappers.indicazioni;

public interface IndMisurabile {
	
}
