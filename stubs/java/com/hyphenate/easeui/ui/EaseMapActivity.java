// Stand-in for the old EaseUI kit: the location screen, without a map view. Given "latitude",
// "longitude" and "address" it shows that place, with a button that hands it to a map app when
// "navigation" is set. Started without them it picks the device's last known location and returns it
// (latitude, longitude, address) to the caller.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

public class EaseMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        root.addView(text);
        Button button = new Button(this);
        root.addView(button);
        setContentView(root);

        Intent intent = getIntent();
        if (intent.hasExtra("latitude")) {
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            text.setText(address + "\n" + latitude + ", " + longitude);
            if (intent.getBooleanExtra("navigation", false)) {
                button.setText("导航");
                button.setOnClickListener(v -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                                + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address) + ")")));
                    } catch (Exception e) {
                        Toast.makeText(this, "未找到地图应用", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                button.setVisibility(Button.GONE);
            }
        } else {
            Location location = lastKnownLocation();
            if (location == null) {
                text.setText("无法获取当前位置");
                button.setVisibility(Button.GONE);
                return;
            }
            String address = addressOf(location);
            text.setText(address);
            button.setText("发送");
            button.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent()
                        .putExtra("latitude", location.getLatitude())
                        .putExtra("longitude", location.getLongitude())
                        .putExtra("address", address));
                finish();
            });
        }
    }

    /**
     * Takes the newest cached fix among the enabled providers and asks for no new one, so the fix
     * can be old or missing; a missing location permission also gives null. The kit's map screen
     * locates the device afresh through a map SDK.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** The geocoder's address line when it has one, else the coordinates. */
    private String addressOf(Location location) {
        try {
            List<Address> list = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
        }
        return location.getLatitude() + ", " + location.getLongitude();
    }
}
