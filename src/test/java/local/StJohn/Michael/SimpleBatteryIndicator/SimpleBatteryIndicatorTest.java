/*
 * Runs the launcher activity under Robolectric and checks what it shows for battery-changed
 * broadcasts. Sticky broadcasts sent before launch are read at start-up; ordinary ones sent after
 * launch reach the activity's registered receiver once the main looper is idled. Each test then
 * reads four text views, top to bottom, as one pipe-joined string.
 */
package local.StJohn.Michael.SimpleBatteryIndicator;

import static android.os.BatteryManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleBatteryIndicatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Intent battery(int level, int scale, int temperature, int status) {
        // Extra keys match the BatteryManager names; with scale 50, level 45 shows as 90%.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
                .putExtra("temperature", temperature).putExtra("status", status);
    }

    private SimpleBatteryIndicator launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest stops naming this activity as the launcher entry.
        assertEquals(SimpleBatteryIndicator.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume, so the receiver is registered and any sticky
        // intent is delivered before returning.
        return Robolectric.buildActivity(SimpleBatteryIndicator.class, launcher).setup().get();
    }

    private SimpleBatteryIndicator receive(Intent intent) {
        SimpleBatteryIndicator activity = launch();
        app.sendBroadcast(intent);
        // The broadcast is only queued; idling delivers it, otherwise the views still show the
        // earlier state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Charge, advice, temperature and status, as the screen shows them from the top. */
    private static String readout(SimpleBatteryIndicator activity) {
        String shown = "";
        for (int id : new int[] {R.id.Battery, R.id.textView1, R.id.textView3, R.id.textView2}) {
            shown += ((TextView) activity.findViewById(id)).getText() + "|";
        }
        return shown;
    }

    @Test
    public void launchesFromLauncherWithLayoutAndBanner() {
        SimpleBatteryIndicator activity = launch();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.Battery).isShown());
    }

    @Test
    public void showsStickyBatteryStateAtLaunch() {
        // Temperature is in tenths of a degree and is truncated: 287 shows as 28°C.
        app.sendStickyBroadcast(battery(45, 50, 287, BATTERY_STATUS_CHARGING));
        assertEquals("90%|Charge: OK|Temperature: 28°C|Status:Charging|", readout(launch()));
    }

    @Test
    public void laterBroadcastReplacesReadout() {
        app.sendStickyBroadcast(battery(45, 50, 287, BATTERY_STATUS_CHARGING));
        assertEquals("5%|Please Connect Charger|Temperature: 35°C|Status:Discharging|",
                readout(receive(battery(5, 100, 350, BATTERY_STATUS_DISCHARGING))));
        // A second activity is created and destroyed; one receiver remaining shows that destroy
        // unregisters only its own receiver.
        Robolectric.buildActivity(SimpleBatteryIndicator.class).setup().destroy();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void adviceLineTextAndColourFollowCharge() {
        // Levels sit on the boundaries, with scale 100 so level equals percent: 100 gives green,
        // 10 red, 20 yellow and 21 white (ARGB).
        Object[][] cases = {{100, 0xFF00FF00, "Full Charged"}, {10, 0xFFFF0000, "Please Connect Charger"},
                {20, 0xFFFFFF00, "Charge: Low"}, {21, 0xFFFFFFFF, "Charge: OK"}};
        for (Object[] c : cases) {
            TextView line = receive(battery((Integer) c[0], 100, 0, 0)).findViewById(R.id.textView1);
            assertEquals(c[2], line.getText().toString());
            assertEquals(c[1], line.getCurrentTextColor());
        }
    }

    @Test
    public void statusNamesEachBatteryStatus() {
        String[] names = {"Unknown", "Charging", "Discharging", "Not charging", "Full"};
        // BATTERY_STATUS_UNKNOWN is 1, so the offset maps statuses 1 to 5 onto names 0 to 4.
        for (int status = BATTERY_STATUS_UNKNOWN; status <= BATTERY_STATUS_FULL; status++) {
            String shown = readout(receive(battery(50, 100, 0, status)));
            assertTrue(shown, shown.endsWith("Status:" + names[status - BATTERY_STATUS_UNKNOWN] + "|"));
        }
    }

    @Test
    public void missingExtrasFallBackToDefaults() {
        // Level 50 shows 50%, so a missing scale acts as 100, while missing temperature and status
        // give 0°C and Unknown.
        assertEquals("50%|Charge: OK|Temperature: 0°C|Status:Unknown|",
                readout(receive(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50))));
    }
}
