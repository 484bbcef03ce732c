/*
 * Builds a new CartViewModel on each create call, taking a CartRepository from the injected
 * provider at that moment; the handle argument is not used.
 */
package com.galtatia.cart;

import androidx.hilt.lifecycle.b;
import androidx.lifecycle.e0;

import javax.inject.Inject;
import javax.inject.Provider;

public final class CartViewModel_AssistedFactory implements b<CartViewModel> {
  private final Provider<CartRepository> cartRepository;

  @Inject
  CartViewModel_AssistedFactory(Provider<CartRepository> cartRepository) {
    this.cartRepository = cartRepository;
  }

  @Override
  public CartViewModel create(e0 handle) {
    return new CartViewModel(cartRepository.get());
  }
}
