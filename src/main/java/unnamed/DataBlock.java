/*
 * Pairs a grid row's items with their CoverMetrics. The list is kept as passed, without a copy,
 * and its element type is left open.
 */
package unnamed;

import java.util.List;

import dk.torletro.tvuniverse.metrics.CoverMetrics;

/** One row of the older covers' grid: its items and the metrics that size them. */
public class DataBlock {
    private final CoverMetrics metrics;
    private final List<?> items;

    public DataBlock(CoverMetrics metrics, List<?> items) {
        this.metrics = metrics;
        this.items = items;
    }

    public CoverMetrics getMetrics() {
        return metrics;
    }

    public List<?> getItems() {
        return items;
    }
}
