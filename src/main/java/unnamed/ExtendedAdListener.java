/*
 * Marker interface that adds nothing to AdBaseCallback and inherits only its contract.
 */
package unnamed;

public interface ExtendedAdListener extends AdBaseCallback {

}
