/*
 * Mirrors location-related status from its own SettingsService into observable LiveData fields for
 * a settings detail screen. The constructor creates the service, then registers one callback per
 * service value; each callback copies the new value into the matching MediatorLiveData. update()
 * only delegates to the service, so values reach these fields only through those callbacks.
 * onCleared removes every subscription, keyed by this view model, and then closes the service.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.services.SettingsService;

public class SettingsLocationDetailViewModel extends ViewModel {

    /**
     * These are used as plain value holders with no added sources, so each reads null until its
     * first callback arrives.
     */
    public   MediatorLiveData<Boolean> isTrackingEnabled                    = new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isGpsEnabled                         = new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isNetworkLocationEnabled             = new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isGoogleApiEnabled                   = new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isGoogleApiResolvable                = new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isPermissionsGranted                 = new MediatorLiveData<>();

    public   MediatorLiveData<String>  deviceLocation                       = new MediatorLiveData<>();
    public   MediatorLiveData<String>  deviceLocationTime                   = new MediatorLiveData<>();
    public   MediatorLiveData<String>  serverLocation                       = new MediatorLiveData<>();
    public   MediatorLiveData<String>  serverLocationTime                   = new MediatorLiveData<>();

    /**
     * Owned by this view model alone: it is created in the constructor and closed in onCleared.
     */
    private  SettingsService           settingsService;

    public SettingsLocationDetailViewModel()
    {
        settingsService = new SettingsService();

        // Must run after the service is assigned, since each registration dereferences
        // settingsService.
        registerEvents();
    }

    public void update()
    {
        settingsService.update();
    }

    /**
     * Each subscription is keyed by this instance, so unregisterEvents can remove it with the same
     * key. The callbacks use setValue, which LiveData only accepts on the main thread.
     */
    private void registerEvents()
    {
        //updates
        settingsService.isTrackingEnabled.register(this,                value -> isTrackingEnabled.setValue(value));
        settingsService.isGpsEnabled.register(this,                     value -> isGpsEnabled.setValue(value));
        settingsService.isNetworkLocationEnabled.register(this,         value -> isNetworkLocationEnabled.setValue(value));
        settingsService.isGoogleApiEnabled.register(this,               value -> isGoogleApiEnabled.setValue(value));
        settingsService.isGoogleApiResolvable.register(this,            value -> isGoogleApiResolvable.setValue(value));
        // The service's location-permission value feeds the field named isPermissionsGranted.
        settingsService.isPermissionsLocationGranted.register(this,     value -> isPermissionsGranted.setValue(value));

        settingsService.deviceLocation.register(this,                    value -> deviceLocation.setValue(value));
        settingsService.deviceLocationTime.register(this,               value -> deviceLocationTime.setValue(value));

        settingsService.serverLocation.register(this,                    value -> serverLocation.setValue(value));
        settingsService.serverLocationTime.register(this,               value -> serverLocationTime.setValue(value));
    }

    /**
     * Must mirror registerEvents one for one; a missed line would leave a callback referencing
     * this view model after it is cleared.
     */
    private void unregisterEvents()
    {
        settingsService.isTrackingEnabled.unregister(this);
        settingsService.isGpsEnabled.unregister(this);
        settingsService.isNetworkLocationEnabled.unregister(this);
        settingsService.isGoogleApiEnabled.unregister(this);
        settingsService.isGoogleApiResolvable.unregister(this);
        settingsService.isPermissionsLocationGranted.unregister(this);

        settingsService.deviceLocation.unregister(this);
        settingsService.deviceLocationTime.unregister(this);
        settingsService.serverLocation.unregister(this);
        settingsService.serverLocationTime.unregister(this);
    }

    @Override
    protected void onCleared()
    {
        super.onCleared();
        // Subscriptions are dropped before the service is closed, so no callback writes into this
        // cleared view model.
        unregisterEvents();
        settingsService.close();
    }
}
