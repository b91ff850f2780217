/*
 * Supplies a program asset for the synopsis screen as an Observable. If the Chromecast session's
 * current data is a started-over live play of the same id, the asset is built locally from that
 * data. Otherwise it is loaded from the asset repository as a live program asset. The remote path
 * wraps a suspending call in rxSingle, so it runs only when the Observable is subscribed.
 */
package dk.torletro.mediaplayerchromecast.data

import dk.soltanex.asset.model.data.Asset.ProgramAsset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.Duration
import dk.soltanex.asset.model.data.Image
import dk.soltanex.asset.model.data.LiveStatus
import dk.torletro.mediaplayer.playerinfo.chromecast.ChromecastPlayType

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Seconds

import unnamed.AssetRepository
import unnamed.ChromecastDataSource
import io.reactivex.rxjava3.core.Observable
import unnamed.SynopsisContentRepository
import kotlinx.coroutines.rx3.rxSingle

internal class ChromecastStartOverRepo(
    private val remoteSource: AssetRepository,
    private val playerInfoSource: ChromecastDataSource,
) : SynopsisContentRepository {

    // Builds the asset from the current Chromecast session when it is a started-over live program,
    // otherwise loads it from the remote source.
    override fun fetchSynopsisContent(id: String): Observable<ProgramAsset> {
        val fetchedAsset = playerInfoSource.currentData()?.takeIf {
            // The play type is uppercased before matching, so a value that names no constant
            // falls back to the remote load.
            it.playType.uppercase()
                .let { playType -> playType == ChromecastPlayType.LIVE_STARTED_OVER.name && it.assetId == id }
        }?.let {
            // The program bounds arrive in seconds and are scaled to milliseconds, so a begin of
            // 90 becomes 90000.
            val begin = DateTime().withMillis(it.programBegin.toLong() * 1000)
            val end = DateTime().withMillis(it.programEnd.toLong() * 1000)

            // channelId is parsed from the asset id, so a non-numeric id throws
            // NumberFormatException here. The duration is the whole seconds between begin and end;
            // for example, 0 to 3600000 ms gives 3600. The date field is the current time.
            ProgramAsset(
                id = id,
                title = it.mediaTitle,
                subheader = it.mediaSubtitle ?: "",
                channelLogoUrl = it.logoUrl,
                channelId = id.toInt(),
                seriesId = null,
                channelName = "",
                description = it.mediaSubtitle ?: "",
                episodeNumber = null,
                genre = null,
                link = null,
                image = Image(cover = it.coverUrl, backdrop = null),
                canStartOver = true,
                liveStatus = LiveStatus.PAST,
                archive = null,
                duration = Duration(
                    start = Date(begin.millis),
                    end = Date(end.millis),
                    duration = Seconds.secondsBetween(begin, end).seconds,
                    date = Date(DateTime().millis),
                    startTimeInString = "",
                ),
                future = null,
            )
        }

        // The local asset is used only when its id is non-empty, so an empty id also goes to the
        // remote load. A remote failure is rethrown by getOrThrow and reaches subscribers as an
        // Observable error. A result that is not a ProgramAsset throws ClassCastException.
        return fetchedAsset.takeIf { it?.id?.isNotEmpty() == true }?.let { Observable.just(it) } ?: rxSingle {
            this@ChromecastStartOverRepo.remoteSource.getAsset(
                parentId = id,
                assetType = AssetType.LIVE_PROGRAM_ASSET
            ).getOrThrow() as ProgramAsset
        }.toObservable()
    }
}
