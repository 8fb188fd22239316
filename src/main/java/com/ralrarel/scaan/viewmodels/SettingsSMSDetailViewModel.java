/*
 * Exposes SMS fallback status to a settings detail screen, using its own SettingsService. Four
 * values (fallback state, SMS capability, SIM error and airplane mode) arrive through registered
 * callbacks. Four others are copied from plain service fields each time update() runs.
 * resolveSMSCapableIssue uses the last airplane-mode value to decide which screen to open.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.services.SettingsService;

public class SettingsSMSDetailViewModel extends ViewModel {

    public   MediatorLiveData<Boolean> isSMSFallBackOK                  		= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isSMSAppAvailable                  		= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isSMSFallBackNumberKnown            		= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isSMSProfileNumberRegistered           	= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> isDeviceSMSCapable          		   		= new MediatorLiveData<>();
    /**
     * Holds the index of the SIM state reported by the service, not the state object itself.
     */
    public   MediatorLiveData<Integer> simError                   		   		= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> smsIncapableError          		   		= new MediatorLiveData<>();
    public   MediatorLiveData<Boolean> inAirplaneModeError           			= new MediatorLiveData<>();

    private  SettingsService           settingsService;

    public SettingsSMSDetailViewModel()
    {
        settingsService = new SettingsService();

        registerEvents();
    }

    public void update()
    {
    	settingsService.update();
    	// Read only after settingsService.update(), so these plain fields reflect the refreshed
    	// state. Between update calls the four LiveData values do not change. The Wi-Fi-only flag
    	// is published as smsIncapableError.
    	smsIncapableError.setValue(settingsService.isWiFiOnlyDeviceError);
    	isSMSAppAvailable.setValue(settingsService.isSMSAppAvailable);
		isSMSFallBackNumberKnown.setValue(settingsService.isSMSFallBackNumberKnown);
		isSMSProfileNumberRegistered.setValue(settingsService.isSMSProfileNumberRegistered);

    }

    /**
     * Keyed by this instance so unregisterEvents can remove exactly these four subscriptions.
     */
    private void registerEvents()
    {
        //updates
		settingsService.isSMSFallBackOK.register(this,                value -> isSMSFallBackOK.setValue(value));
		settingsService.isSMSCapable.register(this,                  value -> isDeviceSMSCapable.setValue(value));
		// Only the state's index is stored, so observers compare against integer positions.
		settingsService.isSimOkError.register(this,                  state -> simError.setValue(state.index));
		settingsService.isAirplaneModeOn.register(this,              value -> inAirplaneModeError.setValue(value));

    }

    private void unregisterEvents()
    {
		settingsService.isSMSFallBackOK.unregister(this);
    	settingsService.isSMSCapable.unregister(this);
		settingsService.isSimOkError.unregister(this);
		settingsService.isAirplaneModeOn.unregister(this);
    }

    public void resolveSMSCapableIssue()
	{
		// The null check is needed because the value is empty until the first airplane-mode
		// callback. For example, null or false both lead to the Play Store branch, and only true
		// opens airplane-mode settings.
		if(inAirplaneModeError.getValue()!= null && inAirplaneModeError.getValue()){
			settingsService.openAirplaneModeSettings();
		}else{
			settingsService.openPlayStoreForSmsApp();
		}
	}

    @Override
    protected void onCleared()
    {
        super.onCleared();
        unregisterEvents();
        settingsService.close();
    }
}
