/*
 * Checks ConfigManager.downloadConfig against the server from Backend.start(). A good reply turns
 * the server's whole-number percent rates into fractions, sets them on the singleton and saves
 * them under the SAVED_ keys. A failed reply falls back to whichever rates were saved. setUp seeds
 * both rates with known values so each test can see which ones changed, and tearDown restores the
 * base URL.
 */
package com.lanredor.mball.entity2.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanredor.mball.Backend;
import com.lanredor.mball.backend.StubServer;
import com.lanredor.mball.network.RequestHelper;
import com.lanredor.mball.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private StubServer server;
    private Context context;
    private final ConfigManager config = ConfigManager.getInstance();

    @Before
    public void setUp() {
        server = Backend.start();
        context = RuntimeEnvironment.getApplication();
        // The singleton outlives each test, so known values are set first; the failure test relies
        // on the withdraw rate staying at 0.1.
        config.setChargeRate(0.8f);
        config.setWithdrawRate(0.1f);
    }

    @After
    public void tearDown() {
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url());
    }

    @Test
    public void downloadSetsAndSavesTheServersRates() throws Exception {
        // The server's config is shared between tests, so the original rates are kept and put back
        // in the finally block.
        int chargeRate = server.state().config.chargeRate;
        int withdrawRate = server.state().config.withdrawRate;
        try {
            // Given as percents: 65 arrives as 0.65 and 15 as 0.15.
            server.state().config.chargeRate = 65;
            server.state().config.withdrawRate = 15;
            ConfigManager.downloadConfig(context);

            // The download completes asynchronously, so the test polls on one rate before reading
            // the others.
            assertTrue(Backend.idleUntil(() -> config.getWithdrawRate() == 0.15f));
            assertEquals(0.65f, config.getChargeRate(), 0);
            assertEquals(0.65f, Utils.getFloat(context, "SAVED_CHARGE_RATE"), 0);
            assertEquals(0.15f, Utils.getFloat(context, "SAVED_WITHDRAW_RATE"), 0);
        } finally {
            server.state().config.chargeRate = chargeRate;
            server.state().config.withdrawRate = withdrawRate;
        }
    }

    @Test
    public void failedDownloadTakesSavedRatesAndKeepsTheUnsaved() throws Exception {
        // Only the charge rate is saved, so only that rate is replaced; the withdraw rate keeps
        // the 0.1 from setUp.
        Utils.saveFloat(context, "SAVED_CHARGE_RATE", 0.5f);
        // the reply is a 404, so the saved rates stand in for the server's
        System.setProperty(RequestHelper.SERVER_PROPERTY, server.url() + "/missing/");
        ConfigManager.downloadConfig(context);

        assertTrue(Backend.idleUntil(() -> config.getChargeRate() == 0.5f));
        assertEquals(0.1f, config.getWithdrawRate(), 0);
    }
}
