/*
 * Declares three two-string operations: a match test and two transforms that return a string.
 */
package unnamed;

public interface StringConverter {
    boolean matches(String str, String str2);

    String normalize(String str, String str2);

    String rewrite(String str, String str2);
}
