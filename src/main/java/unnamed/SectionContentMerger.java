/*
 * Combines a Section and a section-id request into one result. Two request lists are derived from
 * the section's requests using leadingCount, through kotlin.collections.d.w0 and d.R. The loader
 * builds sections for each list, and each result is passed through j with ef2.a. The second is
 * given delayMillis in milliseconds through i, and both are joined with x94.n.
 */
package unnamed;

import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.section.Section;
import dk.torletro.navigation.ui.contentscreenloader.MainContentScreenLoader;
import dk.torletro.navigation.ui.contentscreenloader.Request;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Loads the first requests of a section right away and the remaining ones after the
 * request's delay.
 */
public final class SectionContentMerger implements ne2 {
    public final MainContentScreenLoader contentLoader;

    public SectionContentMerger(MainContentScreenLoader contentLoader) {
        this.contentLoader = contentLoader;
    }

    @Override
    public final Object q(Object obj, Object obj2) {
        Section section = (Section) obj;
        Request.SectionIdRequest sectionIdRequest = (Request.SectionIdRequest) obj2;
        MainContentScreenLoader loader = contentLoader;
        List<ContentRequest> requests = section.getRequests();
        int count = sectionIdRequest.leadingCount;
        List firstRequests = kotlin.collections.d.w0(count, requests);
        x94 first = x94.l(loader.buildSections(section.getAction(), firstRequests));
        ef2.h mapper = ef2.a;
        // The same mapper and the same Integer.MAX_VALUE argument are used for both lists, so the
        // two halves differ only in the delay.
        x94 firstMerged = first.j(mapper, Integer.MAX_VALUE);
        // getRequests is read again here; both derived lists come from it with the same count.
        List remainingRequests = kotlin.collections.d.R(count, section.getRequests());
        x94 remainingMerged = x94.l(loader.buildSections(section.getAction(), remainingRequests)).j(mapper, Integer.MAX_VALUE);
        return x94.n(firstMerged, remainingMerged.i(sectionIdRequest.delayMillis, TimeUnit.MILLISECONDS));
    }
}
