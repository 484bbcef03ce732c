package com.galtatia.transactionalDetails;

import com.google.gson.JsonObject;

import java.util.HashMap;

import vu.f_2;
import vu.j_2;

import wq.d_2;

public interface TransactionalService {

    /**
     * Every entry in the map is sent as a query parameter.
     */
    @f_2("v5/customer/transactional_details")
    Object getTransactionalDetails(@j_2 HashMap<String, String> action, d_2<? super JsonObject> continuation);
}
