package com.dalritro.pipi.wallpaper.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.enum_class.PayType;
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Account part: the VIP page lists the products it is given, and paying with Alipay (not installed) leaves the user unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountGrantVipPageTest {

    private static VipProductBean product(String name, String amount) {
        VipProductBean product = new VipProductBean();
        product.setShowGoodsName(name);
        product.setShowAmount(amount);
        ArrayList<VipProductBean.PayChannel> channels = new ArrayList<>();
        VipProductBean.PayChannel channel = new VipProductBean.PayChannel();
        channel.setChannelCode(PayType.ALI.getCode());
        channels.add(channel);
        product.setPayChannel(channels);
        return product;
    }

    @Test
    public void thePageShowsTheProductsAndAnAlipayPurchaseStaysUnpaid() {
        GrantVipAct page = Robolectric.buildActivity(GrantVipAct.class).setup().get();
        ArrayList<VipProductBean> products = new ArrayList<>();
        products.add(product("month", "18"));
        products.add(product("year", "98"));
        page.performProductInfo(products);
        // The rows' colours are hidden (empty) strings, so drawing a product row stops at Color.parseColor: the list is
        // checked through its adapter, and the main looper is not run.

        assertEquals(2, page.getAdapter().getData().size());
        assertEquals("year", page.getAdapter().getData().get(1).getShowGoodsName());

        SystemClock.sleep(2000);
        page.findViewById(R.id.tvVipGrant).performClick();

        // Alipay's package name is hidden (empty), so it is never found installed: the purchase stops before paying.
        assertFalse(GrantVipAct.Companion.isVipGranted());
        assertFalse(page.isFinishing());
    }
}
