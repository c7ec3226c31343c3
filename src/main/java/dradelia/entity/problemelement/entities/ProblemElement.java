package dradelia.entity.problemelement.entities;

/**
 * A named element of a problem. Its type is the one that IProblemElementService.getAll takes.
 */
public abstract class ProblemElement {
	String type;
	String name;

	protected ProblemElement(String type, String name) {
		this.type = type;
		this.name = name;
	}

	public String getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}
}
