package com.ralrarel.scaan.viewModelHelpers.intentAction;

import androidx.lifecycle.MediatorLiveData;

/**
 * Interface fields are implicitly static. Every implementer therefore shares these three LiveData
 * instances, whichever instance they are accessed through.
 */
public interface IIntentAction {

    /**
     * Set to a phone number to trigger a dial intent.
     */
    public static MediatorLiveData<String> makeTelCall = new MediatorLiveData<>();

    /**
     * Set to an email to trigger a send email intent.
     */
    public static MediatorLiveData<EmailDTO> sendEmail = new MediatorLiveData<>();

    /**
     * Set to a skype contact to trigger a skype call intent.
     */
    public static MediatorLiveData<SkypeDTO> startSkypeCall = new MediatorLiveData<>();
}
