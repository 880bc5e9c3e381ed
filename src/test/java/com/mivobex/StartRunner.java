package com.mivobex;

import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): boots the app in Robolectric from its manifest, starts the launcher
 * activity and prints what the screen shows; with -Dsignin=email:password it then signs in on the
 * login screen as a user would and prints the next screen. Not a test (its name keeps it out of the
 * test run): mvn -q test -Dtest=StartRunner [-Dsignin=demo@example.com:demo1234]
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class StartRunner {

    @Test
    public void run() throws Exception {
        AppHost.boot();
        try {
            android.app.Activity screen = AppHost.launch(SplashActivity.class);
            System.out.println(AppHost.describe(screen));
            String signIn = System.getProperty("signin");
            if (signIn != null) {
                String[] credentials = signIn.split(":", 2);
                System.out.println("-- signed in as " + credentials[0] + "\n"
                        + AppHost.describe(AppHost.signIn(screen, credentials[0], credentials[1])));
            }
        } finally {
            AppHost.shutdown();
        }
    }
}
