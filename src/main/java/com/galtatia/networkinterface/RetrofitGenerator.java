package com.galtatia.networkinterface;

import com.galtatia.util.RetrofitUtil;

/**
 * Creates Retrofit services; the same clients as {@link RetrofitUtil}.
 */
public final class RetrofitGenerator {

    private RetrofitGenerator() {
    }

    public static <T> T create(Class<T> service) {
        return RetrofitUtil.create(service);
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        return RetrofitUtil.create(service, baseUrl);
    }
}
