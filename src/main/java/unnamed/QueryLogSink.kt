/*
 * A named target that receives a Room QueryCallback through setCallback.
 */
package unnamed

import androidx.room.RoomDatabase.QueryCallback

public interface QueryLogSink {

    public val name: String
    public fun setCallback(callback: QueryCallback)
}
