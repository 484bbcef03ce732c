/*
 * Builds MenuSearchRepository for the dependency graph: get() takes a Context from the injected
 * provider and hands it to the module's provide method.
 */
package com.galtatia.categoryAndMenu;

import android.content.Context;
import com.galtatia.categoryAndMenu.search.MenuSearchRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory implements Factory<MenuSearchRepository> {
    private final Provider<Context> contextProvider;

    public MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MenuSearchRepository get() {
        // Each call goes to the module again; this factory keeps no instance of its own.
        return provideMenuSearchRepository(contextProvider.get());
    }

    public static MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory create(Provider<Context> contextProvider) {
        return new MenuSearchRepositoryModule_ProvideMenuSearchRepositoryFactory(contextProvider);
    }

    public static MenuSearchRepository provideMenuSearchRepository(Context context) {
        // checkNotNullFromProvides throws if the module's method returns null, so a caller never
        // receives a null repository.
        return Preconditions.checkNotNullFromProvides(MenuSearchRepositoryModule.INSTANCE.provideMenuSearchRepository(context));
    }
}
