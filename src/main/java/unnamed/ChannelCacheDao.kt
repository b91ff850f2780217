package unnamed

/**
 * The DAO of ChannelDatabase's `channels` table (ChannelDatabase_Impl lists it); nothing reads or
 * writes that cache (the guide's channels are kept by dk.soltanex.epg.persistence.EpgDatabase), so
 * it declares no queries.
 */
interface ChannelCacheDao
