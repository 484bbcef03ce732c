/*
 * Sets up dependency injection for OrderDetailActivity. onCreate first calls inject(), which asks
 * the lazily built, once-created holder for the generated component, casts it to this activity's
 * injector and fills the subclass, and then hands over to the superclass. The ViewModel factory
 * prefers a non-null result from a dagger.hilt call and otherwise uses the superclass default.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.l0;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.b.c.a;
import w1.a.b.b;
import w1.a.b.d;

abstract class Hilt_OrderDetailActivity extends ProjectActivity implements b {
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
        // Double-checked creation: the volatile read avoids locking after the first call, and the
        // repeated check inside the lock means only one holder is ever stored.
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
        OrderDetailActivity_GeneratedInjector injector = (OrderDetailActivity_GeneratedInjector) generatedComponent();
        d.a(this);
        // Throws ClassCastException if this object is not an OrderDetailActivity, so only that
        // subclass may extend this base.
        injector.injectOrderDetailActivity((OrderDetailActivity) this);
    }
}
