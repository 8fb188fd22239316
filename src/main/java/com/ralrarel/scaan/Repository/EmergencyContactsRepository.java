/*
 * Supplies emergency contacts and the device's country. Contacts are read from a local cache held
 * by Utilities and split by home region into regional and global groups. They are refreshed from
 * the web API with the stored ETag, so the server can answer NOT_MODIFIED when nothing changed.
 * The country comes from the mobile network when it reports a two-letter code, otherwise from one
 * location fix that is reverse-geocoded. The pending refresh call is kept so close can cancel it.
 */
package com.ralrarel.scaan.Repository;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.TelephonyManager;

import com.ralrarel.scaan.bindings.lambdaInterfaces.ITypedCallMethod;
import com.ralrarel.scaan.controller.MyApplication;
import com.ralrarel.scaan.dto.processing.DisplayContactGroupDTO;
import com.ralrarel.scaan.dto.processing.DisplayContactListDTO;
import com.ralrarel.scaan.dto.rest.receive.EmergencyContactDTO;
import com.ralrarel.scaan.dto.rest.receive.EmergencyContactGroupDTO;
import com.ralrarel.scaan.dto.rest.receive.EmergencyContactsDTO;
import com.ralrarel.scaan.rest.ResponseCodes;
import com.ralrarel.scaan.rest.APICallBack;
import com.ralrarel.scaan.rest.ServerHeaderDTO;
import com.ralrarel.scaan.services.WebAPIService;
import com.ralrarel.scaan.utilities.SingleLocationProvider2;
import com.ralrarel.scaan.utilities.Utilities;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

import retrofit2.Call;

public class EmergencyContactsRepository {
    private static final String TAG = "EmergencyContactsReposi";


    /**
     * May be null; updateContacts creates a service on first use in that case.
     */
    private WebAPIService webAPI;
    /**
     * Last refresh call, kept only so close can cancel it; each updateContacts call replaces it.
     */
    private Call<ServerHeaderDTO<EmergencyContactsDTO>> updateCall;
    private Utilities utils;
    private Context context;

    public EmergencyContactsRepository(WebAPIService webAPI){
        utils = new Utilities();
        context = MyApplication.getAppContext();
        this.webAPI = webAPI;
    }

    /**
     * Reads the cached contacts, not the network; updateContacts is what refreshes that cache. The
     * result lists regional groups first, then global groups.
     */
    public List<DisplayContactGroupDTO> getContactList(String homeCountryCode){
        return filterContactInfoByRegion(utils.getEmergencyContacts(), homeCountryCode);
    }

    /**
     * Builds two lists with the same groups in the same order, so index i names the same group in
     * both. Each contact goes to its group in the global list if it is a global number, else to
     * the regional list if it is in homeRegion, else it is dropped. Example: a global contact with
     * groupIndex 2 lands in global.groups at the position of group 2. Null contacts or groups give
     * two empty lists.
     */
    private List<DisplayContactGroupDTO> filterContactInfoByRegion(EmergencyContactsDTO contacts, String homeRegion) {
        DisplayContactListDTO regional = new DisplayContactListDTO();
        DisplayContactListDTO global = new DisplayContactListDTO();

        if (contacts != null && contacts.getGroups() != null) {
            for (EmergencyContactGroupDTO g : contacts.getGroups()) {
                regional.addGroup(new DisplayContactGroupDTO(g.index, g.name));
                global.addGroup(new DisplayContactGroupDTO(g.index, g.name));
            }

            for (int i = 0; i < regional.groups.size(); i++) {
                DisplayContactGroupDTO g = regional.groups.get(i);
                for(EmergencyContactDTO c : contacts.getContacts()){
                    if(c.groupIndex == g.index){
                        if (c.isGlobalNumber()) {
                            global.groups.get(i).addContact(c);
                        } else if (c.isInRegion(homeRegion)) {
                            g.addContact(c);
                        }
                    }
                }
            }
        }

        List<DisplayContactGroupDTO> returned = regional.getOrderedContacts();
        returned.addAll(global.getOrderedContacts());

        return returned;
    }


    /**
     * Sends the stored ETag. Success with data caches the contacts and any new ETag, then reports
     * success with null data; success with null data reports nothing. NOT_MODIFIED arrives as
     * ERROR and is reported as success, since the cache is still current. LOADING and LOCAL_DATA
     * statuses are ignored.
     */
    public void updateContacts(APICallBack<ObjectUtils.Null> callBack){
        if(webAPI == null) webAPI = new WebAPIService();

        String ETag = utils.getEmergencyContactsETag();

        updateCall = webAPI.getEmergencyContacts2(ETag, new APICallBack<EmergencyContactsDTO>() {
            @Override
            public void response(Resource<EmergencyContactsDTO> resource) {
                switch(resource.status)
                {
                    case SUCCESS:
                        if (resource.data != null) {
                            utils.setEmergencyContacts(resource.data);
                            // The stored ETag is replaced only when the response carries one, so
                            // an absent header keeps the old value.
                            if(resource.hasHeaderValue("ETag")){
                                utils.setEmergencyContactsETag(resource.getFristHeaderValue("ETag"));
                            }
                            callBack.response(Resource.success(null));
                        }
                        break;
                    case ERROR:
                        if(resource.statusCode != ResponseCodes.NOT_MODIFIED)
                            callBack.response(Resource.error(null, resource.message, resource.statusCode, resource.headers));
                        else
                            callBack.response(Resource.success(null));
                        break;
                    case EXCEPTION:
                        callBack.response(Resource.exception(null, resource.throwable));
                        break;
                }
            }
        });
    }

    /**
     * The result arrives through callMethod, possibly later from the location callback; an empty
     * string means no country was found. Network codes are upper-cased, e.g. "de" becomes "DE".
     */
    public void getDeviceISOCountry(ITypedCallMethod<String> callMethod){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean getLocation = true;
        if (tm != null) {
            String countryCode = tm.getNetworkCountryIso();
            // Only a two-letter code counts; an empty code, as with no network, falls through to
            // location.
            if(countryCode != null && countryCode.length() == 2) {
                getLocation = false;
                callMethod.callBack(countryCode.toUpperCase(Locale.ROOT));
            }
        }
        if(getLocation){
            SingleLocationProvider2 locationProvider = new SingleLocationProvider2();
            locationProvider.requestSingleUpdate(location -> {
                if (location != null) {
                    callMethod.callBack(getCountryISOFromLocation(location.latitude, location.longitude));
                } else {
                    callMethod.callBack("");
                }
            });
        }
    }


    /**
     * Reverse-geocodes one address; an IOException, no result or no country code all yield an
     * empty string. Geocoder.getFromLocation is a blocking call, so it holds the calling thread.
     */
    private String getCountryISOFromLocation(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                String code = address.getCountryCode();
                if (code != null) return code.toUpperCase(Locale.ROOT);
            }
        } catch (IOException ignored) {
        }
        return "";
    }



    /**
     * Cancels the contact update call, if one has been made.
     */
    public void close(){
        if (updateCall != null)
            updateCall.cancel();
    }
}
