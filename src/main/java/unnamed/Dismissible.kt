/*
 * A Component that adds dismiss(), which every implementer must define.
 */
package unnamed

interface Dismissible : Component {
    fun dismiss()
}
