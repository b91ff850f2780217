/*
 * Seven result categories, from movies through mixed, with no extra behavior.
 */
package datamanager.models;

public enum OutputType {
    movies,
    epgprograms,
    teasers,
    series,
    channels,
    epgprogramseries,
    mixed
}
