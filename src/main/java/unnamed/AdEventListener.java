/*
 * Combines the base ad callback and Ad types without adding members.
 */
package unnamed;

public interface AdEventListener extends AdBaseCallback, Ad {
}
