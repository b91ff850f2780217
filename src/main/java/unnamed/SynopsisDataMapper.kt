/*
 * Turns a domain Asset into the SynopsisDataModel that drives the synopsis screen, choosing the
 * path by the asset's subtype. Movies and series are built here as an ordered list of rows: a
 * header with chips, action buttons and a background image, then description, cast, director and
 * details rows, and finally related films or season and episode tabs. All text comes from the
 * context's resources, and tile progress comes from one progress cache fetched at the start of
 * each call. Program assets are handed to external mapping extensions chosen by SynopsisMode, and
 * episode and trailer assets are rejected with an exception. The single NumberFormat field is
 * shared by every call and formats IMDb scores.
 */
package unnamed

import android.content.Context
import android.text.format.DateFormat
import dk.soltanex.asset.model.data.Asset
import dk.soltanex.asset.model.data.AssetType
import dk.torletro.synopsis.SynopsisAction
import dk.torletro.synopsis.SynopsisMode
import dk.torletro.synopsis.mobile.mapping.toSynopsisDataModel
import dk.torletro.synopsis.mobile.mapping.toSynopsisDataModelArchivedList
import dk.torletro.synopsis.ui.rows.season.selector.SeasonSelectorDataModel
import dk.torletro.synopsis.ui.rows.season.selector.item.SeasonSelectorItemDataModel
import java.text.NumberFormat
import java.util.Locale
import yiuo.mobile.tv.R

/**
 * Holds the collaborators that the movie and series branches use directly; the TimeFormatter,
 * stored under the name programRepository, and programContext are only forwarded to the program
 * mappings.
 */
class SynopsisDataMapper(
    private val context: Context,
    private val actionsBuilder: ActionsBuilder,
    private val programRepository: TimeFormatter,
    private val progressRepository: WatchProgressRepository,
    private val programContext: ProgramContext
) : SynopsisMapper {
    /**
     * Created once with the default locale at construction time, so a later locale change is not
     * picked up; for example, a score of 7.5 becomes "7,5" under a locale that uses a decimal
     * comma.
     */
    private val numberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Picks a branch by the asset's subtype; mode is read only in the ProgramAsset branch, and
     * actions are used for the header buttons and the full program mapping.
     */
    override suspend fun buildSynopsis(
        asset: Asset,
        assetType: AssetType,
        actions: List<SynopsisAction>,
        mode: SynopsisMode
    ): SynopsisDataModel {
        // Fetched once before branching, so every related or episode tile below looks up its
        // progress in the same cache object instead of making a repository call per tile.
        val progressCache = progressRepository.getProgressCache()
        // An if/else chain with smart casts, not a sealed when; the final else throws for any
        // subtype not listed here.
        return if (asset is Asset.MovieAsset) {
            // Running inside Resources lets the bare getString calls in the builders resolve
            // against the context's resources.
            context.resources.run {
                // The order of the add calls is the order of the rows on screen: header,
                // description, cast, directors, details, related films.
                val items = buildList<ListItem> {
                    add(
                        ActionBarItem(
                            synopsisHeader = SynopsisHeader(
                                imageUrl = asset.channelLogoUrl,
                                title = asset.title,
                                chips = buildList<ChipDataModel> {
                                    // The subtitle chip always comes first, even when the
                                    // subheader is empty.
                                    add(SynopsisSubtitleItem(asset.subheader))
                                    // A null or non-positive rating falls back to the "all ages"
                                    // string; for example, ageRating 12 formats
                                    // SynopsisAgeRatingYearsTitle with "12", while 0 or null gives
                                    // SynopsisAgeRatingAllTitle.
                                    add(
                                        AgeRatingItem(
                                            if ((asset.ageRating ?: 0) > 0) getString(
                                                R.string.SynopsisAgeRatingYearsTitle,
                                                asset.ageRating.toString()
                                            ) else getString(R.string.SynopsisAgeRatingAllTitle)
                                        )
                                    )
                                    // The IMDb chip appears only when IMDb data exists, and it
                                    // carries just the formatted score, with empty maxScore and
                                    // votes strings.
                                    asset.imdb?.let {
                                        val score = numberFormat.format(it.score)
                                        add(ImdbScoreData(score, "", ""))
                                    }
                                }
                            ),
                            actionButtons = ActionButtons(
                                actionsBuilder.mapActionsWithAsset(
                                    actions = actions,
                                    asset = asset
                                )
                            ),
                            background = asset.image.let { img -> img.backdrop ?: img.cover }
                        )
                    )

                    // The plain description row is always added, even when its text is empty.
                    add(SynopsisInfoRow(asset.description.text))

                    // takeIf turns an empty cast list into null, so no cast row is shown instead
                    // of one with empty info.
                    val castItems = asset.cast.takeIf { it.isNotEmpty() }

                    if (castItems != null) {
                        add(
                            SynopsisInfoRow(
                                title = getString(R.string.SynopsisCastTitle),
                                info = castItems.joinToString(", ")
                            )
                        )
                    }

                    // Directors follow the same rule: with an empty list the row is skipped.
                    val directorItems = asset.directors.takeIf { it.isNotEmpty() }

                    if (directorItems != null) {
                        add(
                            SynopsisInfoRow(
                                title = getString(R.string.SynopsisDirectorTitle),
                                info = directorItems.joinToString(", ")
                            )
                        )
                    }

                    // Detail items are added in this order: IMDb, genre, published year, age
                    // limit, and expiry when present.
                    add(
                        DetailsSection(
                            buildList<BaseDataModel> {
                                // The full IMDb item carries the score, maximum and vote strings,
                                // plus an action that opens it.url together with this asset's id,
                                // title and type.
                                asset.imdb?.let {
                                    val score = numberFormat.format(it.score)
                                    // maxScore and votes are put into the strings by plain
                                    // interpolation rather than numberFormat, so a vote count of
                                    // 12345 appears as "12345" with no grouping separator.
                                    val maxScore = getString(R.string.SynopsisImdbMaxScore, "${it.maxScore}")
                                    val votes = getString(R.string.SynopsisImdbVotesCount,  "${it.votes}")

                                    add(
                                        ImdbInfoItemDataModel(
                                            imdbScoreData = ImdbScoreData(score, maxScore, votes),
                                            action = SynopsisAction.NavigateExternalLink(
                                                link = it.url,
                                                assetId = asset.id,
                                                assetTitle = asset.title,
                                                assetType = assetType
                                            )
                                        )
                                    )
                                }
                                // Genres are joined with ", ", and an empty list still adds the
                                // row with an empty value.
                                add(
                                    TextInfoItemDataModel(
                                        getString(R.string.SynopsisGenreTitle),
                                        asset.genres.joinToString(", ")
                                    )
                                )
                                // The published year is shown as the string form of asset.year.
                                add(
                                    TextInfoItemDataModel(
                                        getString(R.string.SynopsisPublishedTitle),
                                        "${asset.year}"
                                    )
                                )
                                // The detail row uses SynopsisAgeRatingPlusTitle, unlike the
                                // header chip's YearsTitle, but follows the same rule that a null
                                // or non-positive rating means "all ages".
                                add(
                                    AgeLimitDetailItem(
                                        getString(R.string.SynopsisAgeLimitTitle),
                                        if ((asset.ageRating ?: 0) > 0) getString(R.string.SynopsisAgeRatingPlusTitle, asset.ageRating.toString()) else getString(
                                            R.string.SynopsisAgeRatingAllTitle)

                                    )
                                )

                                // Added only when both availability and its end value are
                                // non-null; the end value is formatted as two-digit day and month
                                // and a four-digit year, separated by slashes.
                                asset
                                    .availability
                                    ?.to
                                    ?.let { expires ->
                                        add(
                                            TextInfoItemDataModel(
                                                getString(R.string.DateUtilExpires),
                                                DateFormat.format("dd/MM/yyyy", expires).toString()
                                            )
                                        )
                                    }
                            }
                        )
                    )

                    // The related-films row is always added, even when relatedContent is empty and
                    // the list has no tiles; each tile's navigation action reuses the parent's
                    // assetType.
                    add(
                        RelatedContentsRowDataModel(
                            getString(R.string.SynopsisRelatedFilmsTitle),
                            ContentListDataModel(
                                asset.relatedContent.map { content ->
                                    ContentTileDataModel(
                                        action = SynopsisAction.NavigateSynopsis(
                                            assetId = content.id,
                                            assetType = assetType
                                        ),
                                        title = content.title,
                                        subtitle = content.subheader,
                                        plot = "",
                                        contentCardDataModel = ProgressBarState(
                                            image = content.cover,
                                            progress = progressCache
                                                .findProgress(
                                                    assetId = content.id,
                                                    mediaId = null
                                                )
                                                ?.percentage,
                                            logo = content.logo)
                                    )
                                }
                            )
                        )
                    )
                }

                // Both movie and series results use a toolbar that carries the title, with no
                // actions and footer set to false.
                SynopsisDataModel(
                    items = items,
                    toolbarDataModel = SynopsisFooter(
                        asset.title,
                        actions = emptyList(),
                        footer = false
                    )
                )
            }
        } else if (asset is Asset.SeriesAsset) {
            // The series branch follows the same header pattern, but adds progress-aware
            // description rows and tabbed episode and detail groups.
            context.resources.run {
                val items = buildList<ListItem> {
                    add(
                        ActionBarItem(
                            synopsisHeader = SynopsisHeader(
                                imageUrl = asset.channelLogoUrl,
                                title = asset.title,
                                chips = buildList<ChipDataModel> {
                                    add(SynopsisSubtitleItem(asset.subheader))
                                    // Uses the same null-or-non-positive rule for the age chip as
                                    // the movie header.
                                    add(
                                        AgeRatingItem(
                                            if ((asset.ageRating ?: 0) > 0)
                                                getString(
                                                    R.string.SynopsisAgeRatingYearsTitle,
                                                    asset.ageRating.toString()
                                                )
                                            else
                                                getString(R.string.SynopsisAgeRatingAllTitle)
                                        )
                                    )

                                    // The chip holds the score only; maxScore and votes stay
                                    // empty, as in the movie chip.
                                    asset.imdb?.let {
                                        add(
                                            ImdbScoreData(
                                                score = numberFormat.format(it.score),
                                                maxScore = "",
                                                votes = ""
                                            )
                                        )
                                    }
                                },
                            ),
                            actionButtons = ActionButtons(
                                actionsBuilder.mapActionsWithAsset(
                                    actions = actions,
                                    asset = asset
                                )
                            ),
                            background = asset.latestBookmark.let { bookmark ->
                                val episode = bookmark?.episode
                                // The image chain uses safe calls, so a missing bookmark, episode
                                // or image each gives a null url.
                                val image = episode?.image
                                val url = image?.backdrop

                                // The background prefers the latest bookmarked episode's backdrop;
                                // otherwise it uses the first season's cover, then the asset
                                // artwork. For example, if a bookmark exists but its episode has
                                // no backdrop, the first season's coverUrl is used.
                                when {
                                    bookmark == null || episode == null || image == null || url == null ->
                                        asset.seasons.firstOrNull()?.coverUrl ?: asset.artwork

                                    else -> url
                                }
                            }
                        )
                    )

                    // A pair whose first part is an episode, which may be null, and whose second
                    // part is its ContentProgress; it is used by the description row and by the
                    // selected season.
                    val progress = progressRepository.progressForAsset(asset = asset)

                    // Featured episode, only when the series has real progress
                    val featuredEpisode = progress
                        .takeIf { it.second != ContentProgress.Empty }
                        ?.first

                    // With progress, the description row shows the featured episode, titled by
                    // season number, episode number and episode title, with a progress bar;
                    // otherwise it shows the series description.
                    if (featuredEpisode != null) {
                        add(
                            SynopsisInfoRow(
                                info = featuredEpisode.description.text,
                                title = getString(
                                    R.string.SynopsisSeasonEpisodeTitleTitle,
                                    "${featuredEpisode.seasonNumber}",
                                    "${featuredEpisode.episodeNumber}",
                                    featuredEpisode.title
                                ),
                                progressBar = true
                            )
                        )
                    } else {
                        add(SynopsisInfoRow(asset.description.text))
                    }

                    // The season list is read three times: for the selector, the episode map and
                    // the expiry date.
                    val entitySeasons = asset.seasons

                    // Season numbers map to selector items in a LinkedHashMap, which keeps the
                    // season order; a repeated season number keeps its first position but takes
                    // the last item. When no progress episode exists, the selected season defaults
                    // to 1.
                    val seasonDataModel: SeasonSelectorDataModel =
                        SeasonSelectorDataModel(
                            items = entitySeasons
                                .map { season ->
                                    season.seasonNumber to
                                            SeasonSelectorItemDataModel(
                                                action = SynopsisAction.SeasonSelected(season.seasonNumber),
                                                text = getString(
                                                    R.string.SynopsisSeasonNumberTitle,
                                                    "${season.seasonNumber}"
                                                ),
                                                season = season.seasonNumber
                                            )
                                }
                                .toMap(LinkedHashMap()),
                            selected = SeasonSelectorDataModel.Selected(
                                season = progress.first?.seasonNumber ?: 1
                            )

                        )

                    // The episodes tab uses tabId 0; with no seasons its items are empty,
                    // otherwise it holds one SeasonSelectorItem that carries every season's
                    // episode rows keyed by season number.
                    val episodesGroup = EpisodeGroup(
                        action = SynopsisAction.TabSelected(0),
                        title = getString(R.string.SynopsisSeriesEpisodeTitle),
                        items = entitySeasons
                            .takeIf { it.isNotEmpty() }
                            ?.let { season ->
                                listOf(
                                    SeasonSelectorItem(
                                        action = SynopsisAction.NavigateSeasonSelector(seasonDataModel),
                                        seasonSelectorDataModel = seasonDataModel,
                                        seasonDataModels = season
                                            .associateTo(LinkedHashMap<Int?, List<DetailsListRow>>()) {
                                                // Each episode becomes a playable tile: the Play
                                                // action uses the series title, the tile title reads
                                                // like "3. Title", the image prefers the backdrop
                                                // over the cover, and progress is looked up in the
                                                // shared cache by episode id.
                                                it.seasonNumber to it.episodes.map { entitySeries ->
                                                    EpisodeRowItem(
                                                        content = ContentTileDataModel(
                                                            action = SynopsisAction.Play(
                                                                assetId = entitySeries.id,
                                                                title = asset.title,
                                                                assetType = assetType,
                                                                playbackStatus = EpisodeOptions.Series(false)
                                                            ),
                                                            title = "${entitySeries.episodeNumber}. ${entitySeries.title}",
                                                            subtitle = getString(
                                                                R.string.SynopsisDuration,
                                                                DurationFormat.formatMinutes(
                                                                    context,
                                                                    entitySeries.duration
                                                                )
                                                            ),
                                                            plot = entitySeries.description.text,
                                                            contentCardDataModel = ProgressBarState(
                                                                image = entitySeries.image.backdrop
                                                                    ?: entitySeries.image.cover,
                                                                progress = progressCache
                                                                    .findProgress(
                                                                        assetId = entitySeries.id,
                                                                        mediaId = null
                                                                    )
                                                                    ?.percentage
                                                            )
                                                        ),
                                                        extraInfo = null,
                                                        playEnabled = true,
                                                        moreButtonAction = null
                                                    )
                                                }
                                            })
                                )
                            } ?: emptyList()
                    )

                    // The details tab uses tabId 1; its detail order differs from the movie
                    // branch, with the year before expiry and genre.
                    val detailsGroup = EpisodeGroup(
                        action = SynopsisAction.TabSelected(1),
                        title = getString(R.string.SynopsisDetailsTitle),
                        items = buildList<ListItem> {
                            add(
                                DetailsSection(
                                    buildList<BaseDataModel> {

                                        // Builds the same IMDb detail item as in the movie branch.
                                        asset.imdb?.let {
                                            val score = numberFormat.format(it.score)
                                            val maxScore = getString(R.string.SynopsisImdbMaxScore, "${it.maxScore}")
                                            val votes = getString(R.string.SynopsisImdbVotesCount,  "${it.votes}")

                                            add(
                                                ImdbInfoItemDataModel(
                                                    imdbScoreData = ImdbScoreData(score, maxScore, votes),
                                                    action = SynopsisAction.NavigateExternalLink(
                                                        link = it.url,
                                                        assetId = asset.id,
                                                        assetTitle = asset.title,
                                                        assetType = assetType
                                                    )
                                                )
                                            )
                                        }

                                        // The published year row is always present.
                                        add(
                                            TextInfoItemDataModel(
                                                getString(R.string.SynopsisPublishedTitle),
                                                "${asset.year}"
                                            )

                                        )

                                        // Expiry is read only from the first season's
                                        // availability; later seasons are not consulted.
                                        entitySeasons
                                            .firstOrNull()
                                            ?.availability
                                            ?.to
                                            ?.let { expires ->
                                                add(
                                                    TextInfoItemDataModel(
                                                        getString(R.string.DateUtilExpires),
                                                        DateFormat.format(
                                                            "dd/MM/yyyy",
                                                            expires
                                                        ).toString()
                                                    )
                                                )
                                            }

                                        add(
                                            TextInfoItemDataModel(
                                                getString(R.string.SynopsisGenreTitle),
                                                asset.genres.joinToString(", ")
                                            )
                                        )

                                        add(
                                            AgeLimitDetailItem(
                                                getString(R.string.SynopsisAgeLimitTitle),
                                                if ((asset.ageRating ?: 0) > 0) getString(
                                                    R.string.SynopsisAgeRatingPlusTitle,
                                                    asset.ageRating.toString()
                                                ) else getString(R.string.SynopsisAgeRatingAllTitle)
                                            )
                                        )
                                    }
                                )
                            )

                            // Calls progressForAsset again instead of reusing progress, and tests
                            // percentage > 0, a different condition from the ContentProgress.Empty
                            // check used for the featured episode.
                            progressRepository
                                .progressForAsset(asset = asset)
                                .takeIf { it.second.percentage > 0 }
                                ?.let {
                                    // The series description appears here when progress exists,
                                    // because the top row then shows the featured episode.
                                    add(
                                        SynopsisInfoRow(
                                            title = getString(R.string.SynopsisSeriesDescriptionTitle),
                                            info = asset.description.text
                                        )
                                    )
                                }

                            // Cast and directors rows appear in the details tab only when their
                            // lists are non-empty.
                            asset
                                .cast
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    add(
                                        SynopsisInfoRow(
                                            title = getString(R.string.SynopsisCastTitle),
                                            info = it.joinToString(", ")
                                        )
                                    )
                                }

                            asset
                                .directors
                                .takeIf { it.isNotEmpty() }
                                ?.let {
                                    add(
                                        SynopsisInfoRow(
                                            title = getString(R.string.SynopsisDirectorTitle),
                                            info = it.joinToString(", ")
                                        )
                                    )
                                }
                        }
                    )

                    // Groups are keyed by the tab id of their action
                    val groupItem = EpisodeGroupItem(
                        LinkedHashMap<Int, EpisodeGroup>().apply {
                            // The casts rely on both groups being built with a TabSelected action;
                            // any other action type would throw ClassCastException. Insertion
                            // order puts episodes (key 0) before details (key 1).
                            put((episodesGroup.action as SynopsisAction.TabSelected).tabId, episodesGroup)
                            put((detailsGroup.action as SynopsisAction.TabSelected).tabId, detailsGroup)
                        }
                    )
                    // The tab container is added first, and the active tab's rows are then added
                    // flat after it.
                    add(groupItem)

                    // Uses the first group marked selected, then falls back to the group under
                    // defaultGroupId, then to no rows if neither resolves.
                    addAll(
                        groupItem.groups.values
                            .firstOrNull { it.selected }
                            ?.items
                            ?: groupItem.groups[groupItem.defaultGroupId]?.items.orEmpty()
                    )
                }
                // The series result uses the same toolbar settings as the movie result.
                SynopsisDataModel(
                    items = items,
                    toolbarDataModel = SynopsisFooter(
                        asset.title,
                        actions = emptyList(),
                        footer = false
                    )
                )
            }
        } else if (asset is Asset.ProgramAsset) {
            // This when is part of the returned expression, so it has to cover every SynopsisMode.
            when (mode) {
                SynopsisMode.FULL -> {
                    context.resources.run {
                        // The full program view gets the caller's actions, along with the
                        // formatter, the progress repository and the context.
                        asset.toSynopsisDataModel(
                            assetType = assetType,
                            mode = mode,
                            actions = actions,
                            resources = this,
                            programContext = programContext,
                            actionBuilder = actionsBuilder,
                            timeFormatter = programRepository,
                            watchProgressRepository = progressRepository,
                            context = context,
                        )
                    }
                }

                SynopsisMode.ARCHIVED_LIST -> {
                    context.resources.run {
                        // The archived-list mapping is not passed the actions, so the caller's
                        // actions have no effect in this mode.
                        asset.toSynopsisDataModelArchivedList(
                            assetType = assetType,
                            mode = mode,
                            resources = this,
                            programContext = programContext,
                            actionBuilder = actionsBuilder,
                            timeFormatter = programRepository,
                            watchProgressRepository = progressRepository,
                            context = context
                        )
                    }
                }
            }
        } else if (asset is Asset.Episode) {
            // Episodes and trailers are rejected outright, so they must not be passed to this
            // mapper directly.
            throw IllegalStateException("Episode is not a valid asset type!")
        } else if (asset is Asset.Trailer) {
            throw IllegalStateException("Trailer is not a valid asset type!")
        } else {
            // Any other Asset subtype ends here.
            throw NoWhenBranchMatchedException()
        }
    }
}
