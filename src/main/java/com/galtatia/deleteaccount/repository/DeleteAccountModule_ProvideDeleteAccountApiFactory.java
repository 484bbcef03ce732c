/*
 * Dagger factory that obtains DeleteAccountRepository from DeleteAccountModule. It holds no state,
 * so it is shared as one instance, which the nested holder class creates on first use of create().
 */
package com.galtatia.deleteaccount.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountModule_ProvideDeleteAccountApiFactory implements Factory<DeleteAccountRepository> {
    @Override
    public DeleteAccountRepository get() {
        return provideDeleteAccountApi();
    }

    public static DeleteAccountModule_ProvideDeleteAccountApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeleteAccountRepository provideDeleteAccountApi() {
        // Throws if the module ever returns null, since this binding is non-null.
        return Preconditions.checkNotNullFromProvides(DeleteAccountModule.INSTANCE.provideDeleteAccountApi());
    }

    private static final class InstanceHolder {
        private static final DeleteAccountModule_ProvideDeleteAccountApiFactory INSTANCE = new DeleteAccountModule_ProvideDeleteAccountApiFactory();
    }
}
