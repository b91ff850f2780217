/*
 * Because the controls pass a label index as the ordinal, reordering the first three constants
 * changes which order each label selects.
 */
package dk.torletro.tvuniverse.channelshop.sorting;

/**
 * The channel grid's orders. The first three follow the labels of R.array.channelshop_sorting (the sort
 * controls pass a label's index as the ordinal); the last two are the grid's selected-only view and the
 * confirm screen's changes.
 */
public enum CHANNELSHOP_SORT_TYPE {
    POPULAR,
    ALPHABETICALLY,
    PRICE,
    ONLY_SELECTED,
    ADDED_AND_DELETED
}
