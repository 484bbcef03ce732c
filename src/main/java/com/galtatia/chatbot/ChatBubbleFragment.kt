package com.galtatia.chatbot

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatBubbleFragment : Hilt_ChatBubbleFragment()
