/*
 * Turns program assets and their episodes into list items for a mobile synopsis screen.
 * toSynopsisDataModel builds an action bar header and an optional description row. It then builds
 * up to three tabs (broadcasts, details, recordings), keyed by tab id in insertion order, and
 * finally appends the items of the selected or default tab. Every episode row comes from
 * toMobileContentRowDataModel, which derives time text, subtitle, progress and asset type from
 * liveStatus and the archive flag. toSynopsisDataModelArchivedList reuses the same row builder to
 * produce a flat list of archived episodes.
 */
package dk.torletro.synopsis.mobile.mapping

import android.content.Context
import android.content.res.Resources
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.soltanex.asset.model.data.LiveStatus
import dk.soltanex.asset.model.data.ProgramEpisode
import dk.soltanex.asset.model.data.RecordingStatus
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisMode
import dk.torletro.synopsis.ui.dialog.more.MoreActionsDataModel
import java.util.concurrent.TimeUnit
import unnamed.ActionBarItem
import unnamed.ActionButtons
import unnamed.ActionsBuilder
import unnamed.AgeLimitDetailItem
import unnamed.AgeRatingItem
import unnamed.ChipDataModel
import unnamed.ContentTileDataModel
import unnamed.BaseDataModel
import unnamed.DetailsSection
import unnamed.DurationFormat
import unnamed.EpisodeGroup
import unnamed.EpisodeGroupItem
import unnamed.EpisodeOptions
import unnamed.EpisodeRowItem
import unnamed.LiveBadge
import unnamed.LoadMoreData
import unnamed.LoadMoreItem
import unnamed.PosterInfo
import unnamed.ProgressBarState
import unnamed.ProgramContext
import unnamed.RecordingBadge
import unnamed.SectionTitleItem
import unnamed.SeeAllItem
import unnamed.SynopsisDataModel
import unnamed.TextInfoItemDataModel
import unnamed.SynopsisFooter
import unnamed.ListItem
import unnamed.SynopsisHeader
import unnamed.SynopsisInfoRow
import unnamed.SynopsisSubtitleItem
import unnamed.TimeFormatter
import unnamed.WatchProgressRepository
import yiuo.mobile.tv.R

/**
 * Adds episode and season in parentheses only when seasonNumber is set, e.g. title "News", episode
 * 3, season 2 gives "News (3:2)"; otherwise the bare title is returned.
 */
fun Asset.ProgramAsset.formatProgramTitle(): String {
    return seasonNumber?.let {
        "$title ($episodeNumber:$seasonNumber)"
    } ?: title
}

/**
 * Builds one episode row. asArchive switches the start-time formatting, forces the
 * duration-plus-expiry subtitle and marks non-live rows as recordings.
 */
suspend fun ProgramEpisode.toMobileContentRowDataModel(
    channelId: Int,
    asArchive: Boolean,
    channelLogoUrl: String?,
    resources: Resources,
    programContext: ProgramContext,
    actionsBuilder: ActionsBuilder,
    timeFormatter: TimeFormatter,
    watchProgressRepository: WatchProgressRepository,
    context: Context
): EpisodeRowItem {
    // LIVE shows the difference between start and end, while PAST and UPCOMING show the formatted
    // start time. These branches dereference duration with !!, so any episode whose status is not
    // UNKNOWN must carry a duration or this throws.
    val time = when (liveStatus) {
        LiveStatus.LIVE -> timeFormatter.formatTimeDifference(duration!!.start.time, duration!!.end.time)
        LiveStatus.PAST, LiveStatus.UPCOMING -> timeFormatter.formatTimeWithOptions(duration!!.start.time, true, asArchive)
        LiveStatus.UNKNOWN -> ""
    }

    // Expiry suffix such as " | <formatted date>", or an empty string when there is no expireDate,
    // so it can be appended unconditionally.
    val expirationStringBuilder = StringBuilder().apply {
        expireDate?.let { date ->
            append(" | ")
            append(timeFormatter.formatString(date))
        }
    }.toString()

    // Duration seconds are truncated to whole minutes (150 s gives 2), and a missing duration
    // counts as 0. Archive rows always get minutes plus expiry. Live rows get minutes only.
    // Upcoming rows show the recording-set text only when a recording is scheduled, otherwise
    // null.
    val subtitle: String? = if (asArchive) {
        DurationFormat.formatMinutes(context, (duration?.let { TimeUnit.SECONDS.toMinutes(it.duration.toLong()) } ?: 0L).toInt()).plus(expirationStringBuilder)
    } else {
        when (liveStatus) {
            LiveStatus.LIVE -> DurationFormat.formatMinutes(context, (duration?.let { TimeUnit.SECONDS.toMinutes(it.duration.toLong()) } ?: 0L).toInt())
            LiveStatus.PAST -> DurationFormat.formatMinutes(context, (duration?.let { TimeUnit.SECONDS.toMinutes(it.duration.toLong()) } ?: 0L).toInt()).plus(expirationStringBuilder)
            LiveStatus.UPCOMING -> if (recordingStatus == RecordingStatus.SCHEDULED) resources.getString(R.string.SynopsisRecordingIsSetTitle) else null
            LiveStatus.UNKNOWN -> null
        }
    }

    // The more-actions target exists only when the program context returns at least one action;
    // otherwise the row gets a null moreButtonAction. The menu subtitle reuses the row's time
    // text.
    val menuDataModel = programContext.loadMenuActions(this)
        .takeIf { it.isNotEmpty() }
        ?.let {
            SynopsisAction.NavigateMoreActions(
                MoreActionsDataModel(
                    title = title,
                    subtitle = time,
                    items = actionsBuilder.mapActions(it)
                )
            )
        }

    // Live rows ask the repository for progress across the broadcast window. They fall back to the
    // bookmark when duration is missing or the repository returns null. All other statuses use the
    // bookmark only.
    val progress = when (liveStatus) {
        LiveStatus.LIVE -> {
            duration?.let {
                watchProgressRepository.getProgress(
                    from = it.start.time,
                    to = it.end.time
                )
            } ?: bookmark?.progress
        }
        else -> {
            bookmark?.progress
        }
    }

    // Live episodes always play as live assets, regardless of asArchive.
    val assetType = when (liveStatus) {
        LiveStatus.LIVE -> AssetType.LIVE_PROGRAM_ASSET
        LiveStatus.PAST, LiveStatus.UPCOMING, LiveStatus.UNKNOWN -> if (asArchive) {
            AssetType.RECORDING_PROGRAM_ASSET
        } else {
            AssetType.PROGRAM_ASSET
        }
    }

    // The tile title repeats the formatProgramTitle pattern. The image prefers backdrop over cover
    // and becomes an empty string when the episode has no image.
    val contentTileDataModel = ContentTileDataModel(
        action = SynopsisAction.Play(
            assetId = id,
            channelId = channelId.toString(),
            assetType = assetType,
            playbackStatus = EpisodeOptions.Program(false),
            title = title
        ),
        title = seasonNumber?.let { "$title ($episodeNumber:$seasonNumber)" } ?: title,
        subtitle = time,
        plot = description.orEmpty(),
        contentCardDataModel = ProgressBarState(
            image = image?.let { it.backdrop ?: it.cover }.orEmpty(),
            isLive = this.liveStatus == LiveStatus.LIVE,
            progress = progress,
            logo = channelLogoUrl
        )
    )

    // Only upcoming episodes get play disabled; UNKNOWN rows remain playable.
    return EpisodeRowItem(
        content = contentTileDataModel,
        extraInfo = subtitle,
        playEnabled = (liveStatus != LiveStatus.UPCOMING),
        moreButtonAction = menuDataModel
    )
}

/**
 * Builds the full synopsis screen. Items are ordered as the action bar, an optional description,
 * the tab group item, and then the rows of the chosen tab. Episode rows are built in order, one
 * after another, through the suspend row builder.
 */
suspend fun Asset.ProgramAsset.toSynopsisDataModel(
    assetType: AssetType,
    mode: SynopsisMode,
    actions: List<SynopsisAction>,
    resources: Resources,
    programContext: ProgramContext,
    actionBuilder: ActionsBuilder,
    timeFormatter: TimeFormatter,
    watchProgressRepository: WatchProgressRepository,
    context: Context
): SynopsisDataModel {

    val layoutItems = mutableListOf<ListItem>()

    val channelUrl = channelLogoUrl
    val title =  this.formatProgramTitle()

    // Chip order is fixed: live badge (live only), subtitle, age rating, and then an optional
    // recording badge.
    val badges = mutableListOf<ChipDataModel>().apply {
        if (liveStatus == LiveStatus.LIVE) {
            add(LiveBadge())
        }

        val subheaderText = subheader
        val timeText = when(liveStatus) {
            LiveStatus.LIVE -> ""
            LiveStatus.PAST, LiveStatus.UPCOMING -> timeFormatter.formatTimeWithOptions(duration.start.time, true, assetType == AssetType.RECORDING_PROGRAM_ASSET)
            LiveStatus.UNKNOWN -> ""
        }

        // Blank parts are dropped before joining, e.g. "Drama" and "20:00" give "Drama | 20:00",
        // while a live program shows only its subheader.
        val subtitle = listOf(subheaderText, timeText)
            .filterNot(String::isBlank)
            .joinToString(" | ")

        // Mandatory
        add(SynopsisSubtitleItem(subtitle))

        // Mandatory
        add(
            AgeRatingItem(
                if (ageRating ?: 0 > 0) {
                    resources.getString(
                        R.string.SynopsisAgeRatingYearsTitle,
                        ageRating.toString()
                    )
                } else {
                    resources.getString(R.string.SynopsisAgeRatingAllTitle)
                }
            )
        )

        // Either recording flag shows the badge. The automatic flag reflects only the series
        // recording.
        if (seriesRecordingEnabled == true || programRecordingEnabled == true) {
            add(
                RecordingBadge(
                    liveStatus = liveStatus == LiveStatus.LIVE,
                    isAutomaticRecordingSet = seriesRecordingEnabled == true
                )
            )
        }
    }

    val synopsisHeader = SynopsisHeader(
        imageUrl = channelUrl,
        title = title,
        chips = badges
    )

    // Poster info is fixed at position 0 with an empty label.
    val posterInfo = PosterInfo(0).apply {
        position = 0
        label = ""
    }

    // Here image is read without a null check, so a program asset must have an image; the
    // background prefers backdrop over cover.
    val actionBar = ActionBarItem(
        synopsisHeader = synopsisHeader,
        posterInfo = posterInfo,
        actionButtons = ActionButtons(
            actions = actionBuilder.mapActionsWithAsset(actions, this)
        ),
        background = image.backdrop ?: image.cover
    )

    layoutItems.add(actionBar)

    description?.let {
        layoutItems.add(SynopsisInfoRow(info = it))
    }

    // A linked map keeps tabs in insertion order (0, 1, 2), and a tab is inserted only when it has
    // items.
    val tabsMap = linkedMapOf<Int, EpisodeGroup>()

    // Broadcasts
    EpisodeGroup(
        action = SynopsisAction.TabSelected(tabId = 0),
        title = resources.getString(R.string.SynopsisBroadcastsTitle),
        items = mutableListOf<ListItem>().apply {
            // The live episode, when present, is mapped first so it can head the broadcasts tab.
            val liveContentRow = liveEpisode?.toMobileContentRowDataModel(
                channelId,
                false,
                channelLogoUrl,
                resources,
                programContext,
                actionBuilder,
                timeFormatter,
                watchProgressRepository,
                context
            )

            // This keeps live plus archived rows at five in total, e.g. with a live row only four
            // archived episodes are shown.
            val onDemandLimit = if (liveContentRow != null) 4 else 5

            val onDemandLastContentItems =
                archived
                    ?.take(onDemandLimit)
                    ?.map { episode ->
                        episode.toMobileContentRowDataModel(
                            channelId,
                            false,
                            channelLogoUrl,
                            resources,
                            programContext,
                            actionBuilder,
                            timeFormatter,
                            watchProgressRepository,
                            context
                        )
                    }

            liveContentRow?.let {
                add(it)
            }

            onDemandLastContentItems?.let {
                addAll(it)
            }

            // The see-all entry appears when the total exceeds the number of archived rows shown,
            // e.g. a total of 9 with 4 shown adds an entry labelled with 9. Recording screens keep
            // the recording type, and every other type navigates as a program asset.
            if ((totalOfLiveAndArchiveEpisodes ?: 0) > (onDemandLastContentItems?.size ?: 0)) {
                add(
                    SeeAllItem(
                        action = SynopsisAction.NavigateSynopsis(
                            assetId = id,
                            assetType = if (assetType == AssetType.RECORDING_PROGRAM_ASSET) {
                                AssetType.RECORDING_PROGRAM_ASSET
                            } else {
                                AssetType.PROGRAM_ASSET
                            },
                            synopsisMode = SynopsisMode.ARCHIVED_LIST
                        ),
                        title = resources.getString(R.string.SynopsisSeeAllInArchiveTitle, totalOfLiveAndArchiveEpisodes.toString())
                    )
                )
            }

            // Upcoming episodes get a section title followed by their rows. When the first
            // upcoming episode carries a cursor, it is passed as the seriesId of a next-page
            // load-more item.
            future?.takeIf(List<ProgramEpisode>::isNotEmpty)?.let { list ->
                val upcomingLastContentItems = list.map { episode ->
                    episode.toMobileContentRowDataModel(
                        channelId,
                        false,
                        channelLogoUrl,
                        resources,
                        programContext,
                        actionBuilder,
                        timeFormatter,
                        watchProgressRepository,
                        context
                    )
                }

                add(
                    SectionTitleItem(
                        title = resources.getString(R.string.SynopsisUpcomingBroadcastsTitle)
                    )
                )

                addAll(upcomingLastContentItems)

                list.firstOrNull()?.let { item ->
                    item.cursor?.let { cursor ->
                        add(
                            LoadMoreItem(
                                SynopsisAction.LoadMore(
                                    assetId = id,
                                    assetType = assetType,
                                    synopsisMode = mode,
                                    loadMoreData = LoadMoreData.NextPageLoadMore(
                                        seriesId = cursor,
                                        assetType = assetType
                                    )
                                )
                            )
                        )
                    }
                }
            }

        }
    ).takeIf { it.items.isNotEmpty() }?.also {
        // The cast always succeeds because this group's action is constructed as TabSelected just
        // above.
        tabsMap[(it.action as SynopsisAction.TabSelected).tabId] = it
    }

    // Items hold exactly one DetailsSection, so the non-empty check below always passes and the
    // details tab is always present, even when genre and year are absent.
    val detailsEpisodeGroup = EpisodeGroup(
        action = SynopsisAction.TabSelected(tabId = 1),
        title = resources.getString(R.string.SynopsisDetailsTitle),
        items = listOf(DetailsSection(
            items = listOf<BaseDataModel>().toMutableList().apply {
                genre?.let { genre ->
                    add(
                        TextInfoItemDataModel(
                            titleText = resources.getString(R.string.SynopsisGenreTitle),
                            value = genre
                        )
                    )
                }

                // year is converted to Int before display, so only its integer part is shown.
                year?.let { year ->
                    add(
                        TextInfoItemDataModel(
                            titleText = resources.getString(R.string.SynopsisPublishedTitle),
                            value = year.toInt().toString()
                        )
                    )
                }

                add(
                    AgeLimitDetailItem(
                        titleText = resources.getString(R.string.SynopsisAgeLimitTitle),
                        ageLimit = if (this@toSynopsisDataModel.ageRating ?: 0 > 0) {
                            resources.getString(R.string.SynopsisAgeRatingPlusTitle, this@toSynopsisDataModel.ageRating.toString())
                        } else {
                            resources.getString(R.string.SynopsisAgeRatingAllTitle)
                        }
                    )
                )
            }
        ))
    )

    detailsEpisodeGroup.takeIf { it.items.isNotEmpty() }?.also {
        tabsMap[(it.action as SynopsisAction.TabSelected).tabId] = it
    }

    // Recording rows are built with asArchive true, giving recording asset types and
    // duration-plus-expiry subtitles. The first recording's cursor drives a previous-page
    // load-more item. The group is never empty here because the list was checked as non-empty.
    recordings?.takeIf(List<ProgramEpisode>::isNotEmpty)?.let { list ->
        EpisodeGroup(
            action = SynopsisAction.TabSelected(tabId = 2),
            title = resources.getString(R.string.GlobalRecordings),
            items = list.map { episode ->
                episode.toMobileContentRowDataModel(
                    channelId,
                    true,
                    channelLogoUrl,
                    resources,
                    programContext,
                    actionBuilder,
                    timeFormatter,
                    watchProgressRepository,
                    context
                )
            }.plus(
                listOfNotNull(
                    list.firstOrNull()?.let {
                        it.cursor?.let { cursor ->
                            LoadMoreItem(
                                SynopsisAction.LoadMore(
                                    assetId = id,
                                    assetType = assetType,
                                    synopsisMode = mode,
                                    loadMoreData = LoadMoreData.PreviousPageLoadMore(
                                        seriesId = cursor,
                                        assetType = assetType
                                    )
                                )
                            )
                        }
                    }
                )
            )
        ).takeIf { it.items.isNotEmpty() }?.also {
            tabsMap[(it.action as SynopsisAction.TabSelected).tabId] = it
        }
    }

    val episodeGroupItem = EpisodeGroupItem(
        groups = tabsMap
    )
    layoutItems.add(episodeGroupItem)

    // Items of the selected tab, falling back to the group item's default tab
    val episodeGroupIte = episodeGroupItem.groups.values.firstOrNull { it.selected }
        ?: episodeGroupItem.groups[episodeGroupItem.defaultGroupId]
    // The chosen tab's rows are added flat after the tab item; nothing is added when no selected
    // or default group is found.
    layoutItems.addAll(episodeGroupIte?.items ?: emptyList())

    // The toolbar title uses the season and episode format, with the footer flag off.
    return SynopsisDataModel(
        items = layoutItems,
        toolbarDataModel = SynopsisFooter(
            title = this.formatProgramTitle(),
            actions = emptyList(),
            footer = false
        )
    )
}

/**
 * Builds the archived-only list: one row per archived episode, built without the archive flag,
 * followed by a reset load-more item. A null archived list yields an empty screen.
 */
suspend fun Asset.ProgramAsset.toSynopsisDataModelArchivedList(
    assetType: AssetType,
    mode: SynopsisMode,
    resources: Resources,
    programContext: ProgramContext,
    actionBuilder: ActionsBuilder,
    timeFormatter: TimeFormatter,
    watchProgressRepository: WatchProgressRepository,
    context: Context
): SynopsisDataModel {

    val layoutItems = mutableListOf<ListItem>().apply {
        archived?.let { list ->
            addAll(list.map { episode ->
                episode.toMobileContentRowDataModel(
                    channelId,
                    false,
                    channelLogoUrl,
                    resources,
                    programContext,
                    actionBuilder,
                    timeFormatter,
                    watchProgressRepository,
                    context
                )
            })
            // The reset load-more item uses the first archived episode's cursor and is omitted
            // when that episode has no cursor.
            list.firstOrNull()?.cursor?.let { cursor ->
                add(
                    LoadMoreItem(
                        SynopsisAction.LoadMore(
                            assetId = id,
                            assetType = assetType,
                            synopsisMode = mode,
                            loadMoreData = LoadMoreData.ResetLoadMore(
                                seriesId = cursor,
                                assetType = assetType
                            )
                        )
                    )
                )
            }
        }
    }

    // Unlike the main synopsis, the toolbar here uses the plain title and turns the footer flag
    // on.
    return SynopsisDataModel(
        items = layoutItems,
        toolbarDataModel = SynopsisFooter(
            title = this.title,
            actions = emptyList(),
            footer = true
        )
    )
}
