/*
 * Exception that carries only a message string, with no cause.
 */
package dk.soltanex.asset.model.exception

class SynopsisException : Exception {
    constructor(message: String) : super(message)
}
