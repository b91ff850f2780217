/*
 * Holds one f52, created from ov5.a and the eg1 passed in as density.
 */
package unnamed

class ServiceHolder3(density: eg1) {
    val store: f52 = f52(ov5.a, density)
}
