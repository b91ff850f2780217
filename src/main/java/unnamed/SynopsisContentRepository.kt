/*
 * One source of a program's details: given an id, an Observable that gives its ProgramAsset.
 */
package unnamed

import dk.soltanex.asset.model.data.Asset.ProgramAsset
import io.reactivex.rxjava3.core.Observable

/** Where a program's details page content comes from (ChromecastStartOverRepo: the cast device, else the backend). */
interface SynopsisContentRepository {
    fun fetchSynopsisContent(id: String): Observable<ProgramAsset>
}
