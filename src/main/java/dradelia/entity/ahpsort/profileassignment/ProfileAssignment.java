package dradelia.entity.ahpsort.profileassignment;

import dradelia.entity.problemelement.entities.SortingProfile;

import java.util.List;

/**
 * The profiles of one criterion for one expert, in order.
 */
public class ProfileAssignment {
	List<SortingProfile> profiles;

	public ProfileAssignment(List<SortingProfile> profiles) {
		this.profiles = profiles;
	}

	public List<SortingProfile> getAllProfiles() {
		return this.profiles;
	}
}
