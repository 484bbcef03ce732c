/*
 * Provider that produces a PassInfoRepository by taking a Context from its context provider and
 * handing it to PassInfoModule.INSTANCE; the static providePassInfoRepository can be called
 * without a factory instance.
 */
package com.galtatia.passDetails;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PassInfoModule_ProvidePassInfoRepositoryFactory implements Provider<PassInfoRepository> {
  private final Provider<Context> contextProvider;

  public PassInfoModule_ProvidePassInfoRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PassInfoRepository get() {
    return providePassInfoRepository(contextProvider.get());
  }

  public static PassInfoModule_ProvidePassInfoRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new PassInfoModule_ProvidePassInfoRepositoryFactory(contextProvider);
  }

  /**
   * checkNotNullFromProvides makes a null return from the module fail here instead of passing null
   * on to the caller.
   */
  public static PassInfoRepository providePassInfoRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(
        PassInfoModule.INSTANCE.providePassInfoRepository(context));
  }
}
