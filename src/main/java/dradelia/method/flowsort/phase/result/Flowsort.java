/*
 * Computes FlowSort assignments. Execute stores the valuations, profile limits, weights and
 * preference-function parameters, sizes the working maps through init, and fills per-profile
 * preference degrees and profile flows for each alternative. For each alternative,
 * getValueAlternative turns the degrees into a positive and a negative total, and getClassFlow
 * compares them with the profile flows to pick a class. The result is kept as an AlternativeFlow
 * and as a row of globalFlowMatrix. Getters read maps that stay null until Execute has run.
 */
package dradelia.method.flowsort.phase.result;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.SortingClass;
import dradelia.helper.data.HashMatrix;

import java.util.HashMap;

public class Flowsort {

	HashMatrix<Alternative, Criterion, Float> initMatrix;
	HashMatrix<Criterion, Integer, Float> limitMatrix;
	int[] MinMax;
	float[] weights;
	int[] typeFunc;
	Alternative[] alternatives;
	Criterion[] criterions;
	SortingClass[] classFlow;
	boolean isCentralClass = false;
	float[] p;
	float[] q;
	float[] s;
	/**
	 * The key is an alternative and a profile position; the value is a criterion by column array
	 * in which column 0 compares the profile with the alternative and later columns compare it
	 * with the other profiles.
	 */
	HashMatrix<Alternative, Integer, Float[][]> preferencesDegreesPositive;
	HashMatrix<Alternative, Integer, Float[][]> preferencesDegreesNegative;
	HashMap<Alternative, Float[]> flowMatrixPositive;
	HashMap<Alternative, Float[]> flowMatrixNegative;
	float[][] globalFlowMatrix;
	HashMap<Alternative, AlternativeFlow> alternativeFlows = new HashMap<Alternative, AlternativeFlow>();

	public Flowsort(Alternative[] alternatives, Criterion[] criterions, SortingClass[] classFlow, boolean isCentralClass) {
		this.alternatives = alternatives;
		this.criterions = criterions;
		this.classFlow = classFlow;
		this.isCentralClass = isCentralClass;
	}

	public Float[] getMatrixFlowPositive(Alternative alternative){
		return flowMatrixPositive.get(alternative);
	}

	public Float[] getMatrixFlowNegative(Alternative alternative){
		return flowMatrixNegative.get(alternative);
	}

	/**
	 * For each profile r it sums column 0 over the criteria, divides by the profile count and adds
	 * the result, which gives an average over profiles. value[0] uses the negative-degree arrays,
	 * where column 0 weighs how far the alternative exceeds profile r; value[1] uses the positive
	 * ones, where profile r exceeds the alternative.
	 */
	public float[] getValueAlternative(Alternative alternative){
		float[] value = new float[2];
		value[0] = 0.0f;
		value[1] = 0.0f;
		float positive = 0.0f, negative = 0.0f;
		for(int r = 0; r < preferencesDegreesPositive.get(alternative).size(); r++) {
			for(int i = 0; i < preferencesDegreesPositive.get(alternative).get(r).length; i++) {
				positive += preferencesDegreesNegative.get(alternative).get(r)[i][0];
				negative += preferencesDegreesPositive.get(alternative).get(r)[i][0];
			}
			value[1] += negative / preferencesDegreesPositive.get(alternative).size();
			value[0] += positive / preferencesDegreesNegative.get(alternative).size();
			positive = 0.0f;
			negative = 0.0f;
		}
		return value;
	} 

	/**
	 * Returns a class name. When no interval matches, the last interval's index is used.
	 */
	public String getClassFlow(Alternative alt, double positive, double negative) {
		int indexPositive = -1, indexNegative = -1, indexNeutral = -1;
		Float[] flowPositive = flowMatrixPositive.get(alt), flowNegative = flowMatrixNegative.get(alt);  
		// With central profiles the cut points are midpoints between neighbouring profile flows;
		// flows [0.8, 0.5, 0.2] and positive 0.7 match at i = 0, since (0.8 + 0.5) / 2 = 0.65 <
		// 0.7.
		if(isCentralClass) {
			for(int i = 0; i < flowPositive.length - 1; i++) {
				if(((flowPositive[i] + flowPositive[i+1]) / 2.0f < positive) &&  (i == 0 || positive <= (flowPositive[i] + flowPositive[i-1]) / 2.0f)) {
					indexPositive = i;
					break;
				}
			}
			for(int i = 0; i < flowNegative.length - 1; i++) {
				if(((flowNegative[i] + flowNegative[i+1]) / 2.0f >= negative) &&  (i == 0 || negative > (flowNegative[i] + flowNegative[i-1]) / 2.0f)) {
					indexNegative = i;
					break;
				}
			}
			if(indexPositive == -1)
				indexPositive = flowPositive.length - 1;
			if(indexNegative == -1)
				indexNegative = flowNegative.length - 1;
		}
		else {  
			// With limiting profiles the value must fall in a gap between profile flows; flows
			// [0.8, 0.5, 0.2] and positive 0.6 match at i = 0, since 0.8 >= 0.6 > 0.5.
			for(int i = 0; i < flowPositive.length - 1; i++) {
				if((flowPositive[i] >= positive) &&  (positive > flowPositive[i + 1])) {
					indexPositive = i;
					break;
				}
			}
			for(int i = 0; i < flowNegative.length - 1; i++) {
				// Negative profile flows are scanned as rising; [0.1, 0.4, 0.7] and negative 0.3
				// match at i = 0.
				if((flowNegative[i] < negative) &&  (negative <= flowNegative[i + 1])) {
					indexNegative = i;
					break;
				}
			}
			// Here the fallback is length - 2, the last gap between profiles.
			if(indexPositive == -1)
				indexPositive = flowPositive.length - 2;
			if(indexNegative == -1)
				indexNegative = flowNegative.length - 2;
		}

		// When the positive and negative tests disagree, the net flow decides, using the same gap
		// test on profile net flows; if that also fails, the last class index is taken.
		if (indexPositive != indexNegative) {
			double neutral = positive - negative;
			for (int i = 0; i < flowNegative.length - 1; i++) {
				if ((flowPositive[i] - flowNegative[i] >= neutral) 
					&& (neutral > flowPositive[i + 1] - flowNegative[i + 1])) {
					indexNeutral = i;
					break;
				}
			}
			if (indexNeutral == -1)
				indexNeutral = classFlow.length - 1;

			// Indices count from the end of classFlow because FlowSortResult.getClasses reverses
			// the service order.
			return classFlow[classFlow.length - 1 - indexNeutral].getName();
		}
		return classFlow[classFlow.length - 1 - indexPositive].getName();
	}

	public float[][] getGlobalFLow(){
		return globalFlowMatrix;
	} 

	/**
	 * Sizes come from limitMatrix, so Execute must set it first; the new arrays hold nulls until
	 * calculatePreferencesPositive fills them.
	 */
	public void init() {
		preferencesDegreesPositive= new HashMatrix<Alternative, Integer, Float[][]>();
		preferencesDegreesNegative= new HashMatrix<Alternative, Integer, Float[][]>();
		flowMatrixPositive = new HashMap<Alternative, Float[]>();
		flowMatrixNegative = new HashMap<Alternative, Float[]>();
		for(int i =0; i < alternatives.length;i++) {
			Alternative alternative = alternatives[i];
			int size = limitMatrix.size();
			int innerSize = limitMatrix.innerSize();
			flowMatrixPositive.put(alternative, new Float[innerSize]);
			flowMatrixNegative.put(alternative, new Float[innerSize]);
			for(int j = 0 ; j < innerSize; j++) {
				preferencesDegreesPositive.put(alternative, j, new Float[size][innerSize]);
				preferencesDegreesNegative.put(alternative, j, new Float[size][innerSize]);
			}
		}
	}

	public void Execute(HashMatrix<Alternative, Criterion, Float> initMatrix,
			HashMatrix<Criterion, Integer, Float> limitMatrix, 
			float[] weights, 
			int[] MinMax,
			int[] typeFunc,
			float[] p, float[] q, float[] s) {

		this.typeFunc = typeFunc; 
		this.initMatrix = initMatrix;
		this.limitMatrix = limitMatrix;
		this.weights = weights;
		this.MinMax = MinMax;
		// init reads limitMatrix, so it runs after limitMatrix is stored; p, q and s must be set
		// before the degree calculation reads them through getResultFunction.
		this.init();
		this.p = p;
		this.q =  q;
		this.s = s;
		calculatePreferencesPositive();
		alternativeFlows.clear();
		globalFlowMatrix = new float[alternatives.length][];

		for(int i = 0; i < flowMatrixNegative.size(); i++) {
			Alternative ai = alternatives[i];
			// Each call to getValueAlternative recomputes the same pair from the stored degrees.
			String flowClass = getClassFlow(ai, getValueAlternative(ai)[0], getValueAlternative(ai)[1]);
			AlternativeFlow aflow = new AlternativeFlow(ai, flowClass, flowMatrixPositive.get(ai), flowMatrixNegative.get(ai), getValueAlternative(ai));
			alternativeFlows.put(ai, aflow);
			globalFlowMatrix[i] = getValueAlternative(ai);
		}
	}
	
	public AlternativeFlow getFlow(Alternative a) {
		return alternativeFlows.get(a);
	}

	public HashMap<Alternative, AlternativeFlow> getFlows(){
		return this.alternativeFlows;
	}

	/*
	 *  HashMatrix<Alternative, Integer, Float[][]>
	 *  Rotulo de Fila (Alternativa)
	 *  Rotulo de Columna (Posicion del Profile)
	 *  Float[][]: matriz de Criterios vs Elementos
	 * */

	private void calculatePreferencesPositive() {
		float dPositive = 0.0f, dNegative = 0.0f;
		int indexri = 0, indexJ = 0;
		float colFlowPositive = 0.0f,rowFlowPositive = 0.0f,colFlowNegative = 0.0f,rowFlowNegative = 0.0f;

		// The loops run over alternative R, profile r, criterion i and column j; indexri tracks r
		// and is reset for each alternative, while indexJ walks through the other profiles.
		for(int R = 0; R < preferencesDegreesPositive.size(); R++) {
			Alternative aR = alternatives[R];
			System.out.println("R " + R);
			for(int r = 0; r < preferencesDegreesPositive.get(aR).size(); r++) {
				System.out.println("r " + r);
				if(r == 5)
					System.out.println("r " + r);
				for(int i = 0; i < preferencesDegreesPositive.get(aR).get(r).length; i++) {
					Criterion ci = criterions[i];
					for(int j = 0; j < preferencesDegreesPositive.get(aR).get(r)[i].length; j++) {
						if(j == 0) {
							// dPositive is how far profile r exceeds the alternative's valuation,
							// and dNegative is the reverse.
							dPositive = limitMatrix.get(ci, r) - initMatrix.get(aR, ci); 
							dNegative =  initMatrix.get(aR, ci) - limitMatrix.get(ci, r);
						}
						else {
							// Skipping r makes columns 1 onward cover each other profile once;
							// with 3 profiles and r = 1, columns 1 and 2 use profiles 0 and 2.
							if(indexri == indexJ)
								indexJ++;
							dPositive = limitMatrix.get(ci, r) - limitMatrix.get(ci, indexJ); 
							dNegative =  limitMatrix.get(ci, indexJ) - limitMatrix.get(ci, r);
							indexJ++;
						}
						preferencesDegreesPositive.get(aR).get(r)[i][j] = getResultFunction(dPositive, i) * weights[i];
						preferencesDegreesNegative.get(aR).get(r)[i][j] = getResultFunction(dNegative, i) * weights[i];
						colFlowPositive += preferencesDegreesPositive.get(aR).get(r)[i][j];
						colFlowNegative += preferencesDegreesNegative.get(aR).get(r)[i][j];
					}
					indexJ = 0;
					// Each criterion's weighted degrees are summed and divided by the profile
					// count before being added to profile r's flow; degrees 0.3 and 0.6 with 3
					// profiles add 0.3.
					rowFlowPositive += colFlowPositive / preferencesDegreesPositive.get(aR).size();
					rowFlowNegative += colFlowNegative /preferencesDegreesNegative.get(aR).size();
					colFlowPositive=0.0f;
					colFlowNegative=0.0f;
				}
				indexri++;
				flowMatrixPositive.get(aR)[r] = rowFlowPositive;
				flowMatrixNegative.get(aR)[r] = rowFlowNegative;
				rowFlowPositive=0.0f;
				rowFlowNegative=0.0f;
			}
			indexri=0;			
		}
	}

	/**
	 * Maps a difference d to a preference degree according to the criterion's typeFunc code, using
	 * its p, q or s; a code outside 1 to 6 gives -1, which is then scaled by the weight.
	 */
	private float getResultFunction(float d, int iCriterion) {
		//1: Utilidad 2: Semi Criterio  3: Pseudo Criterio 4: Criterio Cuasi con Indiferencia 5: Criterio Cuasi con preferencia 6: Criterio Gaussiana
		// V1(d) = 0 para d <= 0
		// 1 para d > 0
		switch(typeFunc[iCriterion]) {
			case 1:
				if(d > 0)
					return 1.0f;
				else
					return 0.0f;
			case 2:
				if(d > q[iCriterion])
					return 1.0f;
				else
					return 0.0f;
			case 3:

				// Rises linearly up to p; with p = 4 and d = 1 the degree is 0.25.
				if(d > p[iCriterion])
					return 1.0f;
				else
					if(d <= 0)
						return 0.0f;
					else
						return d / p[iCriterion];
			case 4:
				if(d > p[iCriterion])
					return 1.0f;
				else
					if(d <= q[iCriterion])
						return 0.0f;
					else
						return 0.5f;
			case 5:
				// Linear between the thresholds; with q = 1, p = 3 and d = 2 the degree is (2 - 1)
				// / (3 - 1) = 0.5.
				if(d <= q[iCriterion])
					return 0.0f;
				else
					if(d > p[iCriterion])
						return 1.0f;
					else
						//Aqui la formula preferencia poca
						return (d - q[iCriterion]) / (p[iCriterion] - q[iCriterion]);
			case 6:
				if(d <= 0)
					return 0.0f;
				else
				{
					float exponentialFunc = (float)Math.exp(-1 * (Math.pow(d, 2) / (2 * Math.pow(s[iCriterion], 2))));
					return 1.0f - exponentialFunc;
				}
		}
		return -1;
	}
}
