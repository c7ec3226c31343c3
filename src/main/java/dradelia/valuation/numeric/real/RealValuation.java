/*
 * A valuation holding one real number, as Main parses it from the problem file.
 */
package dradelia.valuation.numeric.real;

import dradelia.entity.valuation.Valuation;

public class RealValuation extends Valuation {
	double value;

	public RealValuation(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}
