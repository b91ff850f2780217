/*
 * Implements several unrelated one-argument callbacks chosen by kind, and each branch casts its
 * argument to the type it expects. Kind 0 registers dependency definitions in a module, 1 logs, 2
 * maps recordings to UI items, and 3 returns its input unchanged. Kind 4 turns a playback error
 * into a state event, and any other kind tests a result status. Passing the wrong argument type
 * for the kind throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.mediaplayer.WarnType;
import dk.torletro.navigation.ui.npvr.ContentNpvrProgram;
import dk.torletro.play.playback.usecase.ScrubbingRightsException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import timber.log.Timber;

public final class ModuleDispatcher implements ContentCallback {
    public final int kind;

    public ModuleDispatcher(int dispatching) {
        this.kind = dispatching;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object dispatching) {
        switch (this.kind) {
            case 0:
                ConfigBuilder viewModelOf = (ConfigBuilder) dispatching;
                Intrinsics.checkNotNullParameter(viewModelOf, "$this$module");
                DefinitionDispatcher definition = new DefinitionDispatcher(1);
                ScopeQualifier qualifier = Qualifiers.rootScope;
                Kind singleton = Kind.Singleton;
                EmptyList emptyList = EmptyList.INSTANCE;
                ClassResolver resolver = ClassProvider.resolver;
                // Registers ModuleService as a root-scoped singleton with no secondary types. Its
                // factory is added to factories only when createdAtStart is set, and the next two
                // registrations repeat this pattern for ModuleRepository and ModuleProvider.
                SingleInstanceFactory factory = KoinDsl.singleFactory(new BeanDefinition(qualifier, resolver.kotlinClass(ModuleService.class), null, definition, singleton, emptyList), viewModelOf);
                if (viewModelOf.createdAtStart) {
                    viewModelOf.factories.add(factory);
                }
                FactoryDispatcher definition2 = new FactoryDispatcher(1);
                SingleInstanceFactory factory2 = KoinDsl.singleFactory(new BeanDefinition(qualifier, resolver.kotlinClass(ModuleRepository.class), null, definition2, singleton, emptyList), viewModelOf);
                if (viewModelOf.createdAtStart) {
                    viewModelOf.factories.add(factory2);
                }
                ProviderDispatcher definition3 = new ProviderDispatcher(1);
                SingleInstanceFactory factory3 = KoinDsl.singleFactory(new BeanDefinition(qualifier, resolver.kotlinClass(ModuleProvider.class), null, definition3, singleton, emptyList), viewModelOf);
                if (viewModelOf.createdAtStart) {
                    viewModelOf.factories.add(factory3);
                }
                return Unit.INSTANCE;
            case 1:
                // Only a true argument produces a log line, and both outcomes return Unit.
                if (((Boolean) dispatching).booleanValue()) {
                    Timber.i("onFinishActivity has been called");
                }
                return Unit.INSTANCE;
            case 2:
                List scheduled = (List) dispatching;
                Intrinsics.checkNotNullParameter(scheduled, "scheduled");
                // Presizes the result to the input's size. Each RecordingData becomes one
                // ContentNpvrProgram in the same order, so an empty list gives an empty result.
                ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(scheduled, 10));
                Iterator it = scheduled.iterator();
                while (it.hasNext()) {
                    arrayList.add(new ContentNpvrProgram((RecordingData) it.next()));
                }
                return arrayList;
            case 3:
                return dispatching;
            case 4:
                Throwable th = (Throwable) dispatching;
                Intrinsics.checkNotNullParameter(th, "it");
                // Any other error becomes a warning typed SCRUBBING_RIGHTS that carries the
                // throwable and its message. A ScrubbingRightsException instead reports the
                // scrubbing rights it holds.
                if (!(th instanceof ScrubbingRightsException)) {
                    return new PlaybackStateEvent.Warning(th, null, th.getMessage(), WarnType.SCRUBBING_RIGHTS, null, null);
                }
                return new PlaybackStateEvent.ScrubbingRightsChanged(((ScrubbingRightsException) th).getScrubbingRights());
            default:
                ResultEvent.Status it2 = (ResultEvent.Status) dispatching;
                Intrinsics.checkNotNullParameter(it2, "it");
                // True only for the Completed status, and false for every other status.
                return Boolean.valueOf(it2 instanceof ResultEvent.Status.Completed);
        }
    }
}
