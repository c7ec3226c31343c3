/*
 * Keeps, for each expert, a map from criterion to assignment. put creates an expert's map on first
 * use, and a later put for the same expert and criterion replaces the earlier one.
 */
package dradelia.model.ahpsort.profileassignment.service;

import dradelia.entity.ahpsort.profileassignment.ProfileAssignment;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;

import java.util.HashMap;

public class ProfileAssignmentService implements IProfileAssignmentService {
	HashMap<Expert, HashMap<Criterion, ProfileAssignment>> assignments = new HashMap<Expert, HashMap<Criterion, ProfileAssignment>>();

	public void put(Expert expert, Criterion criterion, ProfileAssignment assignment) {
		assignments.computeIfAbsent(expert, k -> new HashMap<Criterion, ProfileAssignment>()).put(criterion, assignment);
	}

	@Override
	public ProfileAssignment get(Expert expert, Criterion criterion) {
		// An expert with nothing put makes get(expert) return null, so this throws
		// NullPointerException. Experts and criteria keep Object's equals, so only the very
		// instances that were put will match.
		return get(expert).get(criterion);
	}

	@Override
	public HashMap<Criterion, ProfileAssignment> get(Expert expert) {
		return assignments.get(expert);
	}
}
