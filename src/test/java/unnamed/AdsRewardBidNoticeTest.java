package unnamed;

import static org.junit.Assert.assertNotEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ads part: the notices a server-bidding GDT ad (RewardVideoBidSource) sends to the bid service. */
@RunWith(RobolectricTestRunner.class)
public class AdsRewardBidNoticeTest {

    @Test
    public void aLoadedAdsImpressionSendsTheLossNotice() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdTypeName("reward_video");
        item.setAdId("1000");
        RewardVideoBidSource ad = (RewardVideoBidSource) AdLoaderFactory.createAdLoader(
                RuntimeEnvironment.getApplication(), new GdtSdkPlugin(), item, new AdCallback2(), new AdContainer(), "slot");
        String lossUrl = "http://127.0.0.1:1/loss";
        ad.requestTemplate = lossUrl;
        ad.setStatus(RewardVideoBidSource.BidState.STATE_LOADED);

        ad.reportImpression();

        // the notice went out: its URL had the placeholders filled in
        assertNotEquals(lossUrl, ad.requestTemplate);
    }
}
