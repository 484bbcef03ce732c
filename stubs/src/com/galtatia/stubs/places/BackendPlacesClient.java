// Stands in for the Google Places client (places 6.0.2's PlacesClient), whose server can't be
// reached here: place suggestions come from the backend stand-in's autocomplete. Only what the app
// calls answers; every other request fails.
package com.galtatia.stubs.places;

import com.galtatia.util.Constants;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriRequest;
import com.google.android.libraries.places.api.net.FetchResolvedPhotoUriResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.IsOpenRequest;
import com.google.android.libraries.places.api.net.IsOpenResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;
import com.google.android.libraries.places.api.net.SearchNearbyResponse;
import com.google.android.libraries.places.api.net.zzaa;
import com.google.android.libraries.places.api.net.zzae;
import com.google.android.libraries.places.internal.zznh;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Answers autocomplete requests by fetching the backend's customer/get_autocomplete_query
 * endpoint, with the query as input, on one background thread. Each entry of data.predictions
 * becomes an AutocompletePrediction with its place id, full, main and secondary text and types.
 * The real Places client asks Google's servers for these; this stub never does. Every other
 * request, such as fetching a place or searching nearby, gives a task that has already failed with
 * UnsupportedOperationException, where the real client would serve it.
 */
public class BackendPlacesClient implements PlacesClient {
    private final OkHttpClient http = new OkHttpClient();
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.call(executor, () -> {
            HttpUrl url = HttpUrl.get(Constants.ENDPOINT_BASE_URL + "customer/get_autocomplete_query").newBuilder()
                    .addQueryParameter("input", request.getQuery()).build();
            List<AutocompletePrediction> predictions = new ArrayList<>();
            try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                for (JsonElement element : body.getAsJsonObject("data").getAsJsonArray("predictions")) {
                    JsonObject p = element.getAsJsonObject();
                    JsonObject formatting = p.getAsJsonObject("structure_formatting");
                    List<String> types = new ArrayList<>();
                    for (JsonElement type : p.getAsJsonArray("place_types")) {
                        types.add(type.getAsString());
                    }
                    predictions.add(AutocompletePrediction.builder(p.get("place_id").getAsString())
                            .setFullText(p.get("full_text").getAsString())
                            .setPrimaryText(formatting.get("main_text").getAsString())
                            .setSecondaryText(formatting.get("secondary_text").getAsString())
                            .setTypes(types)
                            .build());
                }
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    private static <T> Task<T> unsupported() {
        return Tasks.forException(new UnsupportedOperationException("not served by the stand-in"));
    }

    @Override
    public Task<FetchResolvedPhotoUriResponse> fetchResolvedPhotoUri(FetchResolvedPhotoUriRequest request) {
        return unsupported();
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return unsupported();
    }

    @Override
    public Task<IsOpenResponse> isOpen(IsOpenRequest request) {
        return unsupported();
    }

    @Override
    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        return unsupported();
    }

    @Override
    public Task<SearchNearbyResponse> searchNearby(SearchNearbyRequest request) {
        return unsupported();
    }

    @Override
    public Task zza(FindAutocompletePredictionsRequest request, zznh origin) {
        return findAutocompletePredictions(request);
    }

    @Override
    public Task zzb(FetchResolvedPhotoUriRequest request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzc(FetchPlaceRequest request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzd(LatLng latLng) {
        return unsupported();
    }

    @Override
    public Task zze(IsOpenRequest request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzf(SearchByTextRequest request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzg(SearchNearbyRequest request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzh(zzaa request, zznh origin) {
        return unsupported();
    }

    @Override
    public Task zzi(zzae request, zznh origin) {
        return unsupported();
    }

    @Override
    public void zzj() {
    }

    @Override
    public void zzk() {
    }
}
