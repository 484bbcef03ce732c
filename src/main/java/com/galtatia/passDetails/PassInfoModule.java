/*
 * Holds one shared instance whose provider method builds a PassInfoRepository from a context and a
 * PassInfoService that RetrofitUtil creates against the cart base URL.
 */
package com.galtatia.passDetails;

import android.content.Context;

import com.galtatia.util.Constants;
import com.galtatia.util.RetrofitUtil;

import javax.inject.Singleton;

public final class PassInfoModule {
    public static final PassInfoModule INSTANCE = new PassInfoModule();

    @Singleton
    public final PassInfoRepository providePassInfoRepository(Context context) {
        PassInfoService service = RetrofitUtil.create(PassInfoService.class, Constants.ENDPOINT_CART_BASE_URL);
        return new PassInfoRepository(context, service);
    }

    private PassInfoModule() {}
}
