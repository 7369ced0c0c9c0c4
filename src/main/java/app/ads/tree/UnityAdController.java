/*
 * Drives one rewarded ad placement for the Unity side. show either answers Unity at once when
 * isAvailable holds, or installs a listener and then shows or prepares the ad through AdManager.
 * The listener relays load, click, close and dismissal to Unity with UnitySendMessage, each
 * message carrying the placement given at construction. rewarded and showOnReady are shared
 * between show and the callbacks, and dismissal reports the reward result, then recycles the
 * manager.
 */
package app.ads.tree;

import android.app.Activity;

import com.free.tap.money.tree.AppUtils;
import com.free.tap.money.tree.UnityPlayerActivity;

import common.Log2;
import reward.AdInfo;
import reward.AdListener;
import reward.AdManager;
import strings.StringDecoder;

/**
 * 把激励视频广告的事件转发给 Unity
 */
public class UnityAdController {
    /**
     * Static, so shared by all controllers; isAvailable needs both it and a debug build.
     */
    private static boolean sdkReady;
    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private Activity activity;
    private AdManager adManager = null;
    /**
     * setAdListener resets this for each show, and only onCompleted sets it, so a reward from one
     * show does not carry into the next.
     */
    private boolean rewarded = false;
    private String unityTarget = "";
    /**
     * Marks that show asked for an ad that was not ready; it decides whether a load error reaches
     * Unity and is cleared once an ad shows or errors.
     */
    private boolean showOnReady = false;

    public UnityAdController(Activity activity, String placement) {
        this.activity = activity;
        this.unityTarget = placement;
        adManager = new AdManager(placement);
    }

    public void preload(String placementId) {
        adManager.prepareAd();
    }

    public static boolean isAvailable() {
        return sdkReady && AppUtils.isDebugBuild();
    }

    public boolean isReady(String placementId) {
        // isAvailable is checked first, so readiness is reported even when the manager has nothing
        // loaded.
        if (isAvailable()) {
            return true;
        } else if (adManager != null && adManager.isAdReady()) {
            return true;
        }
        return false;
    }

    public void show(final String placementId) {
        if (isAvailable()) {
            // This path sends three messages in a row without showing an ad or touching rewarded.
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
        } else {
            // The listener is installed before showing or preparing, so this attempt's callbacks
            // work on freshly reset flags.
            setAdListener();
            if (isReady(placementId))
                adManager.showRewardedAd();
            else {
                // Nothing here shows the ad once it loads; onLoaded only notifies Unity, and this
                // flag changes only how a failure is reported.
                showOnReady = true;
                adManager.prepareAd();
            }
        }
    }

    private void setAdListener() {
        rewarded = false;
        adManager.setListener(new AdListener() {
            @Override
            public void onLoaded(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
            }

            @Override
            public void onShown(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                showOnReady = false;
            }

            @Override
            public void onError(AdInfo info, int code, String message) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + message);
                // This runs before showOnReady is cleared because onLoadFailed reads that flag;
                // swapping the two lines would suppress the failure message.
                onLoadFailed(info.getId());
                showOnReady = false;
            }

            @Override
            public void onClicked(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
            }

            @Override
            public void onCompleted(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                // Only completion sets the reward, so an ad closed early leaves it false when
                // finishShow runs.
                rewarded = true;
            }

            @Override
            public void onClosed(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
            }

            @Override
            public void onDismissed(AdInfo info) {
                Log2.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                finishShow();
            }
        });
    }

    public void recycle() {
        if (adManager != null) {
            adManager.recycle();
        }
    }

    private void finishShow() {
        Log2.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewarded);
        // The reward message goes out only after completion, the second message goes out on every
        // dismissal, and then the manager is recycled.
        if (rewarded) {
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
        }
        UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
        recycle();
    }

    private void onLoadFailed(String placementId) {
        Log2.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId + StringDecoder.decode(new byte[]{}, "") + showOnReady);
        // Only a failure during a pending show reaches Unity; failures after a plain preload are
        // only logged.
        if (showOnReady)
            UnityPlayerActivity.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), unityTarget);
    }

}
