/*
 * Gives a position from the last fix the providers already hold, and can ask them for a fresh one.
 * The constructor reads the last known fixes, requestLocation registers this object for updates,
 * and onLocationChanged stores the first new fix and stops listening. The location and
 * canGetLocation fields are the shared state callers read.
 */
package app.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Last known device position from the GPS or network provider. Callers check the location
 * permission first; canGetLocation is true once a position is known.
 */
public class LocationHelper implements LocationListener {
    public Context context;
    public LocationManager locationManager;
    public Location location;
    public boolean canGetLocation;

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first; the network fix is read only when GPS is off or has no last fix.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (location == null && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        canGetLocation = location != null;
    }

    /**
     * Needs canGetLocation to be true; with no fix, location is null and this call throws
     * NullPointerException.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Asks the enabled providers for updates; with none enabled the user is sent to the settings.
     */
    public void requestLocation() {
        boolean requested = false;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // Zero minimum time and distance ask for every update; all enabled providers are
                // registered, so whichever answers first supplies the fix.
                locationManager.requestLocationUpdates(provider, 0, 0, this);
                requested = true;
            }
        }
        if (!requested) {
            promptEnableLocation();
        }
    }

    public void promptEnableLocation() {
        new AlertDialog.Builder(context)
                .setTitle("Location settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Shows the same dialog as promptEnableLocation.
     */
    public void handleLocationUnavailable() {
        promptEnableLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        canGetLocation = true;
        // removeUpdates drops this listener from every provider, so one fix ends all the requests
        // started by requestLocation.
        locationManager.removeUpdates(this);
    }
}
