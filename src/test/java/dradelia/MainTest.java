/*
 * Runs the whole loader and phase on the example problem file, read relative to the working
 * directory. It checks the class each alternative is sorted into, in the order the alternatives
 * are listed in that file.
 */
package dradelia;

import static org.junit.Assert.assertArrayEquals;

import dradelia.method.flowsort.phase.result.FlowSortResult;
import dradelia.method.flowsort.phase.result.Flowsort;

import java.util.Arrays;

import org.junit.Test;

public class MainTest {

	@Test
	public void sortsTheExampleIntoItsClasses() throws Exception {
		FlowSortResult phase = Main.run("examples/problem.properties");
		Flowsort flowsort = phase.importData(new String[]{"flowsort"});
		String[] classes = Arrays.stream(phase.getAlternatives()).map(a -> flowsort.getFlow(a).getClassFlow()).toArray(String[]::new);
		assertArrayEquals(new String[]{"Good", "Medium", "Bad", "Medium", "Good"}, classes);
	}
}
