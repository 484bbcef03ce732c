/*
 * Base of Box8Application. It builds the app-wide Dagger component on first use through
 * ApplicationComponentManager, giving it the application as its context, and injects the
 * application in onCreate before Application.onCreate runs.
 */
package com.galtatia;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Box8Application extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerBox8Application_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_Box8Application.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // A subclass's onCreate that calls up to here has its fields filled before any of its own
        // code after that super call.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // The flag turns any repeated call into a no-op, so the application is injected at most
        // once.
        if (!injected) {
            injected = true;
            ((Box8Application_GeneratedInjector) generatedComponent()).injectBox8Application(UnsafeCasts.<Box8Application>unsafeCast(this));
        }
    }
}
