// Stand-in for InternetAvailabilityChecker (com.treebo.internetavailabilitychecker).
package com.treebo.internetavailabilitychecker;

/**
 * Told on the main thread whenever the device gains or loses its default network.
 */
public interface InternetConnectivityListener {
    void onInternetConnectivityChanged(boolean isConnected);
}
