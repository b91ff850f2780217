/*
 * A Callable that converts a list of Episode items with SeriesMapper.map, keeping their order. It
 * then stores the results for seriesId through the repository's store and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SeriesUpdateTask implements Callable {
    public final SeriesRepository owner;
    public final String seriesId;
    public final ArrayList items;

    public SeriesUpdateTask(SeriesRepository owner, String seriesId, ArrayList items) {
        this.owner = owner;
        this.seriesId = seriesId;
        this.items = items;
    }

    @Override
    public final Object call() {
        SeriesRepository owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String seriesId = this.seriesId;
        Intrinsics.checkNotNullParameter(seriesId, "$seriesId");
        ArrayList items = this.items;
        // The new list is sized from the input. Every element must be an Episode or the loop
        // throws ClassCastException. An empty input reaches insertAll as an empty list.
        ArrayList mappedItems = new ArrayList<>(ListUtils.collectionSizeOrDefault(items, 10));
        for (Episode element : (ArrayList<Episode>)items) {
            mappedItems.add(SeriesMapper.map(element));
        }
        owner.store.insertAll(seriesId, mappedItems);
        return KotlinUnit.INSTANCE;
    }
}
