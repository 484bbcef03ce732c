/*
 * Holds the active chat ticket state in a single process-wide instance. fetchActiveTickets calls
 * the ticket endpoint and posts the body into one LiveData, marked to show the chat bubble.
 * Failures only send an analytics event and leave the LiveData unchanged.
 * setShowChatBubbleLiveData and clearActiveTicketsLiveData change the same LiveData, so observers
 * of getActiveTicketsLiveData see every update.
 */
package com.galtatia.chatbot;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galtatia.analytics.Events;
import com.galtatia.models.chatbot.ActiveTicketsApiResponse;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkinterface.RetrofitGenerator;
import com.galtatia.repositories.AbsRepository;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatbotRepository extends AbsRepository {
    private static ChatbotRepository chatbotRepository;
    private ChatbotApiCallService chatbotApiCallService = RetrofitGenerator.create(ChatbotApiCallService.class, Constants.ENDPOINT_BASE_URL);
    private MutableLiveData<ActiveTicketsApiResponse> activeTicketsLiveData = new MutableLiveData<>();

    /**
     * Only the context passed on the first call is kept, behind a weak reference, and later
     * contexts are ignored.
     */
    public static synchronized ChatbotRepository getInstance(Context context) {
        if (chatbotRepository == null) {
            chatbotRepository = new ChatbotRepository(new WeakReference<>(context));
        }
        return chatbotRepository;
    }

    protected ChatbotRepository(WeakReference<Context> contextWeakReference) {
        super(contextWeakReference);
    }

    public void fetchActiveTickets() {
        // The platform is fixed to android, and the utm values are read from Util at call time.
        this.chatbotApiCallService.getActiveChatTickets(SessionUtil.getHeaders(getContext()), Util.getSpecificUtmParameter("utm_source"), Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"), "android").enqueue(new Callback<ActiveTicketsApiResponse>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<ActiveTicketsApiResponse> call, Response<ActiveTicketsApiResponse> response) {
                new ActiveTicketsApiResponse();
                // Retrofit gives a null body for an error status, and that null is posted too,
                // clearing the current value.
                ActiveTicketsApiResponse body = response.body();
                if (body != null) {
                    body.setBubbleToShow(true);
                }
                // postValue hands the value to the main thread, so it can reach observers after a
                // later setValue.
                ChatbotRepository.this.activeTicketsLiveData.postValue(body);
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<ActiveTicketsApiResponse> call, Throwable t) {
                ChatbotRepository.this.setEventForActiveTicketsApiFailure(t);
            }
        });
    }

    private void setEventForActiveTicketsApiFailure(Throwable t) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("error_message", t.getMessage());
        Events.genericEvent("active_tickets_api_failure", properties);
    }

    public LiveData<ActiveTicketsApiResponse> getActiveTicketsLiveData() {
        return this.activeTicketsLiveData;
    }

    public void setShowChatBubbleLiveData(boolean bubbleToShow) {
        // setValue must run on the main thread. An existing response is changed in place and set
        // again, so observers are notified.
        if (this.activeTicketsLiveData.getValue() != null) {
            ActiveTicketsApiResponse activeTicketsApiResponse = this.activeTicketsLiveData.getValue();
            activeTicketsApiResponse.setBubbleToShow(bubbleToShow);
            this.activeTicketsLiveData.setValue(activeTicketsApiResponse);
            return;
        }
        // With no value yet, a response with an empty ticket list and meta code 200 is built to
        // carry the bubble flag.
        ActiveTicketsApiResponse activeTicketsApiResponse2 = new ActiveTicketsApiResponse();
        activeTicketsApiResponse2.setTickets(new ArrayList<>());
        Meta meta = new Meta();
        meta.setCode(200);
        activeTicketsApiResponse2.setMeta(meta);
        activeTicketsApiResponse2.setBubbleToShow(bubbleToShow);
        this.activeTicketsLiveData.setValue(activeTicketsApiResponse2);
    }

    public void clearActiveTicketsLiveData() {
        // Observers see null first. Because the value is now null,
        // setShowChatBubbleLiveData(false) then publishes an empty response with the bubble
        // hidden.
        this.activeTicketsLiveData.setValue(null);
        setShowChatBubbleLiveData(false);
    }
}
