package com.galtatia.networkinterface;

import com.galtatia.models.pass.PassResponse;

import java.util.HashMap;

import tu.Call;

import vu.Endpoint;
import vu.HeaderMap;
import vu.Query;

public interface PassService {

    @Endpoint("customer/valid_passes")
    Call<PassResponse> getPass (@HeaderMap HashMap<String, String> headers,
                                @Query("outlet_id") int outletId,
                                @Query("resolution_type") String deviceDpi,
                                @Query("utm_source") String utmSource,
                                @Query("utm_medium") String utmMedium,
                                @Query("utm_campaign") String utmCampaign,
                                @Query("platform") String platform
    );


}
