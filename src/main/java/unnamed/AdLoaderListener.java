/*
 * Narrows the base ad callback for loaders; it declares no members.
 */
package unnamed;

public interface AdLoaderListener extends AdBaseCallback {
}
