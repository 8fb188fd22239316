package com.ralrarel.scaan.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrarel.scaan.utilities.Connectivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Connectivity changes for screens that register NetworkStateReceiver for
 * ConnectivityManager.CONNECTIVITY_ACTION.
 */
public class NetworkState {

    /**
     * On each connectivity broadcast, tells every listener whether a network is connected now.
     */
    public static class NetworkStateReceiver extends BroadcastReceiver {

        private final List<NetworkStateReceiverListener> listeners = new ArrayList<>();

        public void addListener(NetworkStateReceiverListener listener) {
            listeners.add(listener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean available = Connectivity.isConnected(context);
            for (NetworkStateReceiverListener listener : listeners) {
                listener.networkAvailable(available);
            }
        }

        public interface NetworkStateReceiverListener {
            void networkAvailable(boolean available);
        }
    }
}
