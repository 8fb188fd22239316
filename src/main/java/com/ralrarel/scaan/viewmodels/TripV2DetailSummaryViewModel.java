/*
 * Drives the trip summary screen. It keeps the working trip in data, builds the displayed rows,
 * and turns taps into EventBus events for the UI. setTripDetails takes a trip from the repository
 * or the API, or starts a new draft when there is no id; displayTrip then rebuilds the rows. Leg
 * edits go out through actionLegDetail, which posts OpenTravelLeg with the neighbouring dates, and
 * come back through updateLeg. dirty records unsaved leg changes and steers both back and submit.
 * networkAvailable starts false and must be set through networkAvailable(), otherwise every leg
 * action only posts NetworkRequiredEvent.
 */
package com.ralrarel.scaan.viewmodels;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.ralrarel.scaan.Events.CloseTripDetailEvent;
import com.ralrarel.scaan.Events.NetworkRequiredEvent;
import com.ralrarel.scaan.Events.OpenTravelLeg;
import com.ralrarel.scaan.Events.TripSubmitTravelRequest;
import com.ralrarel.scaan.Events.TripSummaryDataLoss;
import com.ralrarel.scaan.Events.TripTravelSummaryDetailClose;
import com.ralrarel.scaan.Events.TripTravelSummaryDetailCloseWithSave;
import com.ralrarel.scaan.Events.UpdateTripLegEvent;
import com.ralrarel.scaan.Repository.Resource;
import com.ralrarel.scaan.Repository.TripRepository;
import com.ralrarel.scaan.Repository.UIError;
import com.ralrarel.scaan.enums.LoadingState;
import com.ralrarel.scaan.enums.TripDetailCloseAction;
import com.ralrarel.scaan.enums.TripLegAction;
import com.ralrarel.scaan.enums.TripSummaryCloseAction;
import com.ralrarel.scaan.helpersUI.DateHelper;
import com.ralrarel.scaan.model.TripDetail;
import com.ralrarel.scaan.model.TripDetailLeg;
import com.ralrarel.scaan.rest.APICallBack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class TripV2DetailSummaryViewModel extends ViewModel
{
	private final int EXISTING_REQUEST                  = 0;
	private final int NEW_REQUEST                  = 1;

	private TripRepository tripRepository;

	private TripDetail data;                    //Trip data

	/**
	 * Sorted legs from the last rebuild; leg positions coming from the UI index into this list.
	 */
	private ArrayList<TripDetailLeg> legsData;  //Trip data - sorted legs
	private boolean networkAvailable;

	public MediatorLiveData<Integer>                          title;
	public MediatorLiveData<List<TripV2DetailViewModel>>      legs;
	public MediatorLiveData<LoadingState>                     isLoading;
	public MediatorLiveData<UIError>                          errorCode;

	/**
	 * The same list object is cleared, refilled and posted to legs on every rebuild.
	 */
	private ArrayList<TripV2DetailViewModel>        stopsList;

	/**
	 * Set by a leg delete or by updateLeg; in this class it is only cleared in the constructor.
	 */
	private boolean dirty;              //changes to leg - to prevent unwanted data loss


	public TripV2DetailSummaryViewModel()
	{
		title = new MediatorLiveData<>();
		legs = new MediatorLiveData<>();
		isLoading = new MediatorLiveData<>();
		errorCode = new MediatorLiveData<>();

		data = new TripDetail();
		stopsList = new ArrayList<>();
		dirty = false;

		tripRepository = new TripRepository();

		//title: 0 = existing trip, 1 = new trip
		title.setValue(0);
		legs.setValue(new ArrayList<>());
		isLoading.setValue(LoadingState.NOT_LOADING);

		// Builds rows for the empty trip so legsData is filled before any trip is loaded.
		updateTravelLegsDisplay(false);
	}

	public void setTripDetails(String tripID)
	{
		// A null id means creating a new trip rather than opening one.
		if (tripID == null)
		{
			displayTrip(null, true);
		}
		else
		{
			// The repository lookup comes first; the API call is made only when it returns null.
			TripDetail tripDetail = tripRepository.getTripDetailById(tripID);

			if (tripDetail != null)
			{
				displayTrip(tripDetail, true);
			}
			else
			{
				isLoading.setValue(LoadingState.LOADING);

				tripRepository.getTripDetailCall(tripID, new APICallBack<TripDetail>()
				{
					@Override
					public void response(Resource<TripDetail> resource)
					{
						if (resource != null)
						{
							switch (resource.status)
							{
								case SUCCESS:
									// isLoading uses setValue while errorCode uses postValue, so
									// the callback is expected on the main thread.
									isLoading.setValue(LoadingState.SUCCESS);
									displayTrip(resource.data, true);
									break;
								case ERROR:
									isLoading.setValue(LoadingState.FAILED);
									errorCode.postValue(UIError.status(resource.statusCode));
									break;
								case EXCEPTION:
									isLoading.setValue(LoadingState.FAILED);
									errorCode.postValue(UIError.exception(resource.throwable));
									break;
							}
						}
					}
				});
			}
		}
	}

	private void displayTrip(TripDetail tripDetail, boolean showAddLeg)
	{
		if (tripDetail != null)
		{
			this.data = tripDetail.cloneThis();

			title.setValue(0);
		}
		else
		{
			data = new TripDetail();
			// A new trip gets a random UUID id and DRAFT status, which makes submitBtnClicked
			// treat it as needing submission even with no edits.
			data.setId(UUID.randomUUID().toString());

			title.setValue(1);
			data.setStatus("DRAFT");
		}

		updateTravelLegsDisplay(showAddLeg);
	}

	/**
	 * Row order is the summary, then each leg, with a date title before a leg whenever the day
	 * changes, then the add button. Example: legs Mon 9:00, Mon 15:00 and Tue 8:00 give summary,
	 * Mon, leg0, leg1, Tue, leg2, button. legCount is the index into legsData, not the row
	 * position.
	 */
	private void updateTravelLegsDisplay(boolean showAddLeg)
	{
		stopsList.clear();
		stopsList.add(TripV2DetailViewModel.addSummary(data));

		int legCount = 0;
		TripDetailLeg previousLeg = null;

		legsData = data.getSortedLegs();

		for (TripDetailLeg thisLeg : legsData)
		{
			// The first leg always gets a title; later legs get one only when DateHelper.getDate
			// differs from the previous leg's.
			if (previousLeg == null ||
					!DateHelper.getDate(previousLeg.getDepartureDate())
							.equals(DateHelper.getDate(thisLeg.getDepartureDate())))
			{
				stopsList.add(TripV2DetailViewModel.addTitle(
						DateHelper.getDayDateTime(thisLeg.getDepartureDate())));
			}
			stopsList.add(TripV2DetailViewModel.addLeg(thisLeg, legCount++));

			previousLeg = thisLeg;
		}

		stopsList.add(TripV2DetailViewModel.addBtn(showAddLeg));

		legs.setValue(stopsList);
	}

	/**
	 * Checks are ordered: no legs gives NO_TRIP_INFO; an unchanged, non-draft trip gives
	 * NO_CHANGES; online gives SUBMIT_TRIP; otherwise the trip is saved locally and a
	 * close-with-save event is posted.
	 */
	public void submitBtnClicked()
	{
		if (data.getLegs().size() == 0)
		{
			//There are no travel legs!!
			EventBus.getDefault()
					.post(new TripTravelSummaryDetailClose(
							TripSummaryCloseAction.NO_TRIP_INFO));
		}
		else if (!dirty && !data.getStatus().equals("DRAFT"))
		{
			//Treat as closing as no changes made!!
			EventBus.getDefault()
					.post(new TripTravelSummaryDetailClose(
							TripSummaryCloseAction.NO_CHANGES));
		}
		else if (networkAvailable)
		{
			//changes have been made that require saving and resubmission
			EventBus.getDefault()
					.post(new TripTravelSummaryDetailClose(
							TripSummaryCloseAction.SUBMIT_TRIP));
		}
		else
		{
			//changes have been made and we aren't online - save locally
			tripRepository.saveTripDetail(data);

			EventBus.getDefault().post(new TripTravelSummaryDetailCloseWithSave());
		}
	}

	public void saveBtnClicked()
	{
		if (data.getLegs().size() == 0)
		{
			EventBus.getDefault()
					.post(new TripTravelSummaryDetailClose(
							TripSummaryCloseAction.SAVE_TRIP_NO_DATA));
		}
		else
		{
			//save the trip and close the summary
			tripRepository.saveTripDetail(data);

			EventBus.getDefault()
					.post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_SUMMARY));
		}
	}

	public void AddLegBtnClicked()
	{
		// A position equal to the leg count means appending after the last leg.
		actionLegDetail(legsData.size(), TripLegAction.NEW);
	}

	public void LegClicked(int position)
	{
		actionLegDetail(position, TripLegAction.EDIT);
	}

	/**
	 * Add-after targets position + 1 and add-before targets the same position, so the new leg
	 * takes that slot; unknown action codes are ignored.
	 */
	public void LegActionClicked(int legPosition, int action)
	{
		switch (action)
		{
			case TripConstants.TRIP_LEG_POPUP_ADD_AFTER:
				actionLegDetail(legPosition + 1, TripLegAction.NEW);
				break;
			case TripConstants.TRIP_LEG_POPUP_ADD_BEFORE:
				actionLegDetail(legPosition, TripLegAction.NEW);
				break;
			case TripConstants.TRIP_LEG_POPUP_DELETE:
				actionLegDetail(legPosition, TripLegAction.DELETE);
				break;
			case TripConstants.TRIP_LEG_POPUP_MODIFY:
				actionLegDetail(legPosition, TripLegAction.EDIT);
				break;
			default:
				break;
		}
	}

	private void actionLegDetail(int legPosition, TripLegAction action)
	{
		if (networkAvailable)
		{
			TripDetailLeg leg;
			Date previousDepartureDate = null;
			Date nextArrivalDate = null;

			// For NEW the position may equal the leg count, so leg is null.
			if (legPosition >= 0 && legPosition < legsData.size())
			{
				leg = legsData.get(legPosition);
			}
			else
			{
				leg = null;
			}

			// The previous leg's arrival date becomes the earliest allowed date for the new or
			// edited leg.
			if (legPosition > 0)
			{
				//arrival / departure dates for previous leg exist
				previousDepartureDate = legsData.get(legPosition - 1).getArrivalDate();
			}

			switch (action)
			{
				case INSERT:
				case NEW:
				{
					int previousArrivalCityID = -1;
					String previousArrivalCityName = "";
					String previousArrivalCountryCode = "";


					if (legPosition > 0)
					{
						TripDetailLeg previousLeg = legsData.get(legPosition - 1);

						previousArrivalCityID = previousLeg.getArrivalCityId();
						previousArrivalCityName = previousLeg.getArrivalCityName();
						previousArrivalCountryCode = previousLeg.getArrivalCountryCode();
					}

					// For a new leg, the leg currently at legPosition will follow it. Example:
					// with legs 0, 1 and 2, adding before 1 passes leg0's arrival and leg1's
					// departure as limits.
					if (legPosition < legsData.size())
					{
						//arrival / departure dates for next leg exist
						nextArrivalDate = legsData.get(legPosition).getDepartureDate();
					}

					EventBus.getDefault()
							.post(new OpenTravelLeg(null, legPosition, action, previousDepartureDate, nextArrivalDate, previousArrivalCityID,
									previousArrivalCityName, previousArrivalCountryCode));

					break;
				}
				case EDIT:
				{
					// When editing, the leg stays in place, so the following leg is at legPosition
					// + 1.
					if (legPosition < legsData.size() - 1)
					{
						//arrival / departure dates for next leg exist
						nextArrivalDate = legsData.get(legPosition + 1).getDepartureDate();
					}

					EventBus.getDefault()
							.post(new OpenTravelLeg(leg, legPosition, action, previousDepartureDate, nextArrivalDate));

					break;
				}
				case DELETE:
					dirty = true;
					// The leg is removed by object from the trip's own list, then the rows are
					// rebuilt from it.
					data.getLegs().remove(leg);
					updateTravelLegsDisplay(true);
					break;
			}
		}
		else
		{
			EventBus.getDefault().post(new NetworkRequiredEvent());
		}
	}

	public void updateLeg(UpdateTripLegEvent event)
	{
		dirty = true;
		// Any leg change forces DRAFT status, so submitBtnClicked takes the save or submit path.
		data.setStatus("DRAFT");

		//Ensure we are working with most recent data
		ArrayList<TripDetailLeg> locallegs = data.getSortedLegs();

		if (event.action == TripLegAction.EDIT)
		{
			locallegs.remove(event.legPosition);
			locallegs.add(event.legPosition, event.leg);
		}
		else
		{
			// Non-edit actions insert at the position and shift later legs down.
			locallegs.add(event.legPosition, event.leg);
		}

		// Renumbering keeps each leg's leg field equal to its list index, so the next
		// getSortedLegs returns the same order. Example: inserting at 1 into legs 0, 1 and 2 makes
		// the old 1 and 2 into 2 and 3.
		for (int i = 0; i < locallegs.size(); i++)
		{
			locallegs.get(i).setLeg(i);
		}

		data.setLegs(locallegs);
		updateTravelLegsDisplay(true);
	}

	public void backBtn()
	{
		// With unsaved leg changes, the UI is asked to confirm data loss instead of closing.
		if (dirty)
		{
			EventBus.getDefault().post(new TripSummaryDataLoss());
		}
		else
		{
			EventBus.getDefault()
					.post(new CloseTripDetailEvent(TripDetailCloseAction.CLOSE_LEG_SUMMARY));
		}
	}

	public TripDetail getTripDetail()
	{
		return data;
	}

	public void submitTravelRequest()
	{
		// Posted sticky, so a subscriber that registers later still receives the trip.
		EventBus.getDefault().postSticky(new TripSubmitTravelRequest(data));
	}

	private boolean isNetworkAvailable()
	{
		if (!networkAvailable)
		{
			EventBus.getDefault().post(new NetworkRequiredEvent());
		}

		return networkAvailable;
	}

	public void networkAvailable(boolean availability)
	{
		this.networkAvailable = availability;
	}

	@Override
	protected void onCleared()
	{
		super.onCleared();

		// The repository lives only as long as this view model.
		tripRepository.close();
	}
}
