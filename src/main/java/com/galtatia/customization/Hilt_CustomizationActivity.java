/*
 * Connects Hilt injection to the customization activity that extends this type. The constructor
 * adds a listener that calls inject once a context exists. inject looks up the activity component
 * through getActivityComponentManager, which creates the manager once under a lock, and injects
 * the activity a single time. The overridden ViewModel factory routes default view model creation
 * through Hilt's activity factory.
 */
package com.galtatia.customization;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomizationActivity extends ProjectActivity implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path, so volatile keeps a half-built manager from being
     * seen.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    Hilt_CustomizationActivity() {
        _initHiltInternal();
    }

    private final void _initHiltInternal() {
        // Injection waits for the context because the component manager needs the activity's
        // application to build the component.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CustomizationActivity.this.inject();
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The second null test inside the lock stops two threads that both saw null from building
        // two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // The flag is set before injecting, so a second call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((CustomizationActivity_GeneratedInjector) generatedComponent()).injectCustomizationActivity((CustomizationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
