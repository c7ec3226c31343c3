/*
 * Base type of every value the valuation service stores and returns.
 */
package dradelia.entity.valuation;

public abstract class Valuation {
}
