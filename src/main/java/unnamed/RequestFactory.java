/*
 * Single-method interface that builds a Request from a LayoutInfo.
 */
package unnamed;

public interface RequestFactory {
    Request create(final LayoutInfo layoutInfo);
}
