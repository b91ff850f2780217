package unnamed;

/**
 * Immutable pair of a name and a boolean flag.
 */
public final class NameFlagPair {

  public final String name;

  public final boolean flag;

  public NameFlagPair(String n, boolean f) {
    this.name = n;
    this.flag = f;
  }

}
