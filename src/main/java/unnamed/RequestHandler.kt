/*
 * Emissions are typed Any, so a reload request carries no payload type.
 */
package unnamed

import io.reactivex.Observable

/**
 * The page's reload requests; a section load that failed is tried again on the next one.
 */
interface RequestHandler {
    val requests: Observable<Any>
}
