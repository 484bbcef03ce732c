/*
 * Base class for ActivityPass that sets up Hilt injection. The constructor registers a listener
 * that calls inject() when the activity's context becomes available. inject() runs at most once
 * and passes this activity to the generated injector, which it gets from a component manager that
 * is created lazily under a lock. The default ViewModel factory is wrapped with Hilt's activity
 * factory.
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

@SuppressWarnings({"unchecked", "raw"})
abstract class Hilt_ActivityPass extends ProjectActivity implements GeneratedComponentManagerHolder {
    // Volatile so that the double-checked locking in componentManager publishes a fully built
    // manager to other threads.
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    // Ensures inject() performs the injection only once even if it is called again.
    private boolean injected = false;

    public Hilt_ActivityPass() {
        super();
        // Registered in the constructor, so injection happens as soon as the activity's context is
        // available.
        _initHiltInternal();
    }

    public void inject() {
        if(!injected) {
            injected = true;
            ((ActivityPass_GeneratedInjector) generatedComponent()).injectActivityPass(UnsafeCasts.<ActivityPass>unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManager() {
        // The unlocked check keeps later calls cheap; the check inside the lock prevents two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so ViewModels for this activity are created through Hilt's
        // activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
