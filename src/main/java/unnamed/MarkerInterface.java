/*
 * Declares an interface that only extends AdBaseCallback, adding no members.
 */
package unnamed;

public interface MarkerInterface
extends AdBaseCallback {
}
