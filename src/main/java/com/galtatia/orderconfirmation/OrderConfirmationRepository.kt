package com.galtatia.orderconfirmation

import javax.inject.Inject

class OrderConfirmationRepository @Inject constructor()
