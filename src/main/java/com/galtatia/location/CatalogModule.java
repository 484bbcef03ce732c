/*
 * Builds the catalog repository for dependency injection. The service comes from
 * RetrofitUtil.create with an explicit base URL read from Constants. The matching factory reaches
 * this object through INSTANCE.
 */
package com.galtatia.location;

import android.content.Context;

import com.galtatia.util.Constants;
import com.galtatia.util.RetrofitUtil;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Singleton;

public final class CatalogModule {
    public static final CatalogModule INSTANCE = new CatalogModule();

    private CatalogModule() {
    }

    @Singleton
    public final CatalogRepository provideCatalogRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The address and location modules pass only a class, but this one also supplies a base
        // URL.
        String baseUrl = Constants.ENDPOINT_CATALOG_BASE_URL;
        // A null constant throws here, naming the constant, so RetrofitUtil.create never receives
        // a null URL.
        Intrinsics.checkNotNullExpressionValue(baseUrl, "ENDPOINT_CATALOG_BASE_URL");
        return new CatalogRepository(context, RetrofitUtil.create(CatalogService.class, baseUrl));
    }
}
