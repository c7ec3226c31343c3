/*
 * Holds the FlowSort outcome for one alternative: its assigned class name, the per-profile
 * positive and negative flow arrays widened to double, and two totals whose difference is the net
 * flow. Flowsort.Execute builds one per alternative and keeps it in its alternativeFlows map.
 */
package dradelia.method.flowsort.phase.result;

import dradelia.entity.problemelement.entities.Alternative;

import java.util.Arrays;

public class AlternativeFlow {
	Alternative alternative;
	double[] positiveFlows;
	double[] negativeFlows;
	double positiveFlow;
	double negativeFlow;
	String classFlow;

	public AlternativeFlow(Alternative alt, String classFlow, Float[] positiveFlows, Float[] negativeFlows, float[] alternativeFlow) {
		this.alternative = alt;
		this.positiveFlows = Arrays.stream(positiveFlows).mapToDouble(Float::doubleValue).toArray();
		this.negativeFlows = Arrays.stream(negativeFlows).mapToDouble(Float::doubleValue).toArray();
		this.positiveFlow = Arrays.stream(positiveFlows).mapToDouble(Float::doubleValue).sum();
		this.negativeFlow = Arrays.stream(negativeFlows).mapToDouble(Float::doubleValue).sum();
		// The stored totals come from alternativeFlow, index 0 positive and index 1 negative,
		// which Flowsort supplies from getValueAlternative.
		this.positiveFlow = alternativeFlow[0];
		this.negativeFlow = alternativeFlow[1];
		this.classFlow = classFlow;
	}

	public double getPositiveFlow() {
		return this.positiveFlow;
	}

	public double getNegativeFlow() {
		return this.negativeFlow;
	}
	
	public double getNeutralFlow() {
		// Net flow; for example, totals 0.6 and 0.2 give 0.4.
		return this.positiveFlow - this.negativeFlow;
	}

	public String getClassFlow() {
		return this.classFlow;
	}

	public double[] getPositiveFlows() {
		// Returns the field itself, so a caller's changes show up here and in toString.
		return this.positiveFlows;
	}

	public double[] getNegativeFlows() {
		return this.negativeFlows;
	}

	public Alternative getAlternative() {
		return this.alternative;
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(alternative.getName()).append(" +").append(positiveFlow).append(" -").append(negativeFlow).append(" =").append(this.getNeutralFlow()).append("\n")
			.append(Arrays.toString(positiveFlows)).append("\n")
			.append(Arrays.toString(negativeFlows));
		return sb.toString();
	}
}
