/*
 * Turns arrays returned by getAll into typed arrays by copying them. An element of another type
 * makes Arrays.copyOf throw ArrayStoreException.
 */
package dradelia.entity.problemelement.entities;

import java.util.Arrays;

public class ProblemElementHelper {

	public static Alternative[] asAlternatives(ProblemElement[] elements) {
		return Arrays.copyOf(elements, elements.length, Alternative[].class);
	}

	public static Criterion[] asCriterions(ProblemElement[] elements) {
		return Arrays.copyOf(elements, elements.length, Criterion[].class);
	}

	public static Expert[] asExperts(ProblemElement[] elements) {
		return Arrays.copyOf(elements, elements.length, Expert[].class);
	}
}
