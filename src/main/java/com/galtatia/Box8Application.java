package com.galtatia;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galtatia.session.DataStoreController;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class Box8Application extends Hilt_Box8Application {
    private static Box8Application instance;

    public static Box8Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        DataStoreController.INSTANCE.init(this);
    }
}
