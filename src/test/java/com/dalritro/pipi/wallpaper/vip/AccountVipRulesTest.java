/*
 * Checks how the pay-type picker follows a product's pay channels, and how the retain dialog's two
 * buttons call back. Each picker test inflates the layout from a fresh activity, wraps it in
 * PayTypeViewHelper and calls execute before binding a product. The helper then shows, hides and
 * selects the Alipay and WeChat rows. The dialog gets the offered product, one callback for close
 * and one for pay.
 */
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

import com.dalritro.pipi.wallpaper.vip.dialog.RetainVipDialog;

import java.util.ArrayList;
import java.util.List;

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
        // Inflated with no parent, so the returned root is the layout itself and is not attached
        // to the activity.
        return LayoutInflater.from(activity).inflate(R.layout.include_pay_type, null);
    }

    /**
     * Gives the product one pay channel per given type, each carrying that type's code. With no
     * types, the channel list is empty.
     */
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
        // Right after execute, before any product is bound, Alipay is the chosen type.
        helper.execute();
        assertEquals(PayType.ALI, helper.getPayType());

        // The product lists only WeChat, so the choice should move to WeChat, the Alipay row
        // should be hidden, and only the WeChat icon should be selected.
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

        // A bare product has no channels set. The test expects the earlier choice and the visible
        // Alipay row to stay as they were.
        helper.bindProduct(new VipProductBean());
        assertEquals(PayType.ALI, helper.getPayType());
        assertEquals(View.VISIBLE, root.findViewById(R.id.llAliPay).getVisibility());

        root.findViewById(R.id.llWxPay).performClick();
        assertEquals(PayType.WX, helper.getSelectedPayType());
        assertTrue(root.findViewById(R.id.imgPayWx).isSelected());
    }

    @Test
    public void theRetainOfferPaysForTheOfferedProductAndCloseDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipProductBean offer = productPaidBy(PayType.ALI);
        offer.setShowAmount("9.9");
        List<VipProductBean> paid = new ArrayList<>();
        // A one-element array, because the lambdas may only capture effectively final locals but
        // still need to count closes.
        int[] closed = {0};

        RetainVipDialog closing = new RetainVipDialog(activity, offer, () -> { closed[0]++; return kotlin.Unit.INSTANCE; },
                product -> { paid.add(product); return kotlin.Unit.INSTANCE; });
        closing.show();
        closing.findViewById(R.id.imgClose).performClick();
        assertEquals(1, closed[0]);
        assertTrue(paid.isEmpty());

        RetainVipDialog opening = new RetainVipDialog(activity, offer, () -> { closed[0]++; return kotlin.Unit.INSTANCE; },
                product -> { paid.add(product); return kotlin.Unit.INSTANCE; });
        opening.show();
        // Tapping open should dismiss the dialog and hand the offered product to the pay callback
        // without running close. The close count therefore stays at the 1 left by the first
        // dialog.
        opening.findViewById(R.id.imgOpen).performClick();
        assertFalse(opening.isShow());
        assertEquals(List.of(offer), paid);
        assertEquals(1, closed[0]);
    }
}
