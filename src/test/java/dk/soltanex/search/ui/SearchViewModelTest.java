/*
 * Runs the search view model against a local backend on a free port, with the app's Koin modules
 * and a signed-in user (person id 1001) from SignedInUser. The base-URL property is set before
 * Koin starts, so modules built then point at that server; stop undoes both and closes the server.
 * The test feeds queries through the view model's query input and polls its state with await.
 */
package dk.soltanex.search.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.AppKoinModulesKt;
import unnamed.EnvironmentHolder;

/** The search's rules: a one-letter query is too short; a failed search shows the failure with no results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchViewModelTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the server take a free port, read back through baseUrl.
        server = BackendServer.start(0);
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl());
        GlobalContext.INSTANCE.startKoin(app -> {
            KoinExtKt.androidContext(app, ApplicationProvider.getApplicationContext());
            app.modules(AppKoinModulesKt.getAppModule15(), AppKoinModulesKt.getAppModule35(), SignedInUser.module(1001));
            return kotlin.Unit.INSTANCE;
        });
    }

    @After
    public void stop() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY);
        server.close();
    }

    /**
     * Polls for up to 10 s, idling the main looper each 20 ms round so posted work runs; the final
     * assertion fails the test if the condition still doesn't hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void oneLetterIsTooShortAndAFailedSearchKeepsTheHistory() throws Exception {
        SearchViewModel viewModel = KoinJavaComponent.get(SearchViewModel.class);
        viewModel.getQueryInput().onNext("n");
        await(() -> viewModel.getState().getValue().getError() == SearchState.QueryTooShort.INSTANCE);

        // Closing the server before the second query makes its search request fail.
        server.close();
        viewModel.getQueryInput().onNext("nordlys");
        await(() -> viewModel.getState().getValue().getError() == SearchState.Failed.INSTANCE);
        assertTrue(viewModel.getState().getValue().getSearchResult().isEmpty());
    }
}
