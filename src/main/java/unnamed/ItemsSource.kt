/*
 * Supplies the paged item sources to iterate, as one Iterable.
 */
package unnamed

interface ItemsSource {
  fun getItems(): Iterable<PagedItemSource>
}
