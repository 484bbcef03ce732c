/*
 * Provider that builds a new PassInfoViewModel on each get call, passing the repository its
 * repository provider supplies at that moment; create wraps a provider, and newInstance constructs
 * straight from a repository.
 */
package com.galtatia.passDetails;

import javax.inject.Provider;

public final class PassInfoViewModel_Factory implements Provider<PassInfoViewModel> {
  private final Provider<PassInfoRepository> repositoryProvider;

  public PassInfoViewModel_Factory(Provider<PassInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PassInfoViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PassInfoViewModel_Factory create(
      Provider<PassInfoRepository> repositoryProvider) {
    return new PassInfoViewModel_Factory(repositoryProvider);
  }

  public static PassInfoViewModel newInstance(PassInfoRepository repository) {
    return new PassInfoViewModel(repository);
  }
}
