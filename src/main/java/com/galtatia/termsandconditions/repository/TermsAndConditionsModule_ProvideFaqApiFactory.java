/*
 * Supplies the module's repository to the dependency graph. get and provideFaqApi both call the
 * module's provider and throw if it returns null. create hands out one shared factory, built
 * lazily by its holder class.
 */
package com.galtatia.termsandconditions.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermsAndConditionsModule_ProvideFaqApiFactory implements Factory<TermsAndConditionsRepository> {
    @Override
    public TermsAndConditionsRepository get() {
        return provideFaqApi();
    }

    public static TermsAndConditionsModule_ProvideFaqApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TermsAndConditionsRepository provideFaqApi() {
        return Preconditions.checkNotNullFromProvides(TermsAndConditionsModule.INSTANCE.provideFaqApi());
    }

    private static final class InstanceHolder {
        private static final TermsAndConditionsModule_ProvideFaqApiFactory INSTANCE = new TermsAndConditionsModule_ProvideFaqApiFactory();
    }
}
