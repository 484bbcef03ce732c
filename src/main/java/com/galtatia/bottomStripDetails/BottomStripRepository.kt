package com.galtatia.bottomStripDetails

import javax.inject.Inject

class BottomStripRepository @Inject constructor()
