/*
 * Reads the JVM's available processor count once, when the object initialises.
 */
package unnamed

public object ProcessorInfo {

    public val CPU_COUNT: Int = Runtime.getRuntime().availableProcessors()
}
