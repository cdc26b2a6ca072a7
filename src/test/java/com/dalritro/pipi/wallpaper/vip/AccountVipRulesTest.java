package com.dalritro.pipi.wallpaper.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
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

/** Account part: the rules the VIP purchase rests on (which pay type a product can be paid with). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountVipRulesTest {

    private static View payTypeRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return LayoutInflater.from(activity).inflate(R.layout.include_pay_type, null);
    }

    private static VipProductBean productPaidBy(PayType... types) {
        VipProductBean product = new VipProductBean();
        ArrayList<VipProductBean.PayChannel> channels = new ArrayList<>();
        for (PayType type : types) {
            VipProductBean.PayChannel channel = new VipProductBean.PayChannel();
            channel.setChannelCode(type.getCode());
            channels.add(channel);
        }
        product.setPayChannel(channels);
        return product;
    }

    @Test
    public void aProductPaidOnlyByWeChatSwitchesAwayFromAlipayAndHidesIt() {
        View root = payTypeRoot();
        PayTypeViewHelper helper = new PayTypeViewHelper(root);
        helper.execute();
        assertEquals(PayType.ALI, helper.getPayType());

        helper.bindProduct(productPaidBy(PayType.WX));

        assertEquals(PayType.WX, helper.getPayType());
        assertEquals(View.GONE, root.findViewById(R.id.llAliPay).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.llWxPay).getVisibility());
        assertTrue(root.findViewById(R.id.imgPayWx).isSelected());
        assertFalse(root.findViewById(R.id.imgPayAli).isSelected());
    }

    @Test
    public void aProductWithoutChannelsKeepsTheChosenTypeAndATapChangesIt() {
        View root = payTypeRoot();
        PayTypeViewHelper helper = new PayTypeViewHelper(root);
        helper.execute();

        helper.bindProduct(new VipProductBean());
        assertEquals(PayType.ALI, helper.getPayType());
        assertEquals(View.VISIBLE, root.findViewById(R.id.llAliPay).getVisibility());

        root.findViewById(R.id.llWxPay).performClick();
        assertEquals(PayType.WX, helper.getSelectedPayType());
        assertTrue(root.findViewById(R.id.imgPayWx).isSelected());
    }
}
