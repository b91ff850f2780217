/*
 * save stores links; getByIds returns the stored links for the given ids.
 */
package unnamed

import dk.torletro.content.models.pagelink.PageLink

/**
 * The cache of page links that cached content requests point at by id.
 */
interface PageLinkCache {
    fun save(pageLinks: List<PageLink>)

    fun getByIds(ids: List<String>): List<PageLink>
}
