/*
 * Places an ad slot along the bottom of a FrameLayout and drives its AdHost from activity
 * lifecycle calls. The constructor inflates and attaches the layout and creates the host, onResume
 * issues a request whose result is bound into that layout, and onDestroy recycles the host and
 * detaches the layout.
 */
package app.ads.tree;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.free.tap.money.tree.R;

import adview.AdHost;
import strings.StringDecoder;

/**
 * 挂在容器底部的广告
 */
public class TreeAdView {
    private boolean resumed = false;
    private AdHost adManager;
    private View rootView;

    public TreeAdView(Activity activity, FrameLayout parentContainer) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.ad_tree, null);
        // Full width, height taken from the content, pinned to the bottom edge of the parent
        // frame.
        parentContainer.addView(rootView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        initView();
    }

    private void initView() {
        adManager = new AdHost();
    }


    public void onResume() {
        // This runs on every resume, so each return to the screen issues a new request into the
        // same root view.
        adManager.request(StringDecoder.decode(new byte[]{}, ""), false)
                .into(rootView);
        resumed = true;
    }

    public void onDestroy() {
        adManager.recycle();
        resumed = false;
        // The guard means a root view that is already detached is left alone here.
        if (rootView != null && rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

}
