/*
 * Declares the Retrofit GET call that loads active chat tickets, sending caller-supplied headers
 * and the utm source, medium, campaign and platform as query parameters.
 */
package com.galtatia.chatbot;

import com.galtatia.models.chatbot.ActiveTicketsApiResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ChatbotApiCallService {
    @GET("third_party/yellow_ai/ticket")
    Call<ActiveTicketsApiResponse> getActiveChatTickets(@HeaderMap HashMap<String, String> headers, @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium, @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);
}
