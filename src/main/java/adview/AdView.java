/*
 * Wraps the layout a banner fills, linked to its host and to the adapter AdRequest puts in adData.
 * initView and reveal do nothing here, and recycle drops the adapter.
 */
package adview;

import android.view.View;

/**
 * The part of a layout that shows a banner.
 */
public class AdView {
    protected final AdHost host;
    public final View view;
    public AdAdapter adData;

    public AdView(AdHost host, View layout, boolean needPreload) {
        this.host = host;
        this.view = layout;
    }

    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public void initView() {
    }

    public void reveal() {
    }

    public void recycle() {
        adData = null;
    }
}
