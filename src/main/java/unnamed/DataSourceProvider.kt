/*
 * Gives callers a SourceStore and a SourceCache through one object.
 */
package unnamed

interface DataSourceProvider {
  fun getStore(): SourceStore

  fun getCache(): SourceCache
}
