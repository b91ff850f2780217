/*
 * Checks under Robolectric that EpgRepository, resolved from appModule25 in Koin, fetches the
 * channel list and one day of programs from a local BackendServer and writes both to its local
 * store. startBackend sets the base URL property before Koin starts so the module's clients reach
 * this server, and stopBackend reverses both steps. The last step closes the server and still
 * expects the first channel's programs for the day, so they have to come from the database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.BackendServer;
import dk.soltanex.epg.models.EpgChannel;
import dk.soltanex.epg.models.TvProgram;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import androidx.test.core.app.ApplicationProvider;

/** The guide's data: its channels and today's programs come from the EPG API and are stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgRepositoryTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(EnvironmentHolder.BASE_URL_PROPERTY, server.baseUrl());
        // The guide's Koin module, as the application loads it.
        GlobalContext.INSTANCE.startKoin(app -> {
            KoinExtKt.androidContext(app, ApplicationProvider.getApplicationContext());
            app.modules(AppKoinModulesKt.getAppModule25());
            return kotlin.Unit.INSTANCE;
        });
    }

    @After
    public void stopBackend() throws Exception {
        GlobalContext.INSTANCE.stopKoin();
        System.clearProperty(EnvironmentHolder.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void loadsChannelsAndTodaysProgramsAndKeepsThem() throws Exception {
        EpgRepository repository = KoinJavaComponent.<EpgRepository>get(EpgRepository.class);

        // blockingGet waits for the Single's result, so the network call has finished before the
        // checks run.
        List<EpgChannel> channels = repository.loadChannels().blockingGet();
        List<Integer> ids = new ArrayList<>();
        for (EpgChannel channel : channels) {
            ids.add(channel.getId());
        }
        assertEquals("TV Nord", channels.get(0).getName());
        // No token is sent, so the backend gives its anonymous channel list; the test pins that
        // list's size and its first name.
        assertEquals(6, channels.size());
        // The second load reads the stored channels.
        List<EpgChannel> stored = KoinJavaComponent.<EpgLocalDataSource>get(EpgLocalDataSource.class).getChannels(System.currentTimeMillis()).blockingGet();
        assertEquals(channels, stored);

        Date now = new Date();
        // The TV-day string that every program returned for the day must carry.
        String tvDay = EpgRepository.formatTvDate(now);
        Map<Integer, List<TvProgram>> guide = repository.loadProgramsByChannels(ids, now).blockingGet();
        // The keys must come back in the requested id order, not just as the same set.
        assertEquals(ids, new ArrayList<>(guide.keySet()));
        for (int id : ids) {
            List<TvProgram> programs = guide.get(id);
            assertFalse(programs.isEmpty());
            for (TvProgram program : programs) {
                assertEquals(id, program.getChannelId());
                assertEquals(tvDay, program.getTvDate());
            }
        }
        // The day's programs were stored: with the backend gone they are read from the database.
        server.close();
        List<TvProgram> storedDay = repository.loadProgramDetails(ids.get(0), tvDay).blockingGet();
        assertEquals(guide.get(ids.get(0)), storedDay);
    }
}
