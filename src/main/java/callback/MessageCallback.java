/*
 * One-method callback that receives data as a single string; AppConfig stores the instance passed
 * to setCallback.
 */
package callback;

public interface MessageCallback {
    void onData(String data);
}
