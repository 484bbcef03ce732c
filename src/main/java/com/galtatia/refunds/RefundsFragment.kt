package com.galtatia.refunds

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RefundsFragment : Hilt_RefundsFragment()
