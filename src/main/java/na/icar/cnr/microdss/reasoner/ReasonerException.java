package na.icar.cnr.microdss.reasoner;

/**
 * Raised when a reasoner can't carry out a request.
 */
public class ReasonerException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReasonerException(String message) {
		super(message);
	}
}
