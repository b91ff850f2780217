/*
 * Defines eight named states as a plain enum carrying no data or behavior.
 */
package dk.torletro.settings.ui.manageaccount.inhome.model

enum class InHomeState {
    PENDING_STATE,

    PRIMARY,

    NOT_PRIMARY,

    AUTOMATIC_PRIMARY,

    AUTOMATIC_NOT_PRIMARY,

    NETWORK_PRIMARY,

    LOCKED,

    NOT_REGISTERED

}
