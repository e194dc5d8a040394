package na.icar.cnr.microdss.reasoner;

import it.welletor.elet.contextaddict.microjena.graph.Triple;

/**
 * A fact of the working memory with the id that orders it among the others.
 */
public class WorkingMemoryElement {

	public Triple triple;
	private int id;

	public WorkingMemoryElement(int id, Triple t) {
		this.id = id;
		this.triple = t;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String toString() {
		return id + ": " + triple;
	}
}
