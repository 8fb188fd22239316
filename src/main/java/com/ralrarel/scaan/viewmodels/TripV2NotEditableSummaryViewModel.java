/*
 * Fetches one trip by its id from a TripRepository and turns the result into a flat list of
 * read-only cells for a summary screen. setTripId starts the load and moves isLoading from
 * NOT_LOADING to LOADING, then to SUCCESS or FAILED when the callback arrives. On failure
 * errorCode receives a UIError built from the status code or the throwable. On success displayTrip
 * replaces the list with an info header and a trip header, then for each sorted leg a leg header
 * followed by a contact cell when that leg has any accommodation or contact data.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.TripRepository;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.Triphelpers.TripHelper;
import com.ralrarel.scaan.bindings.RecyclerSetListSupport.GenericCell;
import com.ralrarel.scaan.enums.LoadingState;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.rest.APICallBack;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TripV2NotEditableSummaryViewModel extends ViewModel
{
    private static final String TAG = "TripV2NotEditableSummaryViewModel";
    public MediatorLiveData<LoadingState> isLoading = new MediatorLiveData<>();
    public MediatorLiveData<UIError> errorCode = new MediatorLiveData<>();
    /**
     * Starts as an empty list so observers never see null; displayTrip swaps in a whole new list
     * rather than editing this one.
     */
    public MediatorLiveData<List<GenericCell>> list = new MediatorLiveData<>();
    private TripRepository tripRepository;

    public TripV2NotEditableSummaryViewModel()
    {
        isLoading.setValue(LoadingState.NOT_LOADING);

        tripRepository = new TripRepository();
        list.setValue(new ArrayList<GenericCell>());
    }

    public void setTripId(String tripId)
    {
        //set the page to loading
        isLoading.setValue(LoadingState.LOADING);

        tripRepository.getTripDetailCall(tripId, new APICallBack<TripDetail>()
        {
            @Override
            public void response(Resource<TripDetail> response)
            {

                // A null response changes nothing, so isLoading stays at LOADING; the same holds
                // for any status the switch doesn't list.
                if (response != null)
                {
                    switch (response.status)
                    {
                        case SUCCESS:
                            // setValue must run on the main thread, so this callback is expected
                            // there; isLoading is set before the list, so observers see SUCCESS
                            // just ahead of the new cells.
                            isLoading.setValue(LoadingState.SUCCESS);
                            displayTrip(response.data);
                            break;
                        case ERROR:
                            isLoading.setValue(LoadingState.FAILED);
                            // postValue delivers the error later on the main thread, after the
                            // FAILED state already set with setValue.
                            errorCode.postValue(UIError.status(response.statusCode));
                            break;
                        case EXCEPTION:
                            isLoading.setValue(LoadingState.FAILED);
                            errorCode.postValue(UIError.exception(response.throwable));
                            break;
                    }
                }
            }
        });


    }

    /**
     * Needs a non-null trip whose getSortedLegs returns a non-null list; legs appear in the order
     * that list gives.
     */
    private void displayTrip(TripDetail tripDetail)
    {
        ArrayList<GenericCell> items = new ArrayList<>();

        items.add(new InfoHeader());

        items.add(new TripHeader(tripDetail));

        List<TripDetailLeg> legList = tripDetail.getSortedLegs();
        for (TripDetailLeg leg : legList)
        {
            items.add(new LegHeader(leg));

            AccommodationContactDetails acd = new AccommodationContactDetails(leg);
            // A leg with no address and no name, phone or email gets only its header row.
            if (acd.hasAccommodation || acd.hasContact)
                items.add(acd);
        }
        list.setValue(items);
    }


    /**
     * Carries no trip data; it only marks the first row of the list.
     */
    public class InfoHeader extends GenericCell
    {
    }

    public class TripHeader extends GenericCell
    {

        public int tripType;

        //departure
        public String frmCity;
        public String frmCountry;

        //arrival
        public String toCity;
        public String toCountry;

        //date
        public String dptDateTime;
        public String arrDateTime;

        TripHeader(TripDetail tripDetail)
        {
            // cellType tells the kinds apart: 1 for the trip header, 2 for a leg header, 3 for the
            // contact cell.
            cellType = 1;
            tripType = TripHelper.getTripType(tripDetail);

            frmCity = tripDetail.getDepartureLocation();
            frmCountry = tripDetail.getDepartureCountry();

            toCity = tripDetail.getArrivalLocation();
            toCountry = tripDetail.getArrivalCountry();

            dptDateTime = TripHelper.getDateTime(tripDetail.getDepartureDate());
            arrDateTime = TripHelper.getDateTime(tripDetail.getArrivalDate());


        }
    }

    public class LegHeader extends GenericCell
    {

        //departure
        public String frmCity;
        public String frmCountry;

        //arrival
        public String toCity;
        public String toCountry;

        //date
        public String dptDateTime;
        public String arrDateTime;

        //transport mode
        public String transportMode;

        //transport reference
        public String transportRef;

        //transport official
        public boolean official;


        LegHeader(TripDetailLeg tripDetailLeg)
        {
            cellType = 2;

            frmCity = tripDetailLeg.getDepartureCityName();
            frmCountry = tripDetailLeg.getDepartureCountryCode();

            toCity = tripDetailLeg.getArrivalCityName();
            toCountry = tripDetailLeg.getArrivalCountryCode();

            transportMode = tripDetailLeg.getTransportMode();

            transportRef = tripDetailLeg.getTransportReference();

            dptDateTime = TripHelper.getDateTime(tripDetailLeg.getDepartureDate());
            arrDateTime = TripHelper.getDateTime(tripDetailLeg.getArrivalDate());

            // official is the inverse of the leg's unofficial flag.
            official = !tripDetailLeg.isUnofficial();
        }
    }

    public class AccommodationContactDetails extends GenericCell
    {

        //Acc details
        public String number;
        public String email;
        public String name;
        public String address;

        //accommodation summary
        public boolean hasAccommodation = false;
        public boolean hasContact = false;

        AccommodationContactDetails(TripDetailLeg tripDetailLeg)
        {
            cellType = 3;

            // An address of only spaces counts as missing, and address then stays null.
            if (tripDetailLeg.getContactAddress() != null && !tripDetailLeg.getContactAddress().trim().isEmpty())
            {
                hasAccommodation = true;
            }

            if (hasAccommodation)
            {
                // Parts are split on commas and trimmed. Numeric parts join the next part with a
                // single space, other parts get ",\n", and the last is added bare. For example, "12,
                // Main St, Town" becomes "12 Main St,\nTown".
                String[] addressToken = tripDetailLeg.getContactAddress().split(",");
                address = "";
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < addressToken.length; i++)
                {
                    if (i < addressToken.length - 1)
                    {
                        // For example "Flat 3, 10, High St" splits into "Flat 3", " 10" and " High
                        // St" and becomes "Flat 3,\n10 High St": only "10" is numeric, so it alone
                        // is followed by a space. An address without commas is a single last part
                        // and is copied trimmed.
                        if (StringUtils.isNumeric(addressToken[i].trim()))
                        {
                            sb.append(addressToken[i].trim()).append(" ");
                        }
                        else
                        {
                            sb.append(addressToken[i].trim()).append(",\n");
                        }
                    }
                    else
                    {
                        sb.append(addressToken[i].trim());
                    }
                }
                address = sb.toString();
            }

            // Each of these is null when missing or blank, otherwise kept as given, without
            // trimming.
            name = (tripDetailLeg.getContactName() != null && !tripDetailLeg.getContactName().trim().isEmpty()) ? tripDetailLeg.getContactName() : null;
            number = (tripDetailLeg.getContactTelephone() != null && !tripDetailLeg.getContactTelephone().trim().isEmpty()) ? tripDetailLeg.getContactTelephone() : null;
            email = (tripDetailLeg.getContactEmail() != null && !tripDetailLeg.getContactEmail().trim().isEmpty()) ? tripDetailLeg.getContactEmail() : null;

            // hasContact doesn't depend on the address, so a cell can have contact data,
            // accommodation, or both.
            if ((name != null && !name.isEmpty()) || (number != null && !number.isEmpty()) || (email != null && !email.isEmpty()))
            {
                hasContact = true;
            }
        }
    }
}
