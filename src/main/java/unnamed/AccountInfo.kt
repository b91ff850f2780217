/*
 * Holds five account and device strings with value equality. equals compares all five fields,
 * hashCode mixes the same five so equal instances hash alike, and toString prints them with one
 * fixed extra entry.
 */
package unnamed

class AccountInfo(
    val username: String,
    val ipAddress: String,
    val deviceName: String,
    val shortDeviceId: String,
    val subscriptionName: String
) {
    /**
     * Two instances are equal only when every one of the five strings matches. Identity is checked
     * first as a shortcut.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountInfo) return false

        if (username != other.username) return false
        if (ipAddress != other.ipAddress) return false
        if (deviceName != other.deviceName) return false
        if (shortDeviceId != other.shortDeviceId) return false
        if (subscriptionName != other.subscriptionName) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with the multiply-by-31 scheme. The constant term is the same for
        // every instance, so it shifts all hash values equally without changing which instances
        // collide, and equals ignores it.
        var result = username.hashCode()
        result = 31 * result + ipAddress.hashCode()
        // fixed app version component
        result = 31 * result + 650001046
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + shortDeviceId.hashCode()
        result = 31 * result + subscriptionName.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountInfoModel(username=$username, ipAddress=$ipAddress, appVersion=13.6.1 (build 21537), deviceName=$deviceName, shortDeviceId=$shortDeviceId, subscriptionName=$subscriptionName)"
    }
}
