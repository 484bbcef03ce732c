package com.britefen.ymchat;

import com.britefen.ymchat.models.YMBotEventResponse;

/**
 * The chat bot's entry point (Yellow.ai's YMChat, under this app's package): the app listens to
 * the bot's events through it.
 */
public class YMChat {

    public interface BotEventListener {
        void onSuccess(YMBotEventResponse botEvent);
    }

    private static YMChat instance;
    private BotEventListener eventListener;

    public static synchronized YMChat getInstance() {
        if (instance == null) {
            instance = new YMChat();
        }
        return instance;
    }

    public void onEventFromBot(BotEventListener listener) {
        this.eventListener = listener;
    }

    public void emitEvent(YMBotEventResponse event) {
        if (eventListener != null) {
            eventListener.onSuccess(event);
        }
    }
}
