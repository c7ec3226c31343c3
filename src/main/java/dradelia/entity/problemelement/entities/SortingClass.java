/*
 * Sorting classes carry the Type string that getAll filters them by.
 */
package dradelia.entity.problemelement.entities;

public class SortingClass extends ProblemElement {
	public static final String Type = "SortingClass";

	public SortingClass(String name) {
		super(Type, name);
	}
}
