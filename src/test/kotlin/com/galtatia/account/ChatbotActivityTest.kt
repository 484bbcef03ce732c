/*
 * Checks that back on YellowBotWebViewActivity finishes the screen and sends the bot-event
 * listener exactly one "bot-closed" event. The check runs on a fresh screen and again after
 * recreation, where a lost or duplicated event would give a list other than one entry.
 */
package com.galtatia.account

import android.os.Looper
import com.britefen.ymchat.YMChat
import com.britefen.ymchat.YellowBotWebViewActivity
import com.britefen.ymchat.models.YMBotEventResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat's last step: back on the chat screen closes it and tells the bot it was closed. */
@RunWith(RobolectricTestRunner::class)
class ChatbotActivityTest {

    @Test
    fun backClosesTheChat() {
        val events = mutableListOf<YMBotEventResponse>()
        // The listener is registered on the YMChat instance before the screen is built, so events
        // from the screen's whole life are recorded.
        YMChat.getInstance().onEventFromBot { events += it }
        val controller = Robolectric.buildActivity(YellowBotWebViewActivity::class.java).setup()
        @Suppress("DEPRECATION")
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        assertEquals(listOf("bot-closed"), events.map { it.code })
    }

    @Test
    fun backClosesTheChatAfterItIsRecreated() {
        val events = mutableListOf<YMBotEventResponse>()
        YMChat.getInstance().onEventFromBot { events += it }
        val controller = Robolectric.buildActivity(YellowBotWebViewActivity::class.java).setup()
        // recreate runs a destroy-and-create cycle on the controller; idling afterwards lets
        // posted work finish before back is pressed.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("DEPRECATION")
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
        assertEquals(listOf("bot-closed"), events.map { it.code })
    }
}
