package na.icar.cnr.microdss.reasoner.rulesys;

/**
 * The context a builtin is called in.
 */
public interface RuleContext {
}
