/*
 * Room type converters that store a ChannelType as its enum name and read the stored name back
 * through ChannelType.map.
 */
package dk.torletro.content.models.channelpagelink.persistence

import androidx.room.TypeConverter
import dk.torletro.content.models.channelpagelink.ChannelPageLink.ChannelType

class ChannelTypeRoomMapper {

    @TypeConverter
    fun mapFromCacheString(typeName: String): ChannelType {
        return ChannelType.map(typeName)
    }

    @TypeConverter
    fun mapToCacheString(channelType: ChannelType): String {
        return channelType.name
    }
}
