package dradelia.entity.problemelement;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;

/**
 * What a valuation is looked up by: the expert's valuation of an alternative on a criterion.
 */
public record ProblemElementKey(Expert expert, Alternative alternative, Criterion criterion) {
}
