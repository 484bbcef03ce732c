/*
 * Provider that builds a new TransactionalRepository on every get() from a Context provider and a
 * TransactionalService provider; create wires the two providers, while newInstance builds directly
 * from ready values.
 */
package com.galtatia.transactionalDetails;

import android.content.Context;

import javax.inject.Provider;

public final class TransactionalRepository_Factory implements Provider<TransactionalRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TransactionalService> serviceProvider;

  public TransactionalRepository_Factory(Provider<Context> contextProvider,
      Provider<TransactionalService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransactionalRepository get() {
    // Both providers are asked again on each call, so repeated get() calls yield separate
    // repositories.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static TransactionalRepository_Factory create(Provider<Context> contextProvider,
      Provider<TransactionalService> serviceProvider) {
    return new TransactionalRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Constructs without any provider, for callers that already hold both dependencies.
   */
  public static TransactionalRepository newInstance(Context context, TransactionalService service) {
    return new TransactionalRepository(context, service);
  }
}
