/*
 * Factory whose paging source is a ListDataSource over the value stored in the base class, which
 * must be a List.
 */
package unnamed;

import java.util.List;

public final class ListPagingSource extends BaseFactory {
    @Override
    public final DataSource2<Integer, Integer> createPagingSource() {
        return new ListDataSource((List<Integer>) super.value);
    }

    public ListPagingSource(int kind, Object value) {
        super(kind, value);
    }
}
