package reward;

/**
 * Events of the ad of one placement, for whoever holds its handle.
 */
public interface AdListener {
    void onLoaded(AdInfo info);

    void onShown(AdInfo info);

    void onError(AdInfo info, int code, String message);

    void onClicked(AdInfo info);

    void onCompleted(AdInfo info);

    void onClosed(AdInfo info);

    void onDismissed(AdInfo info);
}
