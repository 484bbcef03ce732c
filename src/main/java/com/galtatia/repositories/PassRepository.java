/*
 * Singleton repository that loads passes for an outlet through PassService and exposes two
 * LiveData lists: passes the customer bought and passes still on offer. getPasses runs the call
 * asynchronously, reports authorization and some connectivity failures through live events
 * inherited from AbsRepository, and posts the filtered lists. clearPassData empties both lists at
 * once, and observers read them through the two getters.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.PassResponse;
import com.galtatia.networkinterface.PassService;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class PassRepository extends AbsRepository {
    /**
     * Created on the first getInstance call and reused after that; later contexts are ignored, and
     * only a WeakReference to the first one is kept.
     */
    private static PassRepository repository;
    private final PassService passService;
    private final MutableLiveData<ArrayList<Pass>> purchasedPassMuLD;
    private final MutableLiveData<ArrayList<Pass>> availablePassMuLD;

    //constructor
    private PassRepository(WeakReference<Context> context){
        super(context);
        passService = RetrofitGenerator.create(PassService.class);
        purchasedPassMuLD = new MutableLiveData<>();
        availablePassMuLD = new MutableLiveData<>();
    }

    public static PassRepository getInstance(Context context){
        if(repository==null){
            repository = new PassRepository(new WeakReference<>(context));
        }
        return repository;
    }

    /**
     * Uses setValue, so it must run on the main thread; observers then see two empty lists.
     */
    public void clearPassData(){
        availablePassMuLD.setValue(new ArrayList<>(0));
        purchasedPassMuLD.setValue(new ArrayList<>(0));
    }

    public void getPasses(int outletId){

        Call<PassResponse> call = passService.getPass(
                SessionUtil.getHeaders(getContext()),
                outletId,
                Util.getDeviceDPI(getContext()),
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android"
        );

        call.enqueue(new Callback<PassResponse>() {
            @Override
            public void onResponse(Call<PassResponse> call, Response<PassResponse> response) {
                // An unauthorized response posts false to authorizationSLE and skips the list
                // updates; any other response posts true first.
                if(isUnauthorized(response)){
                    authorizationSLE.postValue(false);
                    return;
                }
                authorizationSLE.postValue(true);

                PassResponse passResponse = response.body();
                // A missing body or all_passes list leaves both LiveData values as they were.
                if(passResponse==null || passResponse.getAll_passes()==null)
                    return;

                ArrayList<Pass> availablePassList = new ArrayList<>(passResponse.getAll_passes());

                // Drop passes the user has already purchased from the available list
                Iterator<Pass> passIterator = availablePassList.iterator();
                // Matches by product id, so all passes with products 1, 2 and 3 and purchased
                // product 2 leave 1 and 3 as available.
                while(passIterator.hasNext()){
                    Pass availablePass = passIterator.next();
                    for(Pass purchasedPass: passResponse.getPurchased_passes()){
                        if(availablePass.getProduct_id() == purchasedPass.getProduct_id())
                            passIterator.remove();
                    }
                }

                availablePassMuLD.postValue(availablePassList);
                purchasedPassMuLD.postValue(passResponse.getPurchased_passes());

            }

            @Override
            public void onFailure(Call<PassResponse> call, Throwable t) {
                // Only failures whose message contains "no address associated" are reported, as
                // false on internetAvailabilitySLE; other failures post nothing.
                if(t.getMessage() != null && t.getMessage().contains("no address associated"))
                    internetAvailabilitySLE.postValue(false);
            }
        });

    }

    public MutableLiveData<ArrayList<Pass>> getAvailablePassMuLD() {
        return availablePassMuLD;
    }

    public MutableLiveData<ArrayList<Pass>> getPurchasedPassMutableLiveData() {
        return purchasedPassMuLD;
    }

}
