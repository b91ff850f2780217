/*
 * An empty subclass that adds nothing to AbstractBase.
 */
package unnamed;

public class LegacyBase extends AbstractBase {
}
