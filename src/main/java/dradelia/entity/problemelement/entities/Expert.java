/*
 * Experts carry the Type string that getAll filters them by.
 */
package dradelia.entity.problemelement.entities;

public class Expert extends ProblemElement {
	public static final String Type = "Expert";

	public Expert(String name) {
		super(Type, name);
	}
}
