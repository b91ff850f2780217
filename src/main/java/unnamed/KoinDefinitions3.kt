/*
 * Koin factory functions, each building one dependency from a Scope. Constructor arguments come
 * from scope.get(), which resolves each one by the type the constructor parameter expects.
 * AppQualifiers.dispatcher selects a specific dispatcher definition, and classes with no
 * dependencies are constructed directly.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import dk.soltanex.epg.api.torletro.TorleTroExpirationDateCalculator
import dk.torletro.auth.TokenInterceptor
import dk.torletro.navigation.ui.contentpresenter.row.RowPresenterSelector
import dk.torletro.synopsis.domain.usecase.LoadProgramEpisodeActionButtonsUseCaseImpl
import dk.torletro.synopsis.mobile.RentalScreenNavigationRouterImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun getTokenInterceptor(
    scope: Scope,
    params: ParametersHolder,
): TokenInterceptor {
    // Arguments are resolved in constructor order; a type with no matching definition in the scope
    // makes the call fail when this factory runs.
    return TokenInterceptor(
        scope.get(AppQualifiers.dispatcher),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}

fun getEventLogger(
    scope: Scope,
    params: ParametersHolder,
): KoinInstance {
    return KoinInstance(scope.get<RentalsFlowEndEvent>())
}

fun getProvider(
    scope: Scope,
    params: ParametersHolder,
): DefaultProvider {
    return DefaultProvider()
}

fun getProvider2(
    scope: Scope,
    params: ParametersHolder,
): ConnectivityManager {
    // The ConnectivityManager comes from the Android context registered with Koin, so that context
    // must have been supplied at startup.
    return scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun getRentalScreenNavigationRouterImpl(
    scope: Scope,
    params: ParametersHolder,
): RentalScreenNavigationRouterImpl {
    return RentalScreenNavigationRouterImpl()
}

fun getRowPresenterSelector(
    scope: Scope,
    params: ParametersHolder,
): RowPresenterSelector {
    return RowPresenterSelector(scope.get())
}

fun getReminderRepositoryImpl(
    scope: Scope,
    params: ParametersHolder,
): ReminderRepositoryImpl {
    return ReminderRepositoryImpl(scope.get())
}

fun getLoadProgramEpisodeActionButtonsUseCaseImpl(
    scope: Scope,
    params: ParametersHolder,
): LoadProgramEpisodeActionButtonsUseCaseImpl {
    // The first argument is qualified, so it resolves the dispatcher definition bound to that
    // qualifier rather than an unqualified one.
    val target: LoadProgramEpisodeActionButtonsUseCaseImpl =
        LoadProgramEpisodeActionButtonsUseCaseImpl(
            scope.get(AppQualifiers.dispatcher),
            scope.get(),
            scope.get(),
        )
    return target
}

fun getTorleTroExpirationDateCalculator(
    scope: Scope,
    params: ParametersHolder,
): TorleTroExpirationDateCalculator {
    return TorleTroExpirationDateCalculator()
}
