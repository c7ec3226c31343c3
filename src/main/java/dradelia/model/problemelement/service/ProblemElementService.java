/*
 * Keeps every added element, duplicates included, in one list. getAll filters that list by type
 * string, so elements of each type come back in the order they were added.
 */
package dradelia.model.problemelement.service;

import dradelia.entity.problemelement.entities.ProblemElement;

import java.util.ArrayList;
import java.util.List;

public class ProblemElementService implements IProblemElementService {
	List<ProblemElement> elements = new ArrayList<ProblemElement>();

	public void add(ProblemElement element) {
		elements.add(element);
	}

	@Override
	public ProblemElement[] getAll(String type) {
		return elements.stream().filter(e -> e.getType().equals(type)).toArray(ProblemElement[]::new);
	}
}
