/*
 * Subtype of DataSource that declares no members of its own.
 */
package unnamed

interface DataSource2 : DataSource
