package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.util.Iterator;

/**
 * A validity report, made of error and warning reports.
 */
public interface ValidityReport {
	
	/**
	 * Each item is a Report; an error or warning can be told apart with Report.isError().
	 */
	public Iterator getReports();	
	
	/**
	 * the graph is totally valid, no inconsistences and no warnings.
	 */
	public boolean isClean();
	
	public boolean isValid();
		
	/**
	 * One error or warning entry; its fields are public, so the getters return whatever was last
	 * assigned.
	 */
	public class Report {
		
		public boolean isError = false;
		public String type = null;
		public String description = null;
		public Object extension = null;
	
		public Report ( boolean isError, String type, String description )
		{
			// Reports built this way carry no extension, so getExtension returns null.
			this ( isError, type, description, null );
		}

		public Report ( boolean isError, String type, String description, Object extension )
		{
			this.isError = isError;
			this.type = type;
			this.description = description;
			this.extension = extension;
		}
		
		public String getDescription ( )
		{
			return description;
		}
		
		public Object getExtension ( )
		{
			return extension;
		}
		
		/**
		 * is this an error ?
		 */
		public boolean isError ( )
		{
			return isError;
		}
		
		/**
		 * get the type of the report.
		 */
		public String getType ( )
		{
			return type;
		}
		
		@Override
		public String toString ( )
		{
			// A warning of type "x" reads "Warning (x): " followed by the description; a null type
			// or description prints as "null".
			return (( isError?"Error (" : "Warning (") ) + type + "): " + description;
		}
	}	
	
}
