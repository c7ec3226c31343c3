/*
 * Alternatives carry the Type string that getAll filters them by.
 */
package dradelia.entity.problemelement.entities;

public class Alternative extends ProblemElement {
	public static final String Type = "Alternative";

	public Alternative(String name) {
		super(Type, name);
	}
}
