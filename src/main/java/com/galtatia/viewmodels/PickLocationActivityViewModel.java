/*
 * Serves location search for a pick-location screen: autocomplete predictions come first from the
 * app's backend through PlacesApiRepository and, when that response has no meta or reports a code
 * other than 200, from the Google Places SDK instead. Both paths publish into mResultList and
 * cache the list in localPredictionData under the query, so a repeated query is answered from
 * memory. Picking a prediction sends its place id through the repository, and the first geocode
 * entry of the reply becomes a PlacesApiPlace in mPlaceLiveData. updatePlacesAutoComplete must run
 * before any SDK fallback, because it stores the query and PlacesClient that the fallback request
 * reads.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.text.style.StyleSpan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.models.location.Geocode;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.models.placesApi.PlacesApiGeometry;
import com.galtatia.models.placesApi.PlacesApiLatLong;
import com.galtatia.models.placesApi.PlacesApiPlace;
import com.galtatia.models.placesApi.PlacesApiStructureFormatting;
import com.galtatia.repositories.PlacesApiRepository;
import com.galtatia.util.LogUtils;

import androidx.lifecycle.AndroidViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ViewModel to cater to the PickLocationActivity
 */
public class PickLocationActivityViewModel extends AndroidViewModel {
    private static final String TAG = LogUtils.makeLogTag(PickLocationActivityViewModel.class);
    /**
     * Default bias for SDK requests: a rectangle from latitude 8.5, longitude 71 (south-west) to
     * latitude 37, longitude 98 (north-east); setNewBounds replaces it, and only
     * requestPredictionsFromGoogle reads it.
     */
    private LocationBias locationBias =  RectangularBounds.newInstance(
    new LatLngBounds(
            new LatLng(8.5,71), // SW
            new LatLng(37,98)   // NE
    ));
    private MediatorLiveData<PlacesApiPlace> mPlaceLiveData;
    private MediatorLiveData<ArrayList<PlacesApiAutoCompletePrediction>> mResultList;
    private PlacesApiRepository placesApiRepo;
    /**
     * Cache from exact query string to its prediction list; entries are never removed, so a query
     * seen once is later answered without any request.
     */
    private HashMap<String, ArrayList<PlacesApiAutoCompletePrediction>> localPredictionData;
    private PlacesClient placesClient;
    /**
     * Last query sent to the backend; both mediators and getPlaceById read it, and it is only
     * assigned on a cache miss.
     */
    private String query;
    private AutocompleteSessionToken token;

    /**
     * Populates the initial data
     *
     * @param application application instance for the data context
     */
    public PickLocationActivityViewModel(Application application) {
        super(application);
        placesApiRepo = PlacesApiRepository.getInstance(new WeakReference<>(application));

//        Handles the Data for the Search Suggestions
        if (localPredictionData == null) {
            localPredictionData = new HashMap<>();
        }
        mResultList = new MediatorLiveData<>();
        // Runs each time the repository emits an autocomplete response, including the null this
        // observer writes back at the end.
        mResultList.addSource(placesApiRepo.getAutoCompleteLiveData(), jsonObjectResponse -> {
            if (jsonObjectResponse == null){
                return;
            }


            JsonObject response = (JsonObject) jsonObjectResponse.body();
            if (response != null && response.has("meta")) {
                JsonElement metaElement = response.get("meta");
                Meta meta = new Gson().fromJson(metaElement, Meta.class);
                // Only code 200 counts as success; any other code, like a missing body or meta,
                // falls through to the SDK request.
                if (meta.getCode() == 200) {
                    JsonObject data = response.getAsJsonObject("data");
                    JsonElement predictionObject = data.get("predictions");
                    ArrayList<PlacesApiAutoCompletePrediction> placesApiAutoCompletePredictions =
                            new Gson().fromJson(predictionObject, new TypeToken<ArrayList<PlacesApiAutoCompletePrediction>>(){}.getType());
                    mResultList.setValue(placesApiAutoCompletePredictions);
                    localPredictionData.put(query, placesApiAutoCompletePredictions);
                } else {
                    requestPredictionsFromGoogle();
                }
            } else {
                requestPredictionsFromGoogle();
            }

            // Clearing the repository value stops a handled response from being delivered again;
            // the null it produces returns early at the check above.
            placesApiRepo.getAutoCompleteLiveData().setValue(null);
        });
//        Handles the Data for the Place after click
        mPlaceLiveData = new MediatorLiveData<>();
        // Turns the backend place-details reply into a PlacesApiPlace, or publishes null when meta
        // is missing or its code is not 200, so observers can tell a failed lookup from a pending
        // one.
        mPlaceLiveData.addSource(placesApiRepo.getPlaceLiveData(), jsonObjectResponse -> {
            if (jsonObjectResponse != null){
                JsonObject response = (JsonObject) jsonObjectResponse.body();
                if (response != null && response.has("meta")) {
                    JsonElement metaElement = response.get("meta");
                    Meta meta = new Gson().fromJson(metaElement, Meta.class);
                    if (meta.getCode() == 200) {
                        JsonObject data = response.get("data").getAsJsonObject();
                        JsonArray geocodeArray = data.get("geocode_info").getAsJsonArray();
                        // Only the first geocode entry is used; an empty geocode_info array makes
                        // get(0) throw.
                        JsonObject geocodeInfo = geocodeArray.get(0).getAsJsonObject();
                        Geocode geocode = new Gson().fromJson(geocodeInfo, Geocode.class);
                        PlacesApiPlace placesApiPlace = new PlacesApiPlace();
                        PlacesApiGeometry placesApiGeometry = new PlacesApiGeometry();
                        PlacesApiLatLong placesApiLatLong = new PlacesApiLatLong();
                        // The backend gives coordinates as strings; a value such as "28.6" parses
                        // to 28.6, and a non-numeric one throws NumberFormatException.
                        placesApiLatLong.setLatitude(Double.parseDouble(geocode.getLocation().getLat()));
                        placesApiLatLong.setLongitude(Double.parseDouble(geocode.getLocation().getLng()));
                        placesApiGeometry.setLatLong(placesApiLatLong);
                        placesApiPlace.setGeometry(placesApiGeometry);
                        placesApiPlace.setAddress(geocode.getFormatted_address());
                        mPlaceLiveData.setValue(placesApiPlace);
                    } else {
                        mPlaceLiveData.setValue(null);
                    }
                } else {
                    mPlaceLiveData.setValue(null);
                }
                // Reset as in the autocomplete mediator; the null it produces is skipped by the
                // null check above.
                placesApiRepo.getPlaceLiveData().setValue(null);
            }
        });
    }

    /**
     * Converts the Prediction object obtained from the PlacesAPI to locally used PlacesApi Object
     *
     * @param fetchedPredictions PlacesApi List of Predictions
     * @return List of locally used Predictions
     */
    private List<PlacesApiAutoCompletePrediction> convertPlacesApiToLocalApi(List<AutocompletePrediction> fetchedPredictions) {
        ArrayList<PlacesApiAutoCompletePrediction> apiPredictions = new ArrayList<>();
        PlacesApiAutoCompletePrediction apiPrediction;
        for (AutocompletePrediction prediction : fetchedPredictions) {
            apiPrediction = new PlacesApiAutoCompletePrediction();
            // The StyleSpan only marks matched text inside the CharSequence; toString() drops all
            // spans, so only plain text is stored.
            apiPrediction.setFullText(prediction.getFullText(new StyleSpan(0)).toString());
            apiPrediction.setPlaceId(prediction.getPlaceId());
            ArrayList<String> types = new ArrayList<>();
            // Types are copied into a new ArrayList because the local model takes that type rather
            // than the SDK's list.
            for (String type : prediction.getTypes()){
                types.add(type);
            }
            apiPrediction.setPlaceTypes(types);
            PlacesApiStructureFormatting placesApiStructureFormatting = new PlacesApiStructureFormatting();
            placesApiStructureFormatting.setMainText(prediction.getPrimaryText(new StyleSpan(0)).toString());
            placesApiStructureFormatting.setSecondaryText(prediction.getSecondaryText(new StyleSpan(0)).toString());
            apiPrediction.setStructureFormatting(placesApiStructureFormatting);
            apiPredictions.add(apiPrediction);
        }
        return apiPredictions;
    }

    /**
     * Creates a request object to be sent to the Google Place API Client and fetches the autocompleted results
     * <p>
     * Result processed on Success and Failure
     */
    private void requestPredictionsFromGoogle() {
        // Country "in" restricts results while the bias only prefers the rectangle; the session
        // token groups these keystroke requests into one Places session.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(locationBias)
                .setCountries("in")
                .setSessionToken(token)
                .setQuery(String.valueOf(query))
                .build();
        // A final list is needed because the lambda below fills it; the same list object is both
        // published and cached.
        final ArrayList<PlacesApiAutoCompletePrediction> finalResults = new ArrayList<>();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener((response) -> {
            finalResults.addAll(convertPlacesApiToLocalApi(response.getAutocompletePredictions()));
            mResultList.setValue(finalResults);
            localPredictionData.put(query, finalResults);
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                LogUtils.error(TAG, "Place not found: " + apiException.getStatusCode());
            }
        });
    }

    /**
     * Returns the PlacesAPI Session Token once initialised
     *
     * @return {@link com.google.android.libraries.places.api.model.AutocompleteSessionToken}
     */
    public AutocompleteSessionToken getAutocompleteSessionToken() {
        // Created lazily, so every request reuses one token until clearPlacesApiToken sets it to
        // null and the next call starts a new session.
        if (token == null) {
            token = AutocompleteSessionToken.newInstance();
        }
        return token;
    }

    /**
     * Sends the last uncached query, or "" if none was made, together with the app_site string;
     * the reply reaches the place mediator in the constructor.
     */
    public void getPlaceById(String placeId) {
        if (query == null){
            query="";
        }
        placesApiRepo.getLatLongFromPlaceId(placeId, query, getApplication().getString(R.string.app_site));
    }

    /**
     * Initiates the search for autocomplete results
     *
     * @param query current query string
     */
    public void updatePlacesAutoComplete(PlacesClient placesClient, String query) {
        if (localPredictionData == null) {
            localPredictionData = new HashMap<>();
        }
        token = getAutocompleteSessionToken();
        // A cache hit publishes at once and returns, leaving query and placesClient as they were.
        if (localPredictionData.get(query) != null) {
            mResultList.setValue(localPredictionData.get(query));
            return;
        }
        // Both are stored before the request because the autocomplete mediator and the SDK
        // fallback read them later, when the response arrives.
        this.query = query;
        this.placesClient = placesClient;
        placesApiRepo.getAutoCompletePredictions(query, getApplication().getString(R.string.app_site));
    }

    /**
     * Clears the PlacesAPI Session Token
     */
    public void clearPlacesApiToken() {
        token = null;
    }

    public void clearSearchResults() {
        // An empty list instead of null lets observers clear their view without a null check.
        mResultList.setValue(new ArrayList<>());
    }

    /**
     * Returns the LiveData for the list of autocomplete predictions
     *
     * @return LiveData for the list of autocomplete predictions
     */
    public LiveData<ArrayList<PlacesApiAutoCompletePrediction>> getAutoCompletePredictionLiveData() {
        return mResultList;
    }

    public LiveData<PlacesApiPlace> getPlaceLiveData() {
        return mPlaceLiveData;
    }


    /**
     * Update current bounds for search
     *
     * @param mapViewBounds bounds to be updated
     */
    public void setNewBounds(LatLngBounds mapViewBounds) {
        // The new bias affects only later SDK fallback requests; the backend request takes no
        // bounds.
        locationBias =  RectangularBounds.newInstance(
                mapViewBounds.southwest,
                mapViewBounds.northeast
        );
    }
}
