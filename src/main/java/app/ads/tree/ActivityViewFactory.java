/*
 * Maps a requested ad type to a rewarded ad object: only AdManager.TYPE yields a RewardedAdWrapper
 * for the given activity and id, and any other type is logged and returns null.
 */
package app.ads.tree;

import android.app.Activity;

import app.ads.RewardedAdWrapper;
import common.Log2;
import reward.AdInfo;
import reward.AdInfoFactory;
import reward.AdManager;
import strings.StringDecoder;

public class ActivityViewFactory extends AdInfoFactory {
    /**
     * 激励视频广告
     *
     * @param type     广告类型
     * @param id       广告id
     */
    @Override
    public AdInfo createInfo(Activity activity, int type, String id) {
        Log2.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + type);
        if (type == AdManager.TYPE)
            return new RewardedAdWrapper(activity, id);
        return null;
    }

}
