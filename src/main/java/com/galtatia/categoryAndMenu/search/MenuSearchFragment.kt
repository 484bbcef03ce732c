package com.galtatia.categoryAndMenu.search

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MenuSearchFragment : Hilt_MenuSearchFragment()
