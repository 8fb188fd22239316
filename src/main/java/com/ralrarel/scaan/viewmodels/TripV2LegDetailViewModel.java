package com.ralrarel.scaan.viewmodels;

import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.Events.CloseTripDetailEvent;
import com.ralrarel.scaan.Events.TripLegDataLoss;
import com.ralrarel.scaan.Events.UpdateTripLegEvent;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.Triphelpers.TripHelper;
import com.ralrarel.scaan.enums.TripDetailCloseAction;
import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripDetailLeg;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one trip leg while it is added or edited. Fields are exposed as LiveData for binding, and
 * the result leaves only through EventBus events from confirmBtn and backBtn.
 */
public class TripV2LegDetailViewModel extends ViewModel
{

    private static final String TAG = "TripV2LegDetailViewModel";
    private final int EXISTING_REQUEST = 0, NEW_REQUEST = 1;
    public MediatorLiveData<Integer> title = new MediatorLiveData<>();

    public MediatorLiveData<Integer> travelMode = new MediatorLiveData<>();
    public MediatorLiveData<String> fromCity = new MediatorLiveData<>();
    public MediatorLiveData<String> fromCountry = new MediatorLiveData<>();
    public MediatorLiveData<String> toCity = new MediatorLiveData<>();
    public MediatorLiveData<String> toCountry = new MediatorLiveData<>();

    public MediatorLiveData<String> dptDate = new MediatorLiveData<>();
    public MediatorLiveData<String> arrDate = new MediatorLiveData<>();
    public MediatorLiveData<String> dptTime = new MediatorLiveData<>();
    public MediatorLiveData<String> arrTime = new MediatorLiveData<>();

    public MediatorLiveData<Boolean> modeDetailsVisible = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> dptDateValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> dptTimeValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> arrDateValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> arrTimeValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> contactDetailsValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> travelModeDetailsValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> purposeTravelValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> fromCityValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> toCityValid = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> confirmBtnValid = new MediatorLiveData<>();
    public MediatorLiveData<UIError> errorCode = new MediatorLiveData<>();

    //connectivity fields
    private boolean networkAvaliable = false;

    //lifecycle
    private boolean validatedPreviously = false;
    private boolean valid;
    private TripLegAction action;
    private int legPosition;

    private Date _PriorDateTime;
    private Date _PostDateTime;
    /**
     * Decides whether confirm posts an update or just closes, and whether back asks about data
     * loss.
     */
    private boolean dirty = false;
    private int mode = 0;
    private TripDetailLeg leg = new TripDetailLeg();

    //constructor
    public TripV2LegDetailViewModel()
    {
        // Matches the initial mode of 0, which means no transport details.
        travelMode.setValue(0);
    }


    /**
     * A new leg was added, set or retrieved
     *
     * @param leg        the leg data
     * @param minDptDate the min departure date
     * @param maxArrDate the max arr date
     * @param action     add, edit etc
     * @param index      position in list
     */
    public void setTripLeg(TripDetailLeg leg, Date minDptDate, Date maxArrDate, TripLegAction action, int cityId, String cityName, String cityIso, int index)
    {
        if (action == TripLegAction.EDIT)
        {
            // Later edits go to the object returned by cloneThis, not to the leg passed in.
            this.leg = leg.cloneThis();

            int mode = TripHelper.ConvertToTripMode(this.leg.getTransportMode());
            // These setters mark dirty and may validate. Both effects are undone further down in
            // this method.
            setModeOfTravel(mode);

            //departure
            setDeparture(this.leg.getDepartureCityId(), this.leg.getDepartureCityName(), this.leg.getDepartureCountryCode());

            //arrival
            setArrival(this.leg.getArrivalCityId(), this.leg.getArrivalCityName(), this.leg.getArrivalCountryCode());

            //departure date/time
            dptDate.setValue(DateHelper.getDate(this.leg.getDepartureDate()));
            dptTime.setValue(DateHelper.getTime(this.leg.getDepartureDate()));

            //arrival date/time
            arrDate.setValue(DateHelper.getDate(this.leg.getArrivalDate()));
            arrTime.setValue(DateHelper.getTime(this.leg.getArrivalDate()));

            // Title 0 means editing an existing leg; 1 means adding a new one.
            title.setValue(0);
        }
        else
        {
            this.leg = new TripDetailLeg();

            // A new leg takes the mode last set on this view model. It is not reset to 0.
            this.leg.setTransportMode(TripHelper.convertTripMode(this.mode));

            //departure
            if (cityId != -1)
            {
                // A cityId of -1 means no departure city is preset.
                this.leg.setDepartureCityId(cityId);
                this.leg.setDepartureCityName(cityName);
                this.leg.setDepartureCountryCode(cityIso);

                setDeparture(this.leg.getDepartureCityId(), this.leg.getDepartureCityName(), this.leg.getDepartureCountryCode());
            }
            title.setValue(1);
        }


        this._PriorDateTime = minDptDate;
        this._PostDateTime = maxArrDate;

        this.legPosition = index;
        this.action = action;

        // Every flag starts true, so a fresh form shows no errors until the first confirm.
        dptDateValid.setValue(true);
        dptTimeValid.setValue(true);
        arrDateValid.setValue(true);
        arrTimeValid.setValue(true);

        contactDetailsValid.setValue(true);
        travelModeDetailsValid.setValue(true);
        purposeTravelValid.setValue(true);
        fromCityValid.setValue(true);
        toCityValid.setValue(true);
        confirmBtnValid.setValue(true);

        // Must stay after the setter calls above, because each of them sets dirty. A form opened
        // and closed without changes then closes with no data-loss prompt.
        dirty = false;


    }

    /**
     * The mode of travel has changed
     *
     * @param mode the mode
     */
    public void setModeOfTravel(int mode)
    {

        dirty = true;
        this.mode = mode;
        leg.setTransportMode(TripHelper.convertTripMode(mode));
        travelMode.setValue(mode);

        // Mode 0 has no extra details. Those fields are hidden and skipped by validate.
        modeDetailsVisible.setValue(mode != TripHelper.MODE_NONE);

        // Fields are only checked live after the user has tried to confirm once.
        if (validatedPreviously)
        {
            validate();
        }


    }

    /**
     * The departure city has changed
     */
    public void setDeparture(int cityId, String cityName, String cityCountryCode)
    {
        dirty = true;

        fromCity.setValue(cityName);
        fromCountry.setValue(cityCountryCode);


        leg.setDepartureCityName(cityName);
        leg.setDepartureCountryCode(cityCountryCode);
        leg.setDepartureCityId(cityId);
        if (validatedPreviously)
        {
            validate();
        }
    }

    /**
     * The arrival city has changed
     */
    public void setArrival(int cityId, String cityName, String cityCountryCode)
    {
        dirty = true;


        toCity.setValue(cityName);
        toCountry.setValue(cityCountryCode);

        leg.setArrivalCityName(cityName);
        leg.setArrivalCountryCode(cityCountryCode);
        leg.setArrivalCityId(cityId);


        if (validatedPreviously)
        {
            validate();
        }
    }


    /**
     * Swap locations, only if departure and arrival field are not empty
     */
    public void swapLocations()
    {
        dirty = true;

        // dirty is already set even when the swap is skipped because a name is missing.
        if (leg.getArrivalCityName() == null || leg.getArrivalCityName().isEmpty())
            return;
        if (leg.getDepartureCityName() == null || leg.getDepartureCityName().isEmpty())
            return;


        // Keep the arrival values, since setArrival overwrites them before setDeparture needs
        // them.
        int oldCity = leg.getArrivalCityId();
        String oldCityName = leg.getArrivalCityName();
        String oldCountryCode = leg.getArrivalCountryCode();

        setArrival(leg.getDepartureCityId(), leg.getDepartureCityName(), leg.getDepartureCountryCode());
        setDeparture(oldCity, oldCityName, oldCountryCode);

    }


    /**
     * minimum boundary date for departure
     *
     * @return minimum date
     */
    public Date getMinDptDate()
    {
        return _PriorDateTime;
    }

    /**
     * Maximum departure time, 23 hours after the arrival or the maximum date,
     * null if that lies before the minimum departure date
     *
     * @return Date or null
     */
    public Date getMaxDptTime()
    {
        // Arrival plus 23 hours, e.g. arrival day 5 at 10:00 allows departure until day 6 at
        // 09:00.
        if (leg.getArrivalDate() != null)
        {
            Date temp = DateHelper.adjustDateInHours(leg.getArrivalDate(), 23);
            if (getMinDptDate() != null && temp.before(getMinDptDate()))
            {
                return null;
            }
            return temp;
        }
        else if (_PostDateTime != null)
        {
            Date temp = DateHelper.adjustDateInHours(_PostDateTime, 23);
            if (getMinDptDate() != null && temp.before(getMinDptDate()))
            {
                return null;
            }
            return temp;
        }
        else
        {
            return null;
        }
    }

    /**
     * The higher level sets a min and max date for the entire trip,
     * the departure may be up to 23 hours after the arrival or that max date
     *
     * @return Maximum Departure Date
     */
    public Date getMaxDptDate()
    {

        // Same bound as getMaxDptTime, but without the check against the minimum departure date,
        // so this never returns null when a base date exists.
        if (leg.getArrivalDate() != null)
        {
            return DateHelper.adjustDateInHours(leg.getArrivalDate(), 23);
        }
        else if (_PostDateTime != null)
        {
            return DateHelper.adjustDateInHours(_PostDateTime, 23);
        }
        else
        {
            return null;
        }


    }

    /**
     * within one day of departure
     *
     * @return minimum date
     */
    public Date getMinArrDate()
    {
        if (leg.getDepartureDate() != null)
        {
            // Arrival may be up to 23 hours before departure, e.g. departure at 12:00 gives a
            // minimum arrival of 13:00 the previous day.
            return DateHelper.adjustDateInHours(leg.getDepartureDate(), -23);
        }
        else if (_PriorDateTime != null)
        {
            return DateHelper.adjustDateInHours(_PriorDateTime, -23);
        }
        else
        {
            return null;
        }
    }

    /**
     * 10 days after departure
     *
     * @return maximum date
     */
    public Date getMaxArrDate()
    {
        // 240 hours is 10 days. When the trip maximum is set it always wins, even if a departure
        // is known. With neither set, the result is null.
        if (leg.getDepartureDate() != null && _PostDateTime == null)
        {
            return DateHelper.adjustDateInHours(leg.getDepartureDate(), 240);
        }
        else
        {
            return _PostDateTime;
        }

    }

    /**
     * The departure date has changed
     *
     * @param year  year
     * @param month month
     * @param day   day
     */
    public void setDptDate(int year, int month, int day)
    {
        dirty = true;

        // Keeps the existing time of day when only the date changes. A leg without a departure
        // starts from midnight.
        Date baseDate = (leg.getDepartureDate() != null) ? leg.getDepartureDate() : DateHelper.getDateMidnight();
        baseDate = DateHelper.setDate(baseDate, year, month, day);

        leg.setDepartureDate(baseDate);
        dptDate.setValue(DateHelper.getDate(leg.getDepartureDate()));


        if (validatedPreviously)
        {
            validate();
        }
    }

    /**
     * Arrival date has changed
     *
     * @param year  year
     * @param month month
     * @param day   day
     */
    public void setArrDate(int year, int month, int day)
    {


        dirty = true;

        //start from the existing date or midnight
        Date baseDate = (leg.getArrivalDate() != null) ? leg.getArrivalDate() : DateHelper.getDateMidnight();

        baseDate = DateHelper.setDate(baseDate, year, month, day);
        leg.setArrivalDate(baseDate);
        arrDate.setValue(DateHelper.getDate(leg.getArrivalDate()));

        if (validatedPreviously)
        {
            validate();
        }
    }

    /**
     * Departure time has changed
     *
     * @param hour   hour
     * @param minute minute
     */
    public void setDptTime(int hour, int minute)
    {

        dirty = true;

        //start from the existing date or midnight
        Date baseDate = (leg.getDepartureDate() != null) ? leg.getDepartureDate() : DateHelper.getDateMidnight();

        // Only hour and minute change; the date part of the base is kept.
        baseDate = DateHelper.setTime(baseDate, hour, minute);
        leg.setDepartureDate(baseDate);
        dptTime.setValue(DateHelper.getTime(leg.getDepartureDate()));
        if (validatedPreviously)
        {
            validate();
        }
    }

    /**
     * Arrival time has changed
     *
     * @param hour   hour
     * @param minute minute
     */
    public void setArrTime(int hour, int minute)
    {
        dirty = true;

        //start from the existing date or midnight
        Date baseDate = (leg.getArrivalDate() != null) ? leg.getArrivalDate() : DateHelper.getDateMidnight();

        baseDate = DateHelper.setTime(baseDate, hour, minute);
        leg.setArrivalDate(baseDate);
        arrTime.setValue(DateHelper.getTime(leg.getArrivalDate()));
        if (validatedPreviously)
        {
            validate();
        }
    }


    /**
     * The confirm button has been clicked
     */
    public void confirmBtn()
    {
        // From here on, every setter and dialogClosing revalidates.
        validatedPreviously = true;
        validate();

        // When invalid, nothing is posted and the flags set by validate show the errors.
        if (valid)
        {
            if (dirty)
            {
                // The receiver gets the working leg with its list position and the add/edit
                // action.
                EventBus.getDefault().post(new UpdateTripLegEvent(leg, legPosition, action));

            }
            else
            {
                EventBus.getDefault().post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_DETAIL));
            }
        }
    }

    /**
     * The back button is clicked
     */
    public void backBtn()
    {
        if (dirty)
        {
            // Unsaved changes: the screen can ask before discarding them instead of closing
            // directly.
            EventBus.getDefault().post(new TripLegDataLoss());

        }
        else
        {
            EventBus.getDefault().post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_DETAIL));
        }
    }


    /**
     * A date picker was closed, we might need to validate
     */
    public void dialogClosing()
    {
        if (validatedPreviously)
        {
            validate();
        }
    }

    /**
     * Trigger validation of all fields
     */
    private void validate()
    {


        // Starts true and is cleared by any failed check. confirmBtnValid copies the result at the
        // end.
        valid = true;

        // Null names count as empty.
        String depName = (leg.getDepartureCityName() == null) ? "" : leg.getDepartureCityName();
        String arrName = (leg.getArrivalCityName() == null) ? "" : leg.getArrivalCityName();


        if (depName.isEmpty())
        {
            valid = false;
            fromCityValid.setValue(false);
        }
        else
        {
            fromCityValid.setValue(true);
        }

        if (arrName.isEmpty())
        {
            valid = false;
            toCityValid.setValue(false);
        }
        else
        {
            toCityValid.setValue(true);
        }

        //departure date
        if (leg.getDepartureDate() == null)
        {
            // A missing departure marks both date and time invalid. A departure that is too early
            // marks only the time.
            valid = false;
            dptDateValid.setValue(false);
            dptTimeValid.setValue(false);
        }
        else if (_PriorDateTime != null)
        {
            // departure may not lie before the minimum date, compared in minutes
            long legDptTime = leg.getDepartureDate().getTime() / (60 * 1000);
            // Integer division truncates to whole minutes, so 10:00:30 and 10:00:45 compare equal
            // and seconds cannot fail a departure at the minimum minute.
            long minDptTime = _PriorDateTime.getTime() / (60 * 1000);

            if (legDptTime < minDptTime)
            {
                valid = false;
                dptTimeValid.setValue(false);
            }
            else
            {
                dptTimeValid.setValue(true);
            }
        }
        else
        {
            dptTimeValid.setValue(true);
        }

        dptDateValid.setValue(leg.getDepartureDate() != null);

        //arrival date
        if (leg.getArrivalDate() == null)
        {
            valid = false;
            arrDateValid.setValue(false);
            arrTimeValid.setValue(false);
        }
        else if (DateHelper.differenceInHours(leg.getDepartureDate(), leg.getArrivalDate()) < -23 || DateHelper.differenceInHours(leg.getDepartureDate(), leg.getArrivalDate()) > 240)
        {
            // Uses the same -23 and 240 hour bounds as getMinArrDate and getMaxArrDate.
            valid = false;
            arrTimeValid.setValue(false);
        }
        else
        {
            arrTimeValid.setValue(true);
        }


        arrDateValid.setValue(leg.getArrivalDate() != null);

        boolean cdValid = validateContactDetails();
        if (!cdValid)
            valid = false;
        contactDetailsValid.setValue(cdValid);

        // With mode 0, travelModeDetailsValid is left at its last value.
        if (mode != TripHelper.MODE_NONE) //mode is 0, no details
        {
            boolean tdValid = validateTransportDetails();
            if (!tdValid)
                valid = false;
            travelModeDetailsValid.setValue(tdValid);


        }

        //purpose of travel
        purposeTravelValid.setValue(true);


        confirmBtnValid.setValue(valid);

    }

    /**
     * Validate contact details
     *
     * @return is valid
     */
    private boolean validateContactDetails()
    {
        // Null contact fields count as empty.
        String email = (leg.getContactEmail() == null) ? "" : leg.getContactEmail();
        String name = (leg.getContactName() == null) ? "" : leg.getContactName();
        String address = (leg.getContactAddress() == null) ? "" : leg.getContactAddress();
        boolean unofficial = leg.isUnofficial();

        // an official leg needs an address and a name, and any email must be valid
        if (!unofficial && !(!address.isEmpty() && !name.isEmpty() && (email.isEmpty() || isValidEmail(email))))
            return false;

        // an entered email must be valid and come with name and address
        if (!email.isEmpty())
        {
            return isValidEmail(email) && !name.isEmpty() && !address.isEmpty();
        }

        // without email, name and address are either both given or both empty
        return (address.isEmpty() || !name.isEmpty()) && (name.isEmpty() || !address.isEmpty());
    }

    private boolean isValidEmail(CharSequence target)
    {
        // Empty input is rejected before matching against the Android email pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Validate the transport reference
     *
     * @return boolean value
     */
    private boolean validateTransportDetails()
    {
        // A null or empty reference is invalid. A whitespace-only reference passes.
        String tempRef = (leg.getTransportReference() == null) ? "" : leg.getTransportReference();
        if (tempRef.isEmpty())
        {
            return false;
        }


        return true;
    }

    /**
     * pass back the populated leg data
     *
     * @return the leg info
     */
    public TripDetailLeg getTravelLeg()
    {
        // Returns the working object itself, so later setter calls still change it.
        return leg;
    }

    /**
     * When extra details fragment is closed
     */
    public void setDirty()
    {
        // Records changes made outside these setters, so back prompts and confirm posts an update.
        dirty = true;
    }

    /**
     * Track the network status
     *
     * @param available is available
     */
    public void networkAvailable(boolean available)
    {
        networkAvaliable = available;
    }

}
