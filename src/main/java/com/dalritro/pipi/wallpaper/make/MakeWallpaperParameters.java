package com.dalritro.pipi.wallpaper.make;

import java.io.Serializable;

/**
 * 自制壁纸选中的素材：相册中的 id、路径、上传用的文件名、大小和类型
 */
public class MakeWallpaperParameters implements Serializable {
    private String id;
    private String path;
    private String name;
    private long size;
    private String mimeType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
