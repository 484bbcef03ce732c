/*
 * Sets up dependency injection for PaymentMethodNavigatorActivity. The generated component comes
 * from a holder created lazily and only once per instance. inject() casts the component to this
 * activity's injector and fills the subclass before super.onCreate. The default ViewModel factory
 * is taken from a dagger.hilt call when that is non-null, falling back to the superclass's
 * factory.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.l0;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.b.c.a;
import w1.a.b.b;
import w1.a.b.d;

abstract class Hilt_PaymentMethodNavigatorActivity extends ProjectActivity implements b {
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
        // Lazy, thread-safe initialisation: the volatile field makes the unlocked read see a fully
        // built holder, and the recheck under the lock stops duplicate creation.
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
        PaymentMethodNavigatorActivity_GeneratedInjector injector = (PaymentMethodNavigatorActivity_GeneratedInjector) generatedComponent();
        d.a(this);
        // Requires the runtime object to be a PaymentMethodNavigatorActivity. Any other subclass
        // makes this cast throw ClassCastException during onCreate.
        injector.injectPaymentMethodNavigatorActivity((PaymentMethodNavigatorActivity) this);
    }
}
