/*
 * Holds parallel now, next and after-next program arrays read by Gson, where one index picks the
 * same slot in all three. The getters step forward a slot when TimeUtils.isExpired reports the
 * current program expired at TimeUtils.now().
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.TimeUtils;

public class NowAndNext implements Serializable {

    private static final String TAG = "NowAndNext";


    @SerializedName("now")
    private Program[] now;

    @SerializedName("next")
    private Program[] next;

    @SerializedName("afternext")
    private Program[] afterNext;

    public Program getNow(int idx) {

        // An index past the end of now yields null rather than an exception.
        if (now == null ||  idx >= now.length)
        {
            return null;
        }

        if (!TimeUtils.isExpired(now[idx], TimeUtils.now()))
        {
            return now[idx];
        }
        else {
            // When now[idx] has expired, next[idx] stands in, or null if there is no next array.
            return next != null ? next[idx] : null;
        }
    }

    public Program getNext(int idx) {

        if (next == null)
        {
            return null;
        }
        else if (!TimeUtils.isExpired(this.next[idx], TimeUtils.now()) || afterNext != null)
        {
            {
                // Returns next[idx] while it is still current and afterNext[idx] once it has
                // expired. With an expired next and no afterNext, execution falls through to null.
                if (TimeUtils.isExpired(this.next[idx], TimeUtils.now()))
                {
                    return afterNext[idx];
                }
                else {
                    return this.next[idx];
                }
            }
        }

        return null;
    }
}
