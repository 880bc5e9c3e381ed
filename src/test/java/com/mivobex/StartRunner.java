package com.mivobex;

import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): boots the app in Robolectric from its manifest, starts the launcher
 * activity and prints what the screen shows. Not a test (its name keeps it out of the test run):
 * mvn -q test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class StartRunner {

    @Test
    public void run() throws Exception {
        AppHost.boot();
        try {
            System.out.println(AppHost.describe(AppHost.launch(SplashActivity.class)));
        } finally {
            AppHost.shutdown();
        }
    }
}
