/*
 * Binds CartViewModel_AssistedFactory as a b through one bind method.
 */
package com.galtatia.cart;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.i0;

public interface CartViewModel_HiltModule {
  b<? extends i0> bind(CartViewModel_AssistedFactory factory);
}
