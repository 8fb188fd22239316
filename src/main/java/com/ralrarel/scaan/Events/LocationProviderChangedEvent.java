/*
 * Snapshot of three flags passed to the constructor: whether the GPS provider and the network
 * provider are enabled, and whether a location can be provided. There are no setters, and
 * canProvideLocation is supplied separately rather than derived from the other two.
 */
package com.ralrarel.scaan.Events;

public class LocationProviderChangedEvent {

    private boolean isGpsEnabled;
    private boolean isNetworkEnabled;
    private boolean canProvideLocation;

    public LocationProviderChangedEvent(boolean isGpsEnabled, boolean isNetworkEnabled, boolean canProvideLocation) {
        this.isGpsEnabled = isGpsEnabled;
        this.isNetworkEnabled = isNetworkEnabled;
        this.canProvideLocation = canProvideLocation;
    }

    public boolean isGpsEnabled() {
        return isGpsEnabled;
    }

    public boolean isNetworkEnabled() {
        return isNetworkEnabled;
    }

    public boolean isCanProvideLocation() {
        return canProvideLocation;
    }
}
