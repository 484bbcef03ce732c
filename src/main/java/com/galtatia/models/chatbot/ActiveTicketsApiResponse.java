/*
 * Gson model of the active-tickets reply. Tickets stay raw JsonObjects and are read by key where
 * they are used. bubble_to_show maps to bubbleToShow through @SerializedName and reads false when
 * absent.
 */
package com.galtatia.models.chatbot;

import com.galtatia.models.meta.Meta;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The customer's open chat-bot tickets, and whether the chat bubble is to be shown.
 */
public class ActiveTicketsApiResponse {
    private Meta meta;
    private ArrayList<JsonObject> tickets;
    @SerializedName("bubble_to_show")
    private boolean bubbleToShow;

    /**
     * The setters allow a reply to be assembled in code as well as parsed.
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setTickets(ArrayList<JsonObject> tickets) {
        this.tickets = tickets;
    }

    public void setBubbleToShow(boolean bubbleToShow) {
        this.bubbleToShow = bubbleToShow;
    }

    public Meta getMeta() {
        return this.meta;
    }

    public ArrayList<JsonObject> getTickets() {
        return this.tickets;
    }

    public boolean isBubbleToShow() {
        return this.bubbleToShow;
    }
}
