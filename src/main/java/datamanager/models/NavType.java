/*
 * Kinds of navigation entry; Navigation parcels them by ordinal position.
 */
package datamanager.models;

public enum NavType {
    event,
    list,
    header,
    spacer,
    page,
    barker
}
