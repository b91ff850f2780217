/*
 * Picks its behavior by kind, with target and arg fixed at construction and the invoke argument as
 * the changing input. Kind 0 rebuilds a cache value from a room model and the given list. Kind 1
 * turns a Section into an x94 built from its navigation requests and a per-section source. Any
 * other kind applies a scrubbing rule to an asset and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.asset.model.data.Asset;
import dk.soltanex.media.info.PlaybackInformationRepository;
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;
import dk.torletro.content.models.section.Section;
import dk.torletro.content.models.section.client.persistence.ContentSectionRoomCache;
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader;
import dk.torletro.navigation.ui.contentscreenloader.Request;

import java.util.ArrayList;
import java.util.List;

public final class TaggedFunction implements zd2 {
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaggedFunction(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object o) {
        // Only 0 and 1 have their own branch; any other value, such as 2 or -1, takes the
        // scrubbing path.
        switch (kind) {
            case 0 -> {
                final ContentSectionRoomModel sectionRoomModel = (ContentSectionRoomModel) arg;
                final List list = (List) o;
                return ContentSectionRoomCache.fromRoomModel((ContentSectionRoomCache) target, sectionRoomModel, list);
            }
            case 1 -> {
                final Section section = (Section)o;
                final MainContentScreenLoader mainContentScreenLoader =
                        (MainContentScreenLoader)target;
                final Request.SectionIdRequest request = (Request.SectionIdRequest)this.arg;
                // These checks throw before any handler runs if the loader, the request or the
                // section is null.
                Intrinsics.checkNotNullParameter((Object)mainContentScreenLoader, "this$0");
                Intrinsics.checkNotNullParameter((Object)request, "$request");
                Intrinsics.checkNotNullParameter((Object)section, "pageSection");
                x94 observableSource;
                // A positive count, such as 3, routes through retryHandler.q with the request; a
                // count of 0 or below uses completionHandler with the section alone.
                if (request.delayContentSectionsCount > 0) {
                    observableSource = (x94) mainContentScreenLoader.retryHandler.q(section,
                            request);
                }
                else {
                    observableSource = (x94) mainContentScreenLoader.completionHandler.invoke(section);
                }
                ArrayList requests = mainContentScreenLoader.navigationService.a(section.getRequests());
                // getClass throws NullPointerException here if the chosen handler returned null,
                // before the requests are wrapped.
                observableSource.getClass();
                // Returns what x94.h builds from the mapped requests wrapped by x94.l, with the
                // chosen source as its second argument.
                return x94.h(x94.l(requests),observableSource);
            }
            default -> {
                final StreamUrl streamUrl = (StreamUrl) o;
                final PlaybackInformationRepository playbackInformationRepository = (PlaybackInformationRepository) target;
                Intrinsics.checkNotNullParameter(playbackInformationRepository, "this$0");
                final Asset nextAsset = (Asset) arg;
                Intrinsics.checkNotNullParameter(nextAsset, "$asset");
                // The scrubbing rule and the highest bookmark both come from the emitted StreamUrl
                // and are applied to the asset captured in arg.
                playbackInformationRepository.applyScrubbingRule(nextAsset,
                        streamUrl.scrubbingRule, streamUrl.highestBookmark);
                return Unit.a;
            }
        }
    }
}
