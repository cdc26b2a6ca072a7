package com.dalritro.pipi.wallpaper.landing.data;

import androidx.annotation.Keep;

import com.dalritro.pipi.wallpaper.home.bean.LandingBean;

import java.io.Serializable;
import java.util.ArrayList;

/** The landing wallpapers handed to the preview page, and the one to show first. */
@Keep
public class LandingBeanList implements Serializable {
    private int position;
    private ArrayList<LandingBean> listData = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<LandingBean> getListData() {
        return listData;
    }

    public void setListData(ArrayList<LandingBean> listData) {
        this.listData = listData;
    }
}
