/*
 * Marker interface that adds nothing to DataSource2.
 */
package unnamed

interface DataSourceMarker : DataSource2
