/*
 * Wires Hilt dependency injection into the category navigator activity, which subclasses this
 * type. The constructor registers a context-available listener that calls inject, and inject asks
 * the activity component for an injector that fills the activity's fields once. That component
 * comes from a manager created lazily in getActivityComponentManager, which also backs
 * generatedComponent and componentManager. The default ViewModel factory is wrapped so
 * Hilt-provided view models resolve.
 */
package com.galtatia.categoryAndMenu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CategoryNavigatorActivity extends ProjectActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in getActivityComponentManager sees a fully built manager
     * from any thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    Hilt_CategoryNavigatorActivity() {
        _initHiltInternal();
    }

    private final void _initHiltInternal() {
        // The listener fires once the activity has a context, during ComponentActivity's onCreate,
        // so fields are filled before onCreate returns to the subclass.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_CategoryNavigatorActivity.this.inject();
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
        // The second null test inside the lock stops two threads that both saw null from each
        // creating a manager.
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
        // The flag makes repeated calls harmless, so only the first call injects.
        if (!this.injected) {
            this.injected = true;
            ((CategoryNavigatorActivity_GeneratedInjector) generatedComponent()).injectCategoryNavigatorActivity((CategoryNavigatorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
