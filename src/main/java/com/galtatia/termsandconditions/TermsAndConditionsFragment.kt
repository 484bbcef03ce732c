package com.galtatia.termsandconditions

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermsAndConditionsFragment : Hilt_TermsAndConditionsFragment()
