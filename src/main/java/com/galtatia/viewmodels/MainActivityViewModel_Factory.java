/*
 * Builds MainActivityViewModel instances from six providers. The constructor or create stores the
 * providers, and each get() call asks every provider for its value in the order application,
 * customer, bottom strip, psla, credits and catalog, then passes them to newInstance. newInstance
 * can also be called directly with ready objects, skipping the providers.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.catalog.CatalogRepository;
import com.galtatia.credits.CreditsRepository;
import com.galtatia.psla.PslaRepository;
import com.galtatia.repositories.CustomerRepository;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<BottomStripRepository> bottomStripRepositoryProvider;

  private final Provider<PslaRepository> pslaRepositoryProvider;

  private final Provider<CreditsRepository> creditsRepositoryProvider;

  private final Provider<CatalogRepository> catalogRepositoryProvider;

  public MainActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<PslaRepository> pslaRepositoryProvider,
      Provider<CreditsRepository> creditsRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.bottomStripRepositoryProvider = bottomStripRepositoryProvider;
    this.pslaRepositoryProvider = pslaRepositoryProvider;
    this.creditsRepositoryProvider = creditsRepositoryProvider;
    this.catalogRepositoryProvider = catalogRepositoryProvider;
  }

  /**
   * Resolves the providers anew on every call, so one factory can create many view models; whether
   * dependencies are shared depends on each provider.
   */
  @Override
  public MainActivityViewModel get() {
    return newInstance(applicationProvider.get(), customerRepositoryProvider.get(), bottomStripRepositoryProvider.get(), pslaRepositoryProvider.get(), creditsRepositoryProvider.get(), catalogRepositoryProvider.get());
  }

  /**
   * Same as the constructor; it stores the providers and resolves none of them.
   */
  public static MainActivityViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<BottomStripRepository> bottomStripRepositoryProvider,
      Provider<PslaRepository> pslaRepositoryProvider,
      Provider<CreditsRepository> creditsRepositoryProvider,
      Provider<CatalogRepository> catalogRepositoryProvider) {
    return new MainActivityViewModel_Factory(applicationProvider, customerRepositoryProvider, bottomStripRepositoryProvider, pslaRepositoryProvider, creditsRepositoryProvider, catalogRepositoryProvider);
  }

  /**
   * Argument order matches the MainActivityViewModel constructor: the application first, then the
   * customer, bottom-strip, psla, credits and catalog repositories.
   */
  public static MainActivityViewModel newInstance(Application application,
      CustomerRepository customerRepository, BottomStripRepository bottomStripRepository,
      PslaRepository pslaRepository, CreditsRepository creditsRepository,
      CatalogRepository catalogRepository) {
    return new MainActivityViewModel(application, customerRepository, bottomStripRepository, pslaRepository, creditsRepository, catalogRepository);
  }
}
