/*
 * Callback contract with show, hide and a Boolean visibility setter.
 */
package unnamed

interface ControlListener {

    fun show()

    fun setVisible(visible: Boolean)

    fun hide()
}
