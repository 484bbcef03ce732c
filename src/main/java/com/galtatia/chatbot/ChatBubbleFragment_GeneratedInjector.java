/*
 * Interface Hilt_ChatBubbleFragment casts its component to, calling it once on attach to inject
 * ChatBubbleFragment.
 */
package com.galtatia.chatbot;

public interface ChatBubbleFragment_GeneratedInjector {
    void injectChatBubbleFragment(ChatBubbleFragment chatBubbleFragment);
}
