package com.galtatia.psla

import javax.inject.Inject

class PslaRepository @Inject constructor()
