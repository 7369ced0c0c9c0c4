/*
 * Makes a placement's AdInfo for an activity; AdManager calls it with its TYPE when the cache has
 * no ad for the placement.
 */
package reward;

import android.app.Activity;

public abstract class AdInfoFactory {

    public abstract AdInfo createInfo(Activity activity, int type, String id);
}
