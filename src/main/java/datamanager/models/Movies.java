/*
 * Gson wrapper for a movie listing. getCount returns the totalmovies field rather than the list
 * size, and getMovies returns an empty list instead of null.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Movies {

    @SerializedName(value="movies")
    private ArrayList<MovieInfo> movies;

    @SerializedName(value="totalmovies")
    private int totalMovies;

    public int getCount()
    {
        return totalMovies;
    }

    public ArrayList<MovieInfo> getMovies() {
        if (this.movies == null) {
            return new ArrayList<>();
        }
        return this.movies;
    }
}
