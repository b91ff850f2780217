/*
 * Wraps any throwable as the cause of a concurrency-specific exception.
 */
package dk.torletro.concurrency.usecase

class ConcurrencyException(
    cause: Throwable
) : Exception(cause)
