/*
 * Attaches PickLocationActivity to Hilt. Construction registers the listener, and the injection
 * itself happens in inject() once the context is available. inject() uses the component that
 * generatedComponent() returns through a lazily created ActivityComponentManager. The object is
 * cast to PickLocationActivity, so the cast holds only for that class or its subclasses. View
 * models go through the Hilt-wrapped default factory.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PickLocationActivity extends ProjectActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on the first componentManager() call; the lock serializes concurrent first calls and
     * volatile publishes the result.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so injection runs once per instance however often inject() is
     * called.
     */
    private boolean injected = false;

    Hilt_PickLocationActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PickLocationActivity_GeneratedInjector) generatedComponent()).injectPickLocationActivity(UnsafeCasts.<PickLocationActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory handles view models outside Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
