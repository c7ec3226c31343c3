/*
 * Reads profile assignments for an expert: either one criterion's assignment, or the map from
 * every criterion to its assignment.
 */
package dradelia.model.ahpsort.profileassignment.service;

import dradelia.entity.ahpsort.profileassignment.ProfileAssignment;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;

import java.util.HashMap;

public interface IProfileAssignmentService {

	ProfileAssignment get(Expert expert, Criterion criterion);

	HashMap<Criterion, ProfileAssignment> get(Expert expert);
}
