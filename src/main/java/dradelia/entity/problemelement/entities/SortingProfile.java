package dradelia.entity.problemelement.entities;

/**
 * One profile value of a criterion: a class limit, or a class centre.
 */
public class SortingProfile {
	double value;

	public SortingProfile(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}
