package com.galtatia.viewmodels.abs;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Base ViewModel of the screens: a progress flag the screen shows as a spinner, and the
 * authorisation and internet-access states its repositories report.
 */
public abstract class AbsViewModel extends AndroidViewModel {

    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();
    protected final MediatorLiveData<Boolean> authorizedMeLD = new MediatorLiveData<>();
    protected final MediatorLiveData<Boolean> internetAccessMeLD = new MediatorLiveData<>();

    public AbsViewModel(Application application) {
        super(application);
    }

    public void showProgress(boolean show) {
        progressLiveData.setValue(show);
    }

    public LiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }
}
