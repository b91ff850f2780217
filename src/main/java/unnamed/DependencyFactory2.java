/*
 * Creates dependency instances for a Koin container: each object carries a fixed index, and
 * invoke2 routes a Scope and ParametersHolder pair to the builder that index selects. Builders
 * null-check both arguments, take constructor arguments from scope.b calls keyed by
 * ClassProvider.classRef class references, and return a new object; only the ComposeNodeViewModel
 * builder reads from the ParametersHolder instead. The receiver names in the null-check messages
 * ($this$factory, $this$single, $this$viewModel) label which kind of definition each builder
 * serves.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.RoomDatabase;

import com.google.gson.Gson;

import dk.soltanex.common.drm.DrmClientRepository;
import dk.soltanex.features.FeatureFlagsRefresher;
import dk.soltanex.reminder.cache.room.database.AlarmReminderDatabase;
import dk.torletro.auth.token.TokenLogger;
import dk.torletro.content.models.contentsection.ContentSectionFactory;
import dk.torletro.content.models.section.client.network.ContentSectionTemplateMapper;
import dk.torletro.startup.domain.StartupUseCase;
import dk.torletro.startup.ui.StartupViewModel;

import org.koin.core.scope.Scope;

public final class DependencyFactory2 implements Function2Result
{
    /**
     * Set once at construction; selects the builder used by invoke2.
     */
    public final int index;
    
    public DependencyFactory2(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke2(final Object o, final Object o2) {
        // Indexes 0 to 6 map to specific builders; any other value, negatives included, falls to
        // the StartupViewModel builder.
        switch (index) {
            case 0: {
                // Arguments are cast unchecked, so anything other than a Scope and a
                // ParametersHolder raises ClassCastException.
                return createTokenLogger((Scope)o, (ParametersHolder)o2);
            }
            case 1: {
                return createDrmClientManager((Scope)o, (ParametersHolder)o2);
            }
            case 2: {
                return createActionButtonMapper((Scope)o, (ParametersHolder)o2);
            }
            case 3: {
                return createContentSectionRepository((Scope)o, (ParametersHolder)o2);
            }
            case 4: {
                return createAlarmReminderDatabase((Scope)o, (ParametersHolder)o2);
            }
            case 5: {
                return createPlaybackUseCase((Scope)o, (ParametersHolder)o2);
            }
            case 6: {
                return createComposeNodeViewModel((Scope)o, (ParametersHolder)o2);
            }
            default: {
                return createStartupViewModel((Scope)o, (ParametersHolder)o2);
            }
        }
    }
    
    private static final TokenLogger createTokenLogger(final Scope scope, final ParametersHolder parametersHolder) {
        // checkNotNullParameter throws NullPointerException on null, naming the parameter with the
        // given string.
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The preferences file is opened with mode 0, the platform's MODE_PRIVATE, from the
        // scope's Android context.
        final SharedPreferences sharedPreferences = AndroidContexts.getContext(scope).getSharedPreferences("TokenLoggerPreferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        // The Gson instance comes from the scope rather than being created here.
        final Gson gson = (Gson)scope.b(null, ClassProvider.classRef.kotlinClass(Gson.class), null);
        return new TokenLogger(sharedPreferences, gson);
    }
    
    private static final DrmClientManager createDrmClientManager(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final ClassReferenceFactory classRef = ClassProvider.classRef;
        // ConnectivityChecker, DrmConfigProvider and DrmClientRepository reach the constructor in
        // that positional order.
        final ConnectivityChecker logoutUseCase = (ConnectivityChecker)scope.b(null, classRef.kotlinClass(ConnectivityChecker.class), null);
        final DrmConfigProvider configProvider = (DrmConfigProvider)scope.b(null, classRef.kotlinClass(DrmConfigProvider.class), null);
        final DrmClientRepository repository = (DrmClientRepository)scope.b(null, classRef.kotlinClass(DrmClientRepository.class), null);
        return new DrmClientManager(logoutUseCase, configProvider, repository);
    }
    
    private static final ActionButtonMapper createActionButtonMapper(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The Context comes from scope.b here, not from AndroidContexts.getContext as in the
        // TokenLogger builder.
        return new ActionButtonMapper((Context)scope.b(null, ClassProvider.classRef.kotlinClass(Context.class), null));
    }
    
    private static final ContentSectionRepository createContentSectionRepository(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final ClassReferenceFactory classRef = ClassProvider.classRef;
        final ContentSectionFactory contentSectionFactory = (ContentSectionFactory)scope.b(null, classRef.kotlinClass(ContentSectionFactory.class), null);
        // All seven section parts wrap the same contentSectionFactory; the two 12 and the two 8
        // SectionFactory objects get identical arguments yet stay separate objects.
        final PlaceholderSectionFactory placeholderSectionFactory = new PlaceholderSectionFactory(contentSectionFactory);
        final SectionFactory bannerSectionFactory = new SectionFactory(contentSectionFactory, 12);
        final SectionFactory channelTileSectionFactory = new SectionFactory(contentSectionFactory, 12);
        final SectionFactory archiveBarkerSectionFactory = new SectionFactory(contentSectionFactory, 8);
        final SectionFactory popularProgramsSectionFactory = new SectionFactory(contentSectionFactory, 8);
        final SectionFactory bannerAlternateSectionFactory = new SectionFactory(contentSectionFactory, 2);
        final EmptyContentSection emptyContentSection = new EmptyContentSection(contentSectionFactory);
        // ContentSectionFactories takes its parts by position, so swapping two SectionFactory
        // arguments still compiles but changes which factory fills which slot.
        final ContentSectionFactories contentSectionFactories = new ContentSectionFactories(placeholderSectionFactory, bannerSectionFactory, channelTileSectionFactory, archiveBarkerSectionFactory, popularProgramsSectionFactory, bannerAlternateSectionFactory, emptyContentSection);
        return new ContentSectionRepository(contentSectionFactories, (ContentSectionTemplateMapper)scope.b(null, classRef.kotlinClass(ContentSectionTemplateMapper.class), null));
    }
    
    private static final AlarmReminderDatabase createAlarmReminderDatabase(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The database is named "play" and built against the Android context taken from the scope.
        final RoomDatabase.a builder = androidx.room.c.a(AndroidContexts.getContext(scope), AlarmReminderDatabase.class, "play");
        // The three migration constants are handed to builder.a before builder.b is called and its
        // result cast to AlarmReminderDatabase.
        builder.a(AlarmReminderDatabase.MIGRATION_10_11, AlarmReminderDatabase.MIGRATION_11_12, AlarmReminderDatabase.MIGRATION_12_13);
        return (AlarmReminderDatabase)builder.b();
    }
    
    private static final PlaybackUseCase createPlaybackUseCase(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Unlike every other lookup here, this one passes a qualifier, Qualifiers.CONTENT, as the
        // third argument instead of null.
        final DependencyQualifier qualifier = Qualifiers.CONTENT;
        return new PlaybackUseCase((UseCaseDispatcher)scope.b(null, ClassProvider.classRef.kotlinClass(UseCaseDispatcher.class), qualifier));
    }
    
    private static final ComposeNodeViewModel createComposeNodeViewModel(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<destruct>");
        // The ComposeNodeFactory is the caller-supplied parameter at position 0, so callers must
        // pass one when requesting this view model; scope is only null-checked.
        final ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory)parametersHolder.elementAt(0, ClassProvider.classRef.kotlinClass(ComposeNodeFactory.class));
        return new ComposeNodeViewModel(composeNodeFactory);
    }
    
    private static final StartupViewModel createStartupViewModel(final Scope scope, final ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        final ClassReferenceFactory classRef = ClassProvider.classRef;
        // ConnectivityChecker is requested twice and fills the second and fifth constructor
        // positions; the six arguments are fetched left to right.
        return new StartupViewModel((StartupUseCase)scope.b(null, classRef.kotlinClass(StartupUseCase.class), null), (ConnectivityChecker)scope.b(null, classRef.kotlinClass(ConnectivityChecker.class), null), (ContentSubscriber)scope.b(null, classRef.kotlinClass(ContentSubscriber.class), null), (ConfigHolder4)scope.b(null, classRef.kotlinClass(ConfigHolder4.class), null), (ConnectivityChecker)scope.b(null, classRef.kotlinClass(ConnectivityChecker.class), null), (FeatureFlagsRefresher)scope.b(null, classRef.kotlinClass(FeatureFlagsRefresher.class), null));
    }
}
