/*
 * Runs the FlowSort phase. It reads alternatives, criteria, experts and sorting classes from the
 * problem service and builds the valuation and profile-limit matrices for the first expert. It
 * then runs a Flowsort with parameter arrays fetched by key and exports that Flowsort under
 * "flowsort". The other methods hand out names, counts and per-alternative flows; the ones that
 * delegate to flowsort work only after cargarDatos has created it.
 */
package dradelia.method.flowsort.phase.result;

import dradelia.entity.ahpsort.profileassignment.ProfileAssignment;
import dradelia.entity.method.phase.PhaseMethod;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.entities.ProblemElementHelper;
import dradelia.entity.problemelement.entities.SortingClass;
import dradelia.entity.problemelement.entities.SortingProfile;
import dradelia.entity.valuation.Valuation;
import dradelia.helper.data.HashMatrix;
import dradelia.model.ahpsort.profileassignment.service.IProfileAssignmentService;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.valuation.numeric.real.RealValuation;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

import org.apache.commons.lang.ArrayUtils;

public class FlowSortResult extends PhaseMethod {
	@Inject
	IProblemElementService problemService; 
	@Inject
	IValuationService valuationService; 
	@Inject
	IProfileAssignmentService assignmentService; 
	@Inject 
	IDomainService domainService;
	HashMap<ProblemElementKey, Valuation> mapVAluations;
	Alternative[] alternatives;
	Criterion[] criterions;
	Expert[] experts;
	String[] rowHeaderFlowSortResult;
	Flowsort flowsort;
	float[] weights;
	int[] MinMax;


	@Override
	public String getName() {
		return "Phase FlowSort Result";
	}

	/**
	 * Needs at least one expert and one criterion, since experts[0] and criterions[0] are read
	 * without checks; only the first expert's valuations and profiles are used.
	 */
	public void cargarDatos() {
		rowHeaderFlowSortResult = new String[3];
		rowHeaderFlowSortResult[0] = "Positive Flow";
		rowHeaderFlowSortResult[1] = "Negative Flow";
		rowHeaderFlowSortResult[2] = "Neto Flow";
		alternatives = ProblemElementHelper.asAlternatives(problemService.getAll(Alternative.Type));
		criterions = ProblemElementHelper.asCriterions(problemService.getAll(Criterion.Type));
		experts = ProblemElementHelper.asExperts(problemService.getAll(Expert.Type));
		int classNumber = getClasses().length;               
		// The profile count comes from the first criterion's assignment alone. When it equals the
		// class count, for example 3 and 3, profiles are central; otherwise, for example 3 classes
		// and 4 profiles, they act as limits.
		int profileNumber = (assignmentService.get(experts[0], criterions[0])).getAllProfiles().size();
		boolean isCentralProfile = classNumber == profileNumber;
		flowsort = new Flowsort(alternatives, criterions, getClasses(), isCentralProfile);
		// Each array is indexed by criterion position, matching criterions and the typeFunc codes
		// read by Flowsort.getResultFunction.
		float[] p = importData(new String[]{"arrayP"});
		float[] q = importData(new String[]{"arrayQ"});    
		float[] s = importData(new String[]{"arrayS"});
		float[] w = importData(new String[]{"arrayWeights"});
		int[] MinMax = importData(new String[]{"arrayMinMax"}); 
		int[] typeFunc = importData(new String[]{"arrayTypeFunc"}); 
		flowsort.Execute(getValuations(experts[0]), loadLimitMatrix(), w, MinMax, typeFunc, p, q, s);
		exportData("flowsort", flowsort, true);
	}


	/**
	 * Builds the limits as criterion by profile position from the first expert's assignments. j
	 * restarts at 0 for each criterion, so column k is the k-th profile in getAllProfiles order;
	 * limits 2.0 and 5.0 land at (crit, 0) and (crit, 1).
	 */
	private HashMatrix<Criterion, Integer, Float> loadLimitMatrix() {
		HashMap<Criterion,ProfileAssignment> hm = assignmentService.get(experts[0]);
		HashMatrix<Criterion, Integer, Float> limitMatrix = new HashMatrix<Criterion, Integer, Float>();
		int j = 0;
		for(Criterion crit : criterions) {
			ProfileAssignment pa = hm.get(crit);
			for (SortingProfile profile : pa.getAllProfiles()) {
				Float value =  (float) profile.getValue();
				limitMatrix.put(crit, j, value);	 
				j++;
			}
			j=0;
		}
		return limitMatrix;
	}

	/**
	 * Every valuation for (expert, alternative, criterion) must be a RealValuation, or the cast
	 * throws ClassCastException.
	 */
	public HashMatrix<Alternative, Criterion, Float> getValuations(Expert expert) {
		HashMatrix<Alternative, Criterion, Float> initMatrix = new HashMatrix<Alternative, Criterion, Float>();
		for(Alternative a : alternatives) {
			for(Criterion c : criterions) {
				ProblemElementKey pek = new ProblemElementKey(expert, a, c);
				RealValuation v = (RealValuation) valuationService.getValuationFor(pek);
				Float val =  (float) v.getValue();
				initMatrix.put(a, c, val);
			}
		}
		return initMatrix;
	}


	/**
	 * Reverses the service order; Flowsort maps a found index back with length - 1 - index, so
	 * index 0 names the class the service lists first.
	 */
	public SortingClass[] getClasses(){
		SortingClass[] classes = Arrays.stream(problemService.getAll(SortingClass.Type)).map((ProblemElement k) -> (SortingClass) k).toArray(SortingClass[]::new);
		ArrayUtils.reverse(classes);	
		return classes;
	}

	public float[] getValueAlternative(Alternative alternative){
		return flowsort.getValueAlternative( alternative);
	} 

	public Float[] getMatrixFlowPositive(Alternative alternative){
		return flowsort.getMatrixFlowPositive(alternative);
	}

	public Float[] getMatrixFlowNegative(Alternative alternative){
		return flowsort.getMatrixFlowNegative(alternative);
	}

	public String[] getRowHeaderFlowSort(){
		return rowHeaderFlowSortResult;
	}

	public Alternative[] getAlternatives() {
		return alternatives;
	}

	/**
	 * Names follow the order of alternatives, so position i matches getAlternatives()[i].
	 */
	public String[] getAlternativesNames() {
		String[] names = new String[this.alternatives.length];
		for(int i=0; i<this.alternatives.length; i++) {
			names[i] = alternatives[i].getName();
		}
		return names;
	}
	
	public String[] getCriterionNames() {
		String[] names = new String[this.criterions.length];
		for(int i=0; i<this.criterions.length; i++) {
			names[i] = criterions[i].getName();
		}
		return names;
	}
	
	public int numberCriterions() {
		return this.criterions.length;
	}

}
