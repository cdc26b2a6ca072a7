package com.dalritro.pipi.wallpaper.gravity.core3;

import androidx.annotation.Keep;

import com.dalritro.pipi.wallpaper.home.bean.GravityBean;

import java.io.Serializable;
import java.util.ArrayList;

/** The 4D wallpapers handed to the preview page, and the one to show first. */
@Keep
public class GravityBeanList implements Serializable {
    private int position;
    private ArrayList<GravityBean> listData = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<GravityBean> getListData() {
        return listData;
    }

    public void setListData(ArrayList<GravityBean> listData) {
        this.listData = listData;
    }
}
