/*
 * A small fragment showing a chat bubble that opens the chatbot screen when tapped. Each time its
 * view is created, it observes the shared ChatbotRepository's active tickets for the view's
 * lifetime and asks the repository to fetch them. The bubble is visible only when the repository
 * marks it to be shown and at least one ticket exists. newInstance stores a message and its action
 * in the fragment arguments under fixed keys.
 */
package com.galtatia.chatbot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtatia.R
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint

/** The chat bubble: shown while the customer has an open chat ticket; a tap opens the chat. */
@AndroidEntryPoint
class ChatBubbleFragment : Hilt_ChatBubbleFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_bubble, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if the layout has no view with this id, rather than returning
        // null.
        val bubble = view.requireViewById<View>(R.id.chat_bubble)
        bubble.setOnClickListener { Navigator.chatbotActivity(requireContext()) }
        val repository = ChatbotRepository.getInstance(requireContext().applicationContext)
        repository.activeTicketsLiveData.observe(viewLifecycleOwner) { tickets ->
            val show = tickets != null && tickets.isBubbleToShow && !tickets.tickets.isNullOrEmpty()
            bubble.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Fetches on every view creation; the observer above updates visibility when the result
        // arrives.
        repository.fetchActiveTickets()
    }

    companion object {
        const val TAG = "ChatBubbleFragment"

        /** The bubble for a screen's server message: its text, action (type, label, link), key and screen. */
        @JvmStatic
        fun newInstance(message: String?, actionType: Int, actionText: String?, actionUrl: String?,
                        uniqueKey: String?, screenName: String?): ChatBubbleFragment = ChatBubbleFragment().apply {
            // The keys below are the names the values are stored under. For example, actionType is
            // stored as an int under "action_type".
            arguments = Bundle().apply {
                putString("message", message)
                putInt("action_type", actionType)
                putString("action_text", actionText)
                putString("action_url", actionUrl)
                putString("unique_key", uniqueKey)
                putString("screen_name", screenName)
            }
        }
    }
}
