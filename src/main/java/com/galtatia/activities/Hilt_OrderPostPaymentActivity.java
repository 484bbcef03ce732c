/*
 * Sets up dependency injection for OrderPostPaymentActivity. A holder created on first request,
 * and then reused, yields the generated component. inject() casts that component to this
 * activity's injector and fills the subclass before the superclass onCreate.
 * getDefaultViewModelProviderFactory returns a dagger.hilt-supplied factory when one is non-null,
 * and the inherited factory otherwise.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.l0;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.b.c.a;
import w1.a.b.b;
import w1.a.b.d;

abstract class Hilt_OrderPostPaymentActivity extends ProjectActivity implements b {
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
        // This first check lets later calls skip the lock, since the field is volatile. The check
        // repeated inside the lock stops a second thread that passed this one from replacing the
        // first holder.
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
        // The cast fails with ClassCastException if the generated component does not implement
        // this activity's injector interface.
        OrderPostPaymentActivity_GeneratedInjector injector = (OrderPostPaymentActivity_GeneratedInjector) generatedComponent();
        d.a(this);
        injector.injectOrderPostPaymentActivity((OrderPostPaymentActivity) this);
    }
}
