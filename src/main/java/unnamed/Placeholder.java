package unnamed;

import java.util.List;

import dk.torletro.content.models.contentrequest.ContentRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The filter pager of a filter page: its filters, the selected one, and the callback run when it
 * is tapped.
 */
public final class Placeholder extends ContentPresenter {
    public final List<ContentRequest> filters;
    public final ContentRequest selected;
    public final Function1<ContentRequest, Unit> onSelected;

    public Placeholder(List<ContentRequest> filters, ContentRequest selected, Function1<ContentRequest, Unit> onSelected) {
        super("filterPager", yiuo.mobile.tv.R.layout.content_presenter_section_header, selected.getLabel());
        this.filters = filters;
        this.selected = selected;
        this.onSelected = onSelected;
    }

    /** Shows the selected filter's name over the page's rows; a tap runs the callback. */
    @Override
    public void bind(android.view.View view) {
        super.bind(view);
        ((android.widget.TextView) view.findViewById(yiuo.mobile.tv.R.id.title)).setText(selected.getLabel());
        view.findViewById(yiuo.mobile.tv.R.id.viewAll).setVisibility(android.view.View.GONE);
        view.setOnClickListener(v -> onSelected.invoke(selected));
    }
}
