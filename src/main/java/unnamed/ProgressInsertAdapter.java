/*
 * Room insert adapter for the progress table: b supplies an INSERT OR REPLACE statement and d
 * binds one ContentProgressRoomImpl to its eight placeholders.
 */
package unnamed;

import androidx.room.RoomDatabase;

import dk.soltanex.progress.persistence.models.ContentProgressRoomImpl;

public final class ProgressInsertAdapter extends nt1 {
    public ProgressInsertAdapter(RoomDatabase __db) {
        super(__db, 0);
    }

    @Override
    public String b() {
        // OR REPLACE overwrites a row that collides on a key constraint instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `progress` (`assetId`,`assetType`,`offsetInSeconds`,`maxOffsetInSeconds`,`mediaPath`,`percentage`,`timeStamp`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(q36 statement, Object object) {
        // Bind positions 1 to 8 follow the column order in b, so reordering either side breaks the
        // mapping; each string field goes through H0 with only its index when null, while numeric
        // fields always go through g0.
        ContentProgressRoomImpl entity = (ContentProgressRoomImpl) object;
        if (entity.getAssetId() == null) {
            statement.H0(1);
        } else {
            statement.w(1, entity.getAssetId());
        }
        if (entity.getAssetType() == null) {
            statement.H0(2);
        } else {
            statement.w(2, entity.getAssetType());
        }
        statement.g0(3, entity.getOffsetInSeconds());
        statement.g0(4, entity.getMaxOffsetInSeconds());
        if (entity.getMediaPath() == null) {
            statement.H0(5);
        } else {
            statement.w(5, entity.getMediaPath());
        }
        statement.g0(6, entity.getPercentage());
        if (entity.getTimeStamp() == null) {
            statement.H0(7);
        } else {
            statement.w(7, entity.getTimeStamp());
        }
        if (entity.getUserId() == null) {
            statement.H0(8);
        } else {
            statement.w(8, entity.getUserId());
        }
    }
}
