/*
 * A non-instantiable class with only a private constructor and no other members.
 */
package unnamed;

public final class Util {

  private Util() {
  }
}
