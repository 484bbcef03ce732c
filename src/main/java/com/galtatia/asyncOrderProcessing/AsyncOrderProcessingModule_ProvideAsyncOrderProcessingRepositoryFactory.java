/*
 * Supplies an order-processing repository by calling the module's singleton, reachable through a
 * shared Provider or a static call.
 */
package com.galtatia.asyncOrderProcessing;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory implements Provider {
  /**
   * Every call returns the same instance, created lazily when the holder class first loads.
   */
  public static AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AsyncOrderProcessingRepository provideAsyncOrderProcessingRepository() {
    // A null from the module method fails here instead of being handed out.
    return Preconditions.checkNotNullFromProvides(AsyncOrderProcessingModule.INSTANCE.provideAsyncOrderProcessingRepository());
  }

  @Override
  public AsyncOrderProcessingRepository get() {
    // Nothing is cached, so each get asks the module again.
    return provideAsyncOrderProcessingRepository();
  }

  private static final class InstanceHolder {
    private static final AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory INSTANCE = new AsyncOrderProcessingModule_ProvideAsyncOrderProcessingRepositoryFactory();
  }
}
