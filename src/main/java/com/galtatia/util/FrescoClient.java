package com.galtatia.util;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Loads remote images into Fresco views.
 */
public class FrescoClient {

    public static void loadImageIntoDraweeView(SimpleDraweeView draweeView, String url) {
        loadImageIntoDraweeView(draweeView, url, null);
    }

    /**
     * {@code listener}, when given, hears when the image has loaded or failed.
     */
    public static void loadImageIntoDraweeView(SimpleDraweeView draweeView, String url, ControllerListener<ImageInfo> listener) {
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setControllerListener(listener)
                .setOldController(draweeView.getController())
                .build());
    }
}
