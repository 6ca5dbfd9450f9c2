// Start-up host for this machine: runs the panel replacement on 127.0.0.1, points the app at it
// through its server-URL setting, launches the launcher activity (SplashActivity) under
// Robolectric and prints each screen it reaches. Run with: mvn -q test -Dtest=AppStart
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.valtavo.kbvpn.view.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import panel.PanelServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        PanelServer panel = PanelServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("SERVERURL", panel.url()).commit();
            System.out.println("Panel replacement: " + panel.url());

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("Started: " + splash.getClass().getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(app).getNextStartedActivity();
            System.out.println("Reached: " + (next == null ? "(nothing)" : next.getComponent().getShortClassName()));
        } finally {
            panel.stop();
        }
    }
}
