package adview;

import android.content.Context;
import android.view.View;

/**
 * Makes a banner placement's adapter and its view.
 */
public abstract class AdViewFactory {

    public abstract AdAdapter createAdapter(Context context, int type, String id, boolean needPreload);

    public abstract AdView createView(AdHost adManager, View parentLayout, boolean needPreload);
}
