/*
 * Backs the main settings screen. Four status values reach it through callbacks registered on its
 * own SettingsService. The SMS-fallback-enabled flag is copied from a service field on each
 * update(). isFormEnabled is switched off by openingDetails and back on by detailsClosed.
 * detailsClosed also calls update(), so anything changed on a detail screen is re-read when the
 * user returns.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.configuration.ConfigOrg;
import com.ralrarel.scaan.services.SettingsService;

public class SettingsViewModel extends ViewModel
{
	public MediatorLiveData<Boolean> isSMSFallBackOK       = new MediatorLiveData<>();
	public MediatorLiveData<Boolean> isSMSFallBackEnabled  = new MediatorLiveData<>();
	public MediatorLiveData<Boolean> isTrackingEnabled     = new MediatorLiveData<>();
	public MediatorLiveData<Boolean> isNetworkLocationEnabled = new MediatorLiveData<>();
	public MediatorLiveData<Boolean> isGpsEnabled          = new MediatorLiveData<>();
	public MediatorLiveData<Boolean> isFormEnabled		   = new MediatorLiveData<>();
	/**
	 * A fixed literal; it is not read from the build at runtime.
	 */
	public String                	 appVersion 				= "3.11.1";
	/**
	 * Read once, when the view model is created, from the ConfigOrg singleton; later organisation
	 * changes are not reflected here.
	 */
	public int                		organisation         = ConfigOrg
			.getInstance()
			.getOrganisation()
			.translationIndex;

	private SettingsService settingsService;

	public SettingsViewModel()
	{
		settingsService = new SettingsService();

		registerEvents();

		// The form starts enabled; only openingDetails disables it.
		isFormEnabled.setValue(true);
	}

	public void update()
	{
		settingsService.update();
		// Plain field, not a callback, so it is refreshed only when update() runs.
		isSMSFallBackEnabled.setValue(settingsService.isSMSFallBackEnabled);
	}

	public void openingDetails()
	{
		isFormEnabled.setValue(false);
	}

	public void detailsClosed()
	{
		isFormEnabled.setValue(true);
		// Refreshes after re-enabling, picking up settings changed while the detail screen was
		// open.
		update();
	}

	private void registerEvents()
	{
		//updates
		settingsService.isSMSFallBackOK.register(this,                value -> isSMSFallBackOK.setValue(value));
		settingsService.isTrackingEnabled.register(this,              value -> isTrackingEnabled.setValue(value));
		settingsService.isNetworkLocationEnabled.register(this,       value -> isNetworkLocationEnabled.setValue(value));
		settingsService.isGpsEnabled.register(this,                   value -> isGpsEnabled.setValue(value));
	}

	private void unregisterEvents()
	{
		settingsService.isSMSFallBackOK.unregister(this);
		settingsService.isTrackingEnabled.unregister(this);
		settingsService.isNetworkLocationEnabled.unregister(this);
		settingsService.isGpsEnabled.unregister(this);
	}

	@Override
	protected void onCleared()
	{
		super.onCleared();
		// Callbacks are removed before the service is closed, so none fire into the cleared view
		// model.
		unregisterEvents();
		settingsService.close();
	}
}
