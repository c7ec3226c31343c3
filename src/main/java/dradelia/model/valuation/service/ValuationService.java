/*
 * Stores valuations in a hash map keyed by record equality. A put with an equal key replaces the
 * earlier value, and an unknown key returns null.
 */
package dradelia.model.valuation.service;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.valuation.Valuation;

import java.util.HashMap;

public class ValuationService implements IValuationService {
	HashMap<ProblemElementKey, Valuation> valuations = new HashMap<ProblemElementKey, Valuation>();

	public void put(ProblemElementKey key, Valuation valuation) {
		valuations.put(key, valuation);
	}

	@Override
	public Valuation getValuationFor(ProblemElementKey key) {
		return valuations.get(key);
	}
}
