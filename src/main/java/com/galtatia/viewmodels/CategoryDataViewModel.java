package com.galtatia.viewmodels;

import androidx.lifecycle.ViewModel;

import com.galtatia.data.LocalDataSource;

/**
 * A brand's outlet for the category page and the menu: the one kept on the device or a fresh one
 * from the catalog service.
 */
public class CategoryDataViewModel extends ViewModel {

    private final LocalDataSource localDataSource;

    public CategoryDataViewModel(LocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    public void getLocalOutletData(String brandId, LocalDataSource.GetOutletDataCallback callback) {
        localDataSource.getLocalOutletData(brandId, callback);
    }

    public void getRemoteOutletData(String brandId, LocalDataSource.GetOutletDataCallback callback) {
        localDataSource.getRemoteOutletData(brandId, callback);
    }
}
