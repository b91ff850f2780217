/*
 * A closed hierarchy, so a when over it can be exhaustive: Default, or one of four Partner
 * singletons compared by identity.
 */
package unnamed

/** Who sells the TV package to the user: the brand itself or one of its partners (each has its dealer code). */
sealed class DealerType {
    object Default : DealerType()

    sealed class Partner : DealerType() {
        object First : Partner()
        object Second : Partner()
        object Third : Partner()
        object Fourth : Partner()
    }
}
