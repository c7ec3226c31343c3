/*
 * Loads a problem from a properties file into the element, valuation and profile services, lets
 * Guice build the FlowSort result phase over them, hands it the numeric parameters and runs it.
 * main then prints the global flows as a table and the class of each alternative. run returns the
 * finished phase, which both main and the tests read. Elements must be loaded before profiles and
 * valuations, because those are keyed by the element objects just created.
 */
package dradelia;

import com.google.inject.Guice;
import com.google.inject.Injector;

import dradelia.entity.ahpsort.profileassignment.ProfileAssignment;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElementHelper;
import dradelia.entity.problemelement.entities.SortingClass;
import dradelia.entity.problemelement.entities.SortingProfile;
import dradelia.method.flowsort.phase.result.AlternativeFlow;
import dradelia.method.flowsort.phase.result.FlowSortResult;
import dradelia.method.flowsort.phase.result.Flowsort;
import dradelia.model.ahpsort.profileassignment.service.IProfileAssignmentService;
import dradelia.model.ahpsort.profileassignment.service.ProfileAssignmentService;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.problemelement.service.ProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.model.valuation.service.ValuationService;
import dradelia.valuation.numeric.real.RealValuation;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

/**
 * Runs the FlowSort result phase on a problem file and prints its flows and classes.
 */
public class Main {

	public static void main(String[] args) throws IOException {
		// Exactly one argument, the path of the problem file, is accepted; anything else prints
		// the usage line and exits with status 1.
		if (args.length != 1) {
			System.out.println("Usage: Main <problem.properties>");
			System.exit(1);
		}
		FlowSortResult phase = run(args[0]);
		// run has already called cargarDatos, so the Flowsort is read back here under the key
		// flowsort.
		Flowsort flowsort = phase.importData(new String[]{"flowsort"});
		System.out.println(phase.getName());
		System.out.printf("%-14s", "");
		for (String name : phase.getAlternativesNames())
			System.out.printf("%10s", name);
		System.out.println();
		String[] rows = phase.getRowHeaderFlowSort();
		// Each header gets one printed row, with one column per global flow array. The first two
		// rows show that array's first and second entries and later rows their difference, so {1,
		// 0} prints 1.0000, 0.0000 and 1.0000.
		for (int row = 0; row < rows.length; row++) {
			System.out.printf("%-14s", rows[row]);
			for (float[] value : flowsort.getGlobalFLow())
				System.out.printf("%10.4f", row < 2 ? value[row] : value[0] - value[1]);
			System.out.println();
		}
		for (Alternative a : phase.getAlternatives()) {
			AlternativeFlow flow = flowsort.getFlow(a);
			System.out.println(flow);
			System.out.println("Class: " + flow.getClassFlow());
		}
	}

	/**
	 * Fills the services from the file, creates the phase through the injector, hands it the
	 * FlowSort parameters and runs it.
	 */
	public static FlowSortResult run(String file) throws IOException {
		Properties problem = new Properties();
		try (Reader in = Files.newBufferedReader(Path.of(file))) {
			problem.load(in);
		}
		ProblemElementService problemService = new ProblemElementService();
		// Elements are added before any getAll call, and getAll keeps the order they were added
		// in, so criterions[i] below is the i-th name listed under criteria.
		for (String name : list(problem, "alternatives"))
			problemService.add(new Alternative(name));
		for (String name : list(problem, "criteria"))
			problemService.add(new Criterion(name));
		for (String name : list(problem, "experts"))
			problemService.add(new Expert(name));
		for (String name : list(problem, "classes"))
			problemService.add(new SortingClass(name));
		Criterion[] criterions = ProblemElementHelper.asCriterions(problemService.getAll(Criterion.Type));
		Alternative[] alternatives = ProblemElementHelper.asAlternatives(problemService.getAll(Alternative.Type));
		ValuationService valuationService = new ValuationService();
		ProfileAssignmentService assignmentService = new ProfileAssignmentService();
		for (Expert expert : ProblemElementHelper.asExperts(problemService.getAll(Expert.Type))) {
			for (Criterion criterion : criterions) {
				// Profiles come from a key of the form profiles.<expert>.<criterion>, and each
				// entry is parsed as a double in the order written.
				String[] profiles = list(problem, "profiles." + expert.getName() + "." + criterion.getName());
				assignmentService.put(expert, criterion, new ProfileAssignment(Arrays.stream(profiles)
					.map(v -> new SortingProfile(Double.parseDouble(v))).collect(Collectors.toList())));
			}
			for (Alternative alternative : alternatives) {
				String[] values = list(problem, "valuations." + expert.getName() + "." + alternative.getName());
				// Each valuations.<expert>.<alternative> list gives one value per criterion, in
				// criteria order. A shorter list throws ArrayIndexOutOfBoundsException, and extra
				// values are ignored.
				for (int i = 0; i < criterions.length; i++)
					valuationService.put(new ProblemElementKey(expert, alternative, criterions[i]), new RealValuation(Double.parseDouble(values[i])));
			}
		}
		// Guice supplies these instances wherever the phase it builds asks for one of the four
		// interfaces; IDomainService gets an empty anonymous implementation.
		Injector injector = Guice.createInjector(binder -> {
			binder.bind(IProblemElementService.class).toInstance(problemService);
			binder.bind(IValuationService.class).toInstance(valuationService);
			binder.bind(IProfileAssignmentService.class).toInstance(assignmentService);
			binder.bind(IDomainService.class).toInstance(new IDomainService() {});
		});
		FlowSortResult phase = injector.getInstance(FlowSortResult.class);
		// Each parameter is one comma separated list in the file. These four keys are parsed to
		// floats and the two below to ints. All six are exported with overwrite on, so a second
		// run replaces the values of the first.
		for (String key : new String[]{"arrayP", "arrayQ", "arrayS", "arrayWeights"}) {
			String[] values = list(problem, key);
			float[] array = new float[values.length];
			for (int i = 0; i < values.length; i++)
				array[i] = Float.parseFloat(values[i]);
			phase.exportData(key, array, true);
		}
		for (String key : new String[]{"arrayMinMax", "arrayTypeFunc"})
			phase.exportData(key, Arrays.stream(list(problem, key)).mapToInt(Integer::parseInt).toArray(), true);
		// Runs only after all six parameters have been exported.
		phase.cargarDatos();
		return phase;
	}

	private static String[] list(Properties problem, String key) {
		// Splits on commas along with any whitespace around them. A missing key makes getProperty
		// return null and trim throw NullPointerException.
		return problem.getProperty(key).trim().split("\\s*,\\s*");
	}
}
