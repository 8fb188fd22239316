package com.ralrarel.scaan.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.rest.send.TrackingDTO;

import java.util.TimeZone;

/**
 * One tracking sample as LocationServiceNew queues it (stored with Gson while offline) and sends
 * it in a TrackingWrapperDTO: the fix plus the device and network state at the time it was taken.
 * signalStrength is not read and stays absent.
 */
public class NetworkStats extends TrackingDTO {

    /**
     * Fills this sample with the given fix (longitude first, as the caller passes it), the current
     * UTC time and time zone, and the state of network, carrier, GPS and battery. Returns this.
     */
    public NetworkStats getNetworkInfo(double longitude, double latitude, float accuracy, float course, float speed) {
        Context context = MyApplication.getInstance();
        setLongitude(longitude);
        setLatitude(latitude);
        setAccuracy(accuracy);
        setCourse(course);
        setSpeed(speed);
        setUtc(TimeStamp.getUTCDateTimeAsString());
        setTimezone(TimeZone.getDefault().getID());

        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            setConnectivity(network.getTypeName());
            setNetworkInfo(network.getSubtypeName());
        } else {
            setConnectivity("NONE");
        }

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        setCarrier(telephony.getNetworkOperatorName());
        setCarrierCountry(telephony.getNetworkCountryIso());
        setRoaming(telephony.isNetworkRoaming());

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        setGpsEnabled(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));

        // The battery broadcast is sticky, so registering no receiver returns the last one.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level >= 0 && scale > 0) setBatteryLevel(level * 100f / scale);
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            setBatteryState(status == BatteryManager.BATTERY_STATUS_CHARGING ? "CHARGING"
                    : status == BatteryManager.BATTERY_STATUS_FULL ? "FULL"
                    : status == BatteryManager.BATTERY_STATUS_UNKNOWN ? "UNKNOWN" : "DISCHARGING");
        }
        return this;
    }
}
