package com.galtatia.deleteaccount.repository

import javax.inject.Inject

class DeleteAccountRepository @Inject constructor()
