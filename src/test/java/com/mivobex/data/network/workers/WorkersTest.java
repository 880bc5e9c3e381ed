package com.mivobex.data.network.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's WorkManager workers, run by WorkManager in the app's process (PB5, PB6). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class WorkersTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void startFetchesTheLanguagesAndStoresThem() throws Exception {
        AppHost.launch(SplashActivity.class);
        AppHost.waitFor(() -> PreferencesManager.getInstance().getSupportedLanguages() != null
                && !PreferencesManager.getInstance().getSupportedLanguages().isEmpty());
        assertEquals(3, PreferencesManager.getInstance().getSupportedLanguages().size());
        assertEquals("Français", PreferencesManager.getInstance().getSupportedLanguages().get(1).getLanguageName());
    }
}
