/*
 * Holds one shared attribute key tagged with Unit type information and one logger, both built once
 * when the object is first accessed.
 */
package unnamed

public object ResponseValidation {

    @JvmField
    public val VALIDATE_MARK: AttributeKey<Unit> =
            AttributeKey(
                "ValidateMark",
                TypeInfo(
                    Reflections.factory.getOrCreateKotlinClass(Unit::class.java),
                    // Falls back to no type when it cannot be resolved
                    try {
                        Reflections.typeOf(Unit::class.java)
                    } catch (e: Throwable) {
                        null
                    }
                )
            )

    /**
     * The logger name is a fixed string, not derived from this object's class.
     */
    @JvmField
    public val logger: Logger =
        LoggerFactory.getLogger("io.ktor.client.plugins.DefaultResponseValidation")
}
