/*
 * Function1 that compares an incoming configuration hash with the stored one and returns a Single
 * of ConfigurationChangeResult. The first hash seen is stored and yields an all-false result. An
 * unchanged hash, or the newUpdate flag, yields an immediate result with no user-info fetch. Only
 * a changed hash without newUpdate fetches user info, which UserInfoHandler turns into the final
 * result together with the new hash.
 */
package dk.torletro.config.change;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.single.SingleFlatMap;

import unnamed.ConfigurationChangeRemoteClient;
import unnamed.ConfigurationChangeResult;
import unnamed.ConfigurationHashObject;
import unnamed.ConfigurationHashStore;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;
import unnamed.UserInfoHandler;

public final class ConfigChangeHandler implements Function1 {
    public final ConfigurationChangeRemoteClient client;

    public ConfigChangeHandler(ConfigurationChangeRemoteClient configurationChangeRemoteClient) {
        this.client = configurationChangeRemoteClient;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        ConfigurationHashObject configurationHashObject = (ConfigurationHashObject) input;
        ConfigurationChangeRemoteClient configurationChangeRemoteClient = this.client;
        ConfigurationHashStore hashStore = configurationChangeRemoteClient.hashStore;
        String storedHash = hashStore.getStoredHash();
        String hash = configurationHashObject.getHash();
        Single result;
        if (storedHash == null) {
            // Only this branch stores a hash here, and the other branches leave the stored value
            // as it is.
            hashStore.storeHash(hash);
            result = Single.just(new ConfigurationChangeResult(false, false, false));
        } else if (Intrinsics.areEqual(hash, storedHash) || configurationHashObject.getNewUpdate()) {
            if (configurationHashObject.getNewUpdate()) {
                result = Single.just(new ConfigurationChangeResult(false, true, false));
            } else {
                result = Single.just(new ConfigurationChangeResult(false, false, false));
            }
        } else {
            // Hash changed: fetch user info before deciding on the result
            Single<Object> userInfo = RxSingleKt.rxSingle(EmptyCoroutineContext.INSTANCE, new ConfigurationChangeRemoteClientGetUserInfoClosure(configurationChangeRemoteClient));
            UserInfoHandler userInfoHandler = new UserInfoHandler(0, configurationChangeRemoteClient, hash);
            // The fetched user info is passed to UserInfoHandler, which was given the client and
            // the incoming hash.
            result = new SingleFlatMap<>(userInfo, userInfoHandler::invoke);
        }
        return result;
    }
}
