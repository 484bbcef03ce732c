package com.galtatia.cart

import com.galtatia.models.customer.Address
import com.google.gson.reflect.TypeToken

/** The Gson type of the customer's saved addresses list in the customer-address reply. */
class CustomerAddressListType : TypeToken<ArrayList<Address>>()
