package unnamed;

import java.util.List;

import dk.torletro.content.models.contentrequest.ContentRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The filter pager of a filter page: its filters, the selected one, and the callback run when
 * another filter is chosen.
 */
public final class Placeholder {
    public final List<ContentRequest> filters;
    public final ContentRequest selected;
    public final Function1<ContentRequest, Unit> onSelected;

    public Placeholder(List<ContentRequest> filters, ContentRequest selected, Function1<ContentRequest, Unit> onSelected) {
        this.filters = filters;
        this.selected = selected;
        this.onSelected = onSelected;
    }
}
