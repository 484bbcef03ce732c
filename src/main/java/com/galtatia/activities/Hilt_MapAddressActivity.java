/*
 * Sets up dependency injection for MapAddressActivity. A lazily created holder supplies the
 * generated component, which inject() casts to the activity's injector to fill the subclass before
 * the superclass onCreate runs. The default ViewModel factory is the one returned by a dagger.hilt
 * call, or the inherited one when that call gives null.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.l0;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.b.c.a;
import w1.a.b.b;
import w1.a.b.d;

abstract class Hilt_MapAddressActivity extends ProjectActivity implements b {
    private volatile a componentManager;
    private final Object componentManagerLock = new Object();

    @Override // w1.a.b.b
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public l0.b getDefaultViewModelProviderFactory() {
        l0.b factoryPromisedByActivity = dagger.hilt.android.b.b.a.a(this);
        return factoryPromisedByActivity != null ? factoryPromisedByActivity : super.getDefaultViewModelProviderFactory();
    }

    public final a getComponentManager() {
        // The unlocked check is a fast path once the volatile field is set. The second check under
        // the lock keeps concurrent first callers from creating two holders.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected a createComponentManager() {
        return new a(this);
    }

    public w1.a.b.b componentManager() {
        return getComponentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the superclass onCreate and anything it starts
        // already see the injected fields.
        inject();
        super.onCreate(savedInstanceState);
    }

    protected void inject() {
        MapAddressActivity_GeneratedInjector injector = (MapAddressActivity_GeneratedInjector) generatedComponent();
        d.a(this);
        injector.injectMapAddressActivity((MapAddressActivity) this);
    }
}
