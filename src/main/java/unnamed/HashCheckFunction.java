/*
 * Runs one of two callbacks chosen by id. With id 0 it compares the hash of the user's key against
 * the user hash stored in the client config, updates the stored hashes as needed and returns a
 * single ConfigurationChangeEvent. Any other id hands the holder's current state to the target and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.userInfo.model.UserInfo;

public final class HashCheckFunction implements ContentCallback {

    public final int id;
    public final Object arg;
    public final Object extra;

    public HashCheckFunction(int id, Object arg, Object extra) {
        this.id = id;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object input) {
        switch (id) {
            case 0: {
                UserInfo userInfo = (UserInfo) input;
                ConfigurationChangeDetector detector = (ConfigurationChangeDetector) arg;
                Intrinsics.checkNotNullParameter(detector, "this$0");
                String hash = (String) extra;
                Intrinsics.checkNotNullParameter(hash, "$hash");
                Intrinsics.checkNotNullParameter(userInfo, "it");
                int userHash = ConfigurationChangeDetector.userKey(userInfo).hashCode();
                ClientConfigStore clientConfig = detector.configStore;
                String storedUserId = clientConfig.getUserHash();
                Integer storedUserHash;
                if (storedUserId != null) {
                    // The stored value must be a decimal int; any other text makes parseInt throw
                    // NumberFormatException.
                    storedUserHash = Integer.parseInt(storedUserId);
                } else {
                    storedUserHash = null;
                }
                SingleValue res;
                // When nothing is stored, neither hash is written before the event is returned.
                if (storedUserHash == null) {
                    // Nothing stored yet: initial setup.
                    res = SingleFactory.just(new ConfigurationChangeEvent(false, false, true, 3));
                } else if (storedUserHash.intValue() != userHash) {
                    // Another user: store the new user hash and the configuration hash.
                    clientConfig.setUserHash(String.valueOf(Integer.hashCode(userHash)));
                    // The user hash written just above goes through Integer.hashCode of an int,
                    // which is the int itself, so a hash of -7 is stored as "-7".
                    clientConfig.setConfigHash(hash);
                    res = SingleFactory.just(new ConfigurationChangeEvent(true, false, false, 6));
                } else {
                    // For the same user only the configuration hash is refreshed, and the stored
                    // user hash stays as it is.
                    clientConfig.setConfigHash(hash);
                    res = SingleFactory.just(new ConfigurationChangeEvent(false, false, false, 7));
                }
                return res;
            }
            default: {
                androidx.lifecycle.p target = (ObservableValue) arg;
                StateHolder holder = (StateHolder) extra;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The holder's current state is read at call time and passed to target.k.
                target.k(holder.currentState());
                return Unit.INSTANCE;
            }
        }
    }
}
