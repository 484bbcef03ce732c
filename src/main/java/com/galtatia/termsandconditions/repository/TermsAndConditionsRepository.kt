package com.galtatia.termsandconditions.repository

import javax.inject.Inject

class TermsAndConditionsRepository @Inject constructor()
