/*
 * Looks up the valuation stored for one key of expert, alternative and criterion.
 */
package dradelia.model.valuation.service;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.valuation.Valuation;

public interface IValuationService {

	Valuation getValuationFor(ProblemElementKey key);
}
