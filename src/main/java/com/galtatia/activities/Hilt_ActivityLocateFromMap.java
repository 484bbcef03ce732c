/*
 * Sets up dependency injection for ActivityLocateFromMap. A holder object is created once per
 * instance, the first time it is asked for, and supplies the generated component. inject() casts
 * that component to the activity's injector and fills the subclass before the superclass onCreate
 * runs. The ViewModel factory comes from a dagger.hilt call when that call returns non-null,
 * otherwise from the superclass.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.l0;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.b.c.a;
import w1.a.b.b;
import w1.a.b.d;

abstract class Hilt_ActivityLocateFromMap extends ProjectActivity implements b {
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
        // Double-checked locking: once the volatile field is set, this read skips the lock, and
        // the recheck inside the lock stops two racing threads from each creating a holder.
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
        inject();
        super.onCreate(savedInstanceState);
    }

    protected void inject() {
        ActivityLocateFromMap_GeneratedInjector injector = (ActivityLocateFromMap_GeneratedInjector) generatedComponent();
        d.a(this);
        // Both casts throw ClassCastException unless the component implements this injector and
        // the runtime object is really ActivityLocateFromMap.
        injector.injectActivityLocateFromMap((ActivityLocateFromMap) this);
    }
}
