/*
 * Criteria carry the Type string that getAll filters them by.
 */
package dradelia.entity.problemelement.entities;

public class Criterion extends ProblemElement {
	public static final String Type = "Criterion";

	public Criterion(String name) {
		super(Type, name);
	}
}
