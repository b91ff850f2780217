/*
 * Immutable holder for one string, stored exactly as given.
 */
package unnamed;

public final class Label {
  public final String label;

  public Label(final String s) {
    this.label = s;
  }
}
