/*
 * Login kinds, each with the string value exposed through HasValue.
 */
package dk.torletro.auth.login

import unnamed.HasValue

enum class LoginMethod(override val value: String) : HasValue {
    IP(value = "IP_LOGIN"),
    LIMITED_INPUT(value = "LIMITED_INPUT_LOGIN"),
    DELEGATED(value = "DELEGATED_LOGIN"),
    ;
}
