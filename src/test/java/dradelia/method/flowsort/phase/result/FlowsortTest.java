/*
 * Drives Flowsort directly, without the injector or the file loader. execute builds the two
 * HashMatrix inputs from per-criterion profile rows and per-alternative value rows, then runs
 * Execute. assertDegrees isolates one preference function using a single criterion and profile.
 * assertClasses sorts alternatives into Bad, Medium and Good over two criteria.
 */
package dradelia.method.flowsort.phase.result;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.SortingClass;
import dradelia.helper.data.HashMatrix;

import org.junit.Test;

public class FlowsortTest {

	/**
	 * profiles[c] are criterion c's profiles; values[a] are alternative a's values, one per criterion.
	 */
	private static Flowsort execute(SortingClass[] classes, float[][] profiles, float[][] values, int[] types, float[] p, float[] q, float[] s, float[] weights) {
		Criterion[] criterions = new Criterion[profiles.length];
		Alternative[] alternatives = new Alternative[values.length];
		HashMatrix<Criterion, Integer, Float> limitMatrix = new HashMatrix<Criterion, Integer, Float>();
		HashMatrix<Alternative, Criterion, Float> initMatrix = new HashMatrix<Alternative, Criterion, Float>();
		// Criteria are created first so that each alternative's row reuses the same Criterion
		// objects as keys, since elements match only by identity.
		for (int c = 0; c < profiles.length; c++) {
			criterions[c] = new Criterion("C" + c);
			for (int k = 0; k < profiles[c].length; k++)
				limitMatrix.put(criterions[c], k, profiles[c][k]);
		}
		for (int a = 0; a < values.length; a++) {
			alternatives[a] = new Alternative("A" + a);
			for (int c = 0; c < profiles.length; c++)
				initMatrix.put(alternatives[a], criterions[c], values[a][c]);
		}
		// The last argument is true when there is one profile per class, as with the three central
		// profiles, and false when there is one more profile than classes, as with the four
		// limits.
		Flowsort flowsort = new Flowsort(alternatives, criterions, classes, classes.length == profiles[0].length);
		// The array after weights is all zeros. It and types, p, q and s each hold one entry per
		// criterion.
		flowsort.Execute(initMatrix, limitMatrix, weights, new int[types.length], types, p, q, s);
		return flowsort;
	}

	/**
	 * One criterion with one profile at 0 (q = 1, p = 2, s = 1): an alternative's positive value
	 * is the degree of its own value d.
	 */
	private static void assertDegrees(int type, float[] d, float... expected) {
		float[][] values = new float[d.length][];
		for (int a = 0; a < d.length; a++)
			values[a] = new float[]{d[a]};
		// Arguments come in the order p, q, s, weights, so p = 2, q = 1, s = 1 and the weight is
		// 1.
		Flowsort flowsort = execute(new SortingClass[]{new SortingClass("Only")}, new float[][]{{0}}, values,
			new int[]{type}, new float[]{2}, new float[]{1}, new float[]{1}, new float[]{1});
		// Only the first entry of each alternative's value array is checked, within 1e-6.
		for (int a = 0; a < d.length; a++)
			assertEquals("type " + type + ", d " + d[a], expected[a], flowsort.getValueAlternative(flowsort.alternatives[a])[0], 1e-6f);
	}

	@Test
	public void preferenceFunctionsOnEitherSideOfTheirThresholds() {
		// Each call pairs values d with expected degrees. For type 3, d = 1 gives 1 / 2 = 0.5. For
		// types 4 and 5, d = 1.5 sits halfway between q = 1 and p = 2 and gives 0.5. For type 6, d
		// = 1 gives 1 - exp(-0.5).
		assertDegrees(1, new float[]{0, 0.5f}, 0, 1);
		assertDegrees(2, new float[]{1, 1.5f}, 0, 1);
		assertDegrees(3, new float[]{0, 1, 3}, 0, 0.5f, 1);
		assertDegrees(4, new float[]{1, 1.5f, 3}, 0, 0.5f, 1);
		assertDegrees(5, new float[]{1, 1.5f, 3}, 0, 0.5f, 1);
		assertDegrees(6, new float[]{0, 1}, 0, 1 - (float) Math.exp(-0.5));
		assertDegrees(7, new float[]{1}, -1);
	}

	private static void assertClasses(float[][] profiles, float[][] values, String... expected) {
		SortingClass[] classes = {new SortingClass("Bad"), new SortingClass("Medium"), new SortingClass("Good")};
		// Criterion 0 uses type 3 with p = 30, and criterion 1 uses type 5 with q = 1 and p = 3.
		// Both have weight 0.5, and the class names run from worst to best.
		Flowsort flowsort = execute(classes, profiles, values,
			new int[]{3, 5}, new float[]{30, 3}, new float[]{5, 1}, new float[]{10, 1}, new float[]{0.5f, 0.5f});
		for (int a = 0; a < values.length; a++)
			assertEquals(expected[a], flowsort.getFlow(flowsort.alternatives[a]).getClassFlow());
	}

	@Test
	public void centralProfilesSortByTheMeanOfNeighbouringFlows() {
		// Profiles are listed best first, while classes run from Bad to Good. Values equal to the
		// middle profiles are expected in Medium, values equal to the lowest in Bad, and values
		// above the highest in Good.
		assertClasses(new float[][]{{85, 55, 20}, {8.5f, 5.5f, 2}}, new float[][]{{55, 5.5f}, {20, 2}, {100, 10}},
			"Medium", "Bad", "Good");
	}

	@Test
	public void limitingProfilesSortUpToTheirBounds() {
		// Four limits from 100 down to 0 bound three classes. The alternative at 70 and 8 is
		// expected in Good, and the one at 0 and 0 in Bad.
		assertClasses(new float[][]{{100, 70, 40, 0}, {10, 7, 4, 0}}, new float[][]{{70, 8}, {0, 0}},
			"Good", "Bad");
	}

	@Test
	public void globalFlowsHoldEachAlternativesValuesInOrder() {
		// With profile 0 and a type 1 function, the alternative at -1 expects flows {0, 1} and the
		// one at 1 expects {1, 0}, one row per alternative in creation order.
		Flowsort flowsort = execute(new SortingClass[]{new SortingClass("Only")}, new float[][]{{0}}, new float[][]{{-1}, {1}},
			new int[]{1}, new float[]{2}, new float[]{1}, new float[]{1}, new float[]{1});
		assertArrayEquals(new float[][]{{0, 1}, {1, 0}}, flowsort.getGlobalFLow());
	}
}
