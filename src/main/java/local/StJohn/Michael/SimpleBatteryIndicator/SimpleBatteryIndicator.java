/*
 * Shows the device battery's charge percentage, temperature, a colored charge message and charging
 * status, with an ad banner loaded at start. onCreate looks up the four text views and then
 * registers BatInfo for battery-change broadcasts, and onDestroy unregisters it. Each broadcast
 * overwrites the shared fields from the intent's extras and rewrites every view.
 */
package local.StJohn.Michael.SimpleBatteryIndicator;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SimpleBatteryIndicator extends Activity {
            /**
             * Shared with BatInfo and overwritten on every broadcast, so they hold only the latest
             * reading.
             */
            int level, scale, temp, status, charge;
            private TextView contentTxt, text, temperture, currentStat;
            String strStatus;
            /** Called when the activity is first created. */
            @Override
            public void onCreate(Bundle icicle) {
                super.onCreate(icicle);
                setContentView(R.layout.main);
            
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest();
            adView.loadAd(adRequest);
            	
                    contentTxt = findViewById(R.id.Battery);
                    text = findViewById(R.id.textView1);
                    temperture = findViewById(R.id.textView3);
                    currentStat = findViewById(R.id.textView2);
                    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                    // current state at once; the view lookups must come first because onReceive
                    // writes to those views.
                    registerReceiver(this.BatInfo, new IntentFilter(
                                            Intent.ACTION_BATTERY_CHANGED));
            }

            @Override
            protected void onDestroy() {
                // Pairs with the registration in onCreate; unregistering a receiver that is not
                // registered throws IllegalArgumentException.
                unregisterReceiver(this.BatInfo);
                super.onDestroy();
            }
            
            public BroadcastReceiver BatInfo = new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                                    level = intent.getIntExtra("level", 0);
                                    scale = intent.getIntExtra("scale", 100);
                                    // Integer math scales the reading to 0–100 and truncates, e.g.
                                    // level 45 with scale 50 gives 4500 / 50 = 90.
                                    charge = level * 100 / scale;
                                    contentTxt.setText(charge + "%");
                                    // The extra is in tenths of a degree Celsius, and integer
                                    // division drops the fraction, e.g. 287 becomes 28.
                                    temp = intent.getIntExtra("temperature", 0) / 10;
                                    temperture.setText("Temperature: " + temp + "°C");
                                    // Branches are tested in order, so the ranges are 100 (green),
                                    // up to 10 (red), 11 to 20 (yellow), and anything else
                                    // (white); e.g. 15 shows yellow "Charge: Low".
                                    if (charge == 100) {
                                                text.setTextColor(Color.GREEN);
                                                text.setText("Full Charged");
                                    } else if (charge <= 10) {
                                                text.setTextColor(Color.RED);
                                                text.setText("Please Connect Charger");
                                    } else if (charge <= 20) {
                                                text.setTextColor(Color.YELLOW);
                                                text.setText("Charge: Low");
                                    } else {
                                                text.setTextColor(Color.WHITE);
                                                text.setText("Charge: OK");
                                    }
                                    // If the extra is absent, the default BATTERY_STATUS_UNKNOWN
                                    // matches no branch and ends in "Unknown".
                                    status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                                    if (status == BatteryManager.BATTERY_STATUS_CHARGING)
                                                strStatus = "Charging";
                                    else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING)
                                                strStatus = "Discharging";
                                    else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING)
                                                strStatus = "Not charging"; 
                                    else if (status == BatteryManager.BATTERY_STATUS_FULL)
                                                strStatus = "Full"; 
                                    else
                                                strStatus = "Unknown"; 
                                    currentStat.setText("Status:" + strStatus);
                        }
            };
}
