/*
 * An empty interface; Main binds an anonymous instance of it for injection.
 */
package dradelia.model.domain.service;

public interface IDomainService {
}
