/*
 * A single process-wide factory is made on the first getInstance call. It owns one LocalDataSource
 * and passes it to every CategoryDataViewModel it creates, and it refuses any other class. The
 * Application passed on later calls is ignored.
 */
package com.galtatia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.data.LocalDataSource;
import com.galtatia.viewmodels.CategoryDataViewModel;

/**
 * Makes the view models that Hilt does not: {@link CategoryDataViewModel} over the app's
 * {@link LocalDataSource}.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private static volatile ViewModelFactory INSTANCE;

    private final LocalDataSource localDataSource;

    private ViewModelFactory(Application application) {
        localDataSource = new LocalDataSource(application);
    }

    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel.class also returns
        // a CategoryDataViewModel.
        if (modelClass.isAssignableFrom(CategoryDataViewModel.class)) {
            return (T) new CategoryDataViewModel(localDataSource);
        }
        // Any other class fails here; there is no fallback to a no-argument constructor.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
