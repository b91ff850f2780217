package unnamed

/** Marks an ODP answer model that the app maps into its domain. */
interface DomainModel
