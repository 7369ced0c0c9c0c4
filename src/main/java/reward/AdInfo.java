/*
 * Subclasses load and show a rewarded ad and call the protected on... hooks. Those hooks keep the
 * loaded, loading and shown flags. They forward each event first to the handle listener that
 * AdManager sets, if there is one, then to AdManager's module listener, which must already be set
 * because it is called without a null check. AdManager.recycle reads shown to drop a spent ad from
 * the cache.
 */
package reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * A placement's rewarded ad: its unit, its load state, and its events told to the handle's
 * listener and to the module's.
 */
public abstract class AdInfo {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final String placementKey;
    protected String unitId;
    public String adType;
    protected boolean loaded = false;
    protected boolean loading = false;
    boolean shown = false;
    AdListener listener;

    public AdInfo(Activity activity, String id) {
        this.placementKey = id;
        // unitId is filled only by an override of getUnitId, because the base getter returns the
        // still-null field at this point. Without an override, isEnabled stays false.
        this.unitId = getUnitId();
    }

    public String getId() {
        return placementKey;
    }

    public String getUnitId() {
        return unitId;
    }

    public abstract String getName();

    public void setAdFormat(String format) {
        this.adType = format;
    }

    public Map<String, String> eventParams() {
        Map<String, String> params = new HashMap<>();
        // Three entries: the format set by setAdFormat, the unit id and getName's result. The
        // format is stored as null until setAdFormat runs.
        params.put(StringDecoder.decode(new byte[]{}, ""), adType);
        params.put(StringDecoder.decode(new byte[]{}, ""), getUnitId());
        params.put(StringDecoder.decode(new byte[]{}, ""), getName());
        return params;
    }

    public boolean isEnabled() {
        // Enabled only when the unit id is neither null nor empty.
        return !TextUtils.isEmpty(unitId);
    }

    public void prepareAd() {
        // Only loaded is cleared here; onLoaded sets it again when a load succeeds.
        loaded = false;
    }

    public boolean isAdReady() {
        return loaded;
    }

    public abstract void showRewardedAd();

    public void recycle() {
        listener = null;
        loaded = false;
    }

    protected void onLoadStarted() {
        loading = true;
    }

    protected void onLoaded() {
        loading = false;
        loaded = true;
        // The handle listener may be null, for instance after recycle; the module listener is
        // called in every case.
        if (listener != null) listener.onLoaded(this);
        AdManager.moduleListener.onAdLoaded(this);
    }

    protected void onLoadFailed(int code, String message) {
        loading = false;
        loaded = false;
        if (listener != null) listener.onError(this, code, message);
        AdManager.moduleListener.onAdFailed(this, code, message);
    }

    protected void onShown() {
        // Showing spends the ad and marks it shown, which lets AdManager.recycle drop it from the
        // cache.
        loaded = false;
        shown = true;
        if (listener != null) listener.onShown(this);
        AdManager.moduleListener.onAdOpened(this);
    }

    protected void onClicked() {
        if (listener != null) listener.onClicked(this);
        AdManager.moduleListener.onAdClicked(this);
    }

    protected void onRewarded() {
        if (listener != null) listener.onCompleted(this);
        // A reward reaches the handle listener once, as onCompleted, but the module listener
        // twice, as completed and then rewarded.
        AdManager.moduleListener.onAdCompleted(this);
        AdManager.moduleListener.onAdRewarded(this);
    }

    protected void onClosed() {
        // Copied to a local so both calls reach the same listener, even if the first one clears
        // the field through AdManager.recycle.
        AdListener handleListener = listener;
        if (handleListener != null) {
            handleListener.onClosed(this);
            handleListener.onDismissed(this);
        }
        AdManager.moduleListener.onAdClosed(this);
    }
}
