/*
 * Maps integer "what" codes to named constants; from falls back to UNDEFINED for an unknown code,
 * and toString prints the decimal code before the name, e.g. "100 MEDIA_ERROR_SERVER_DIED".
 */
package dk.torletro.tvuniverse.player.dockableplayer.error;

public enum PlayerErrorWhat {
    MEDIA_INFO_NETWORK(4000), MEDIA_ERROR_SERVER_DIED(100), MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK(200), MEDIA_ERROR_UNKNOWN(1), MEDIA_INFO_GENERIC(8000), UNDEFINED(-1);
    private final int what;

    PlayerErrorWhat(int what) {
        this.what = what;
    }

    public static PlayerErrorWhat from(int what) {
        for (PlayerErrorWhat playerWhat : values()) {
            if (playerWhat.what == what) {
                return playerWhat;
            }
        }

        return UNDEFINED;
    }

    @Override
    public final String toString() {
        return String.format("%d %s", what, name());
    }

}
