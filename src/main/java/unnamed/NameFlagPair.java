/*
 * Holds a name and a boolean flag, both fixed at construction.
 */
package unnamed;

public final class NameFlagPair {

  public final String name;

  public final boolean flag;

  public NameFlagPair(String name, boolean flag) {
    this.name = name;
    this.flag = flag;
  }

}
