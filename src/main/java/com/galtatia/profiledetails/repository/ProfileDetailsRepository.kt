package com.galtatia.profiledetails.repository

import javax.inject.Inject

class ProfileDetailsRepository @Inject constructor()
