package app.ads.tree;

import android.content.Context;
import android.view.View;

import app.ads.BannerAdapter;
import adview.AdAdapter;
import adview.AdHost;
import adview.AdRequest;
import adview.AdView;
import adview.AdViewFactory;

public class BannerViewFactory extends AdViewFactory {

    /**
     * 创建 广告控制器
     *
     * @param context 上下文
     * @param type    类型
     * @param id      ID
     */
    @Override
    public AdAdapter createAdapter(Context context, int type, String id, boolean needPreload) {
        if (type == AdRequest.TYPE)
            return new BannerAdapter(context, id);
        return null;
    }

    /**
     * 创建 广告View
     *
     * @param adManager     广告控制器
     */
    @Override
    public AdView createView(AdHost adManager, View parentLayout, boolean needPreload) {
        return new BannerAdView(adManager, parentLayout, needPreload);
    }
}
