package datamanager.models;

/**
 * An AV category of the older REST API (rest/movie/categories); no field of it is read.
 */
public class Category {
}
