package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is a banner renderer's video mode: 0 fits the container's height to the video, 1 keeps the video's aspect ratio. */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}
