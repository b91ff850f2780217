/*
 * Section contract exposing details, an enabled flag and its NamedTypedItem list.
 */
package unnamed

interface ContentSectionData2: SectionDataBase, TypeParameterHolder {
    val details: SectionDetails
    val isEnabled: Boolean
    val items: List<NamedTypedItem>
}
