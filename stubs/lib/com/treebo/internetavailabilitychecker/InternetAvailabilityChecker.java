// Stand-in for InternetAvailabilityChecker (com.treebo.internetavailabilitychecker).
package com.treebo.internetavailabilitychecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide watcher of the default network. Set up once with init(Context); screens add themselves
 * as listeners and remove themselves when destroyed.
 */
public class InternetAvailabilityChecker {

    private static InternetAvailabilityChecker instance;

    private final Context application;
    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<InternetConnectivityListener> listeners = new ArrayList<>();

    private InternetAvailabilityChecker(Context context) {
        application = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners(true);
            }

            @Override
            public void onLost(Network network) {
                notifyListeners(false);
            }
        });
    }

    /**
     * Watches the given application's network. A new application (as each Robolectric test
     * starts) gets a new watcher; one kept from an earlier application would watch its network.
     */
    public static void init(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new InternetAvailabilityChecker(context.getApplicationContext());
        }
    }

    /**
     * The checker made by init; null before init has run.
     */
    public static InternetAvailabilityChecker getInstance() {
        return instance;
    }

    /**
     * Adds the listener and tells it the current state on the main thread, after the caller
     * returns.
     */
    public void addInternetConnectivityListener(InternetConnectivityListener listener) {
        listeners.add(listener);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInternetConnectivityChanged(isConnected);
            }
        });
    }

    public void removeInternetConnectivityChangeListener(InternetConnectivityListener listener) {
        listeners.remove(listener);
    }

    public void removeAllInternetConnectivityChangeListeners() {
        listeners.clear();
    }

    private void notifyListeners(boolean isConnected) {
        mainHandler.post(() -> {
            for (InternetConnectivityListener listener : new ArrayList<>(listeners)) {
                listener.onInternetConnectivityChanged(isConnected);
            }
        });
    }
}
