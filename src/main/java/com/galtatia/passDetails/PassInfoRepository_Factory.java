/*
 * Provider that builds a new PassInfoRepository on every get call from the current values of its
 * context and service providers, so no instance is cached here. newInstance constructs one
 * directly when both are already in hand, without going through PassInfoModule or its RetrofitUtil
 * setup.
 */
package com.galtatia.passDetails;

import android.content.Context;

import javax.inject.Provider;

public final class PassInfoRepository_Factory implements Provider<PassInfoRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PassInfoService> serviceProvider;

  public PassInfoRepository_Factory(Provider<Context> contextProvider,
      Provider<PassInfoService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PassInfoRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static PassInfoRepository_Factory create(Provider<Context> contextProvider,
      Provider<PassInfoService> serviceProvider) {
    return new PassInfoRepository_Factory(contextProvider, serviceProvider);
  }

  public static PassInfoRepository newInstance(Context context, PassInfoService service) {
    return new PassInfoRepository(context, service);
  }
}
