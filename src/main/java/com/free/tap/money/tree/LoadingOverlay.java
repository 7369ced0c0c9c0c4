/*
 * Keeps a single shared overlay that covers a container with a background image and a progress
 * bar, and later fades it out. show builds a new full-size view and adds it to the given
 * container. dismiss animates the view's alpha to zero over 500 ms and then removes it from
 * whatever parent it has. Each show replaces the stored reference, so dismiss only acts on the
 * overlay added by the most recent show.
 */
package com.free.tap.money.tree;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {

    /**
     * Lazily created by getInstance and kept for the life of the process, along with whatever
     * overlay view it last held.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingOverlay instance;
    /**
     * Set by show and read by dismiss; null until the first show.
     */
    private View overlayView;

    public static LoadingOverlay getInstance() {
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    public void show(Activity activity, FrameLayout container) {
        // A fresh view is built on every call, so calling show twice adds two overlays, and only
        // the second stays reachable here.
        overlayView = createOverlayView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        container.addView(overlayView, params);
    }

    private View createOverlayView(Activity activity) {
        RelativeLayout overlay = new RelativeLayout(activity);
        overlay.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        overlay.setBackgroundResource(R.drawable.tree_bg);

        ProgressBar progress = new ProgressBar(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Pins the full-width progress bar to the bottom edge of the overlay; the margin of 16 is
        // in raw pixels, not density-independent units.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = 16;

        progress.setLayoutParams(params);

        overlay.addView(progress);

        return overlay;
    }

    public void dismiss() {
        // Does nothing if show was never called or the view is already detached, so repeated
        // dismiss calls are harmless.
        if (overlayView == null || overlayView.getParent() == null) return;
        // Captured locally so that the end listener removes this exact view even if a later show
        // replaces overlayView during the fade.
        final View fadingView = overlayView;
        fadingView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The view may have been removed by other code during the 500 ms fade, so
                        // the parent is checked again before removal.
                        if (fadingView.getParent() == null) {
                            return;
                        }

                        ((ViewGroup) fadingView.getParent()).removeView(fadingView);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }
}
