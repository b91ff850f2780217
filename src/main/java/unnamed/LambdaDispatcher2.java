/*
 * Single-argument function whose behaviour is chosen by the functionId fixed at construction. Id 0
 * maps a Boolean to a NetworkState, id 1 registers definitions on a ConfigBuilder, id 2 turns a
 * list into an NpvrQuota and id 3 divides an Integer by ten. Any other id only null-checks its
 * ComposeScope argument. Id 1 and the default branch return UnitResult.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.base.utils.network.NetworkState;
import dk.torletro.fallback.FallbackModeViewModel;

import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

public final class LambdaDispatcher2 implements SingleArgFunction {
    public final int functionId;

    public LambdaDispatcher2(int i) {
        this.functionId = i;
    }

    @Override // unnamed.SingleArgFunction
    public final Object invoke(Object obj) {
        NpvrQuota npvrQuota;
        switch (this.functionId) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "isConnected");
                return bool.booleanValue() ? NetworkState.CONNECTED : NetworkState.DISCONNECTED;
            case 1:
                ConfigBuilder configBuilder = (ConfigBuilder) obj;
                Intrinsics.checkNotNullParameter(configBuilder, "$this$module");
                // Registers four definitions, all in the root scope with Kind.Factory and no
                // secondary types, so Koin builds a new instance on each resolution.
                // PlayerStateHolder goes under the "fallbackPlaybackDispatcher" qualifier,
                // FallbackDataSource and FallbackModeViewModel have no qualifier, and
                // PlayerViewModel goes under PlayerControlsDefaults.fallbackName.
                QualifierValue dispatcherQualifier = QualifierFactory.named("fallbackPlaybackDispatcher");
                PlaybackDefinitionLambda playbackDefinition = new PlaybackDefinitionLambda(1);
                QualifierValue rootQualifier = ScopeRegistry.rootScopeQualifier;
                Kind kind = Kind.Factory;
                EmptyList emptyList = EmptyList.INSTANCE;
                ClassReferenceFactory referenceFactory = ReflectionHolder.factory;
                ClassReference stateHolderClass = referenceFactory.classReference(PlayerStateHolder.class);
                BeanDefinition beanDefinition = new BeanDefinition<>(rootQualifier, stateHolderClass, dispatcherQualifier, playbackDefinition, kind, emptyList);
                configBuilder.register(new DefinitionHolder<>(beanDefinition));
                RepositoryDefinitionLambda repositoryDefinition = new RepositoryDefinitionLambda(2);
                ClassReference dataSourceClass = referenceFactory.classReference(FallbackDataSource.class);
                BeanDefinition beanDefinition2 = new BeanDefinition<>(rootQualifier, dataSourceClass, null, repositoryDefinition, kind, emptyList);
                configBuilder.register(new DefinitionHolder<>(beanDefinition2));
                // The last two definitions go through ModuleRegistry.registerFactory instead of
                // being wrapped in a DefinitionHolder and passed to register.
                ViewModelDefinitionLambda viewModelDefinition = new ViewModelDefinitionLambda(4);
                ClassReference viewModelClass = referenceFactory.classReference(FallbackModeViewModel.class);
                ModuleRegistry.registerFactory(new BeanDefinition<>(rootQualifier, viewModelClass, null, viewModelDefinition, kind, emptyList), configBuilder);
                QualifierValue playerQualifier = QualifierFactory.named(PlayerControlsDefaults.fallbackName);
                PlayerDefinitionLambda playerDefinition = new PlayerDefinitionLambda(4);
                ClassReference playerViewModelClass = referenceFactory.classReference(PlayerViewModel.class);
                ModuleRegistry.registerFactory(new BeanDefinition<>(rootQualifier, playerViewModelClass, playerQualifier, playerDefinition, kind, emptyList), configBuilder);
                return UnitResult.INSTANCE;
            case 2:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // The list must be non-null; when d.Y yields null, the result is an all-zero
                // quota.
                NpvrQuotaRoomModel npvrQuotaRoomModel = (NpvrQuotaRoomModel) kotlin.collections.d.Y(list);
                if (npvrQuotaRoomModel != null) {
                    int i = npvrQuotaRoomModel.recordedHoursQuota;
                    float f = npvrQuotaRoomModel.currentlyRecordedHours;
                    int i2 = npvrQuotaRoomModel.numberOfRecordings;
                    // NpvrQuota takes the recorded hours first, then the quota, then the recording
                    // count, which differs from the order the fields are read in.
                    npvrQuota = new NpvrQuota(f, i, i2);
                } else {
                    npvrQuota = new NpvrQuota(0.0f, 0, 0);
                }
                return npvrQuota;
            case 3:
                // Integer division truncates toward zero, so 25 gives 2 and -25 gives -2; a null
                // argument fails when unboxed.
                int intValue = ((Integer) obj).intValue() / 10;
                return Integer.valueOf(intValue);
            default:
                ComposeScope composeScope = (ComposeScope) obj;
                Intrinsics.checkNotNullParameter(composeScope, "<this>");
                return UnitResult.INSTANCE;
        }
    }
}
