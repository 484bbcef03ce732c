package com.galtatia;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galtatia.session.DataStoreController;
import com.google.firebase.FirebaseApp;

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
        // FirebaseInitProvider starts Firebase before this on a device; a host that runs no manifest
        // provider (Robolectric) needs it here. An app that is already started is returned as is.
        FirebaseApp.initializeApp(this);
        Fresco.initialize(this);
        DataStoreController.INSTANCE.init(this);
    }
}
