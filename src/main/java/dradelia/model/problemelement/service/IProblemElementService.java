package dradelia.model.problemelement.service;

import dradelia.entity.problemelement.entities.ProblemElement;

public interface IProblemElementService {

	/**
	 * The elements of the type, in the order they were added.
	 */
	ProblemElement[] getAll(String type);
}
