/*
 * Loads FAQ content by tag through FaqRepository and exposes the result as LiveData. The
 * constructor passes the repository's unauthorized, internet-availability and FAQ streams, each
 * with a setValue callback, to this model's LiveData. getFaq shows progress before asking the
 * repository to load.
 */
package com.galtatia.viewmodels.abs;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.faq.FaqRequest;
import com.galtatia.repositories.FaqRepository;

/**
 * Base ViewModel that adds FAQ loading on top of AbsViewModel.
 */
public abstract class AbsViewModelWithFaq extends AbsViewModel {

    private MediatorLiveData<FaqRequest> faqRequestMeLD;
    private FaqRepository faqRepo;

    public AbsViewModelWithFaq(Application application) {
        super(application);

        faqRepo = FaqRepository.getInstance(application.getApplicationContext());

        faqRequestMeLD = new MediatorLiveData<>();

        authorizedMeLD.b(faqRepo.getUnauthorizedSLE(),
                authorizedMeLD::setValue);

        internetAccessMeLD.b(faqRepo.getInternetAvailabilitySLE(),
                internetAccessMeLD::setValue);

        faqRequestMeLD.b(faqRepo.getFaqRequestMutableLiveData(), faqRequestMeLD::setValue);
    }

    public void getFaq(String tag) {
        // Progress is turned on before the load starts so the screen shows it while the repository
        // fetches the FAQ for this tag.
        showProgress(true);
        faqRepo.getFaq(tag);
    }

    public LiveData<FaqRequest> getFaqRequestLiveData()
    {
        return faqRequestMeLD;
    }
}
