package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is a banner renderer's image style (BannerRenderer.DEFAULT_IMAGE_STYLE and kin). */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}
