/*
 * Drives a full-window colour overlay used as a circular transition. Callers configure it with the
 * chained setters, then call show. Mode 0 adds the overlay to the decor view, grows it, and at the
 * end attaches the accent colour to the intent, records the activity's simple class name in MyPref
 * and starts the intent. Mode 1 colours the overlay with the colour carried by the intent and
 * shrinks it away before removing it. The overlay and the showing flag carry state between the
 * calls, and the listener hears onShow at the start of mode 0 and onDismiss at the end of either
 * mode.
 */
package appp.developeer.helee.GaneshMantraChalisha.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * The transition between a screen and Settings, anchored on a button. Mode 0 covers the screen in
 * the primary colour, growing from the anchor's centre, and then starts the intent. Mode 1 takes
 * the cover away in the accent colour, shrinking into the anchor.
 */
public class DialogBuilder {
    /**
     * Extra key that carries the accent colour from the screen that starts the intent to the
     * screen that receives it.
     */
    private static final String EXTRA_ACCENT_COLOR = "accent_color";

    public interface MenuPopupListener {
        void onShow();

        void onSelect(int position);

        void onDismiss();
    }

    private final Activity activity;
    /**
     * 0 grows the overlay and starts the intent; any other value shrinks it away.
     */
    private int mode;
    private View anchor;
    /**
     * True by default; false, or a device below Lollipop, skips the circle and runs the end step
     * at once.
     */
    private boolean animated = true;
    private int primaryColor;
    private int accentColor;
    private Intent intent;
    private boolean finishOnStart;
    private MenuPopupListener listener;
    private boolean showing;
    /**
     * The covering view: made on the first show and set back to null once mode 1 removes it, so a
     * later show builds a new one.
     */
    private View overlay;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public DialogBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DialogBuilder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public DialogBuilder setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public DialogBuilder setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        return this;
    }

    public DialogBuilder setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        return this;
    }

    /**
     * The intent that mode 0 starts once the screen is covered; with finishOnStart the activity
     * then finishes.
     */
    public DialogBuilder setIntent(Intent intent, boolean finishOnStart) {
        this.intent = intent;
        this.finishOnStart = finishOnStart;
        return this;
    }

    /**
     * In mode 1, an intent that a mode 0 transition started carries the colour to shrink in.
     */
    public DialogBuilder setIntent(Intent intent) {
        return setIntent(intent, false);
    }

    public DialogBuilder setListener(MenuPopupListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * True from the moment a mode 0 transition has covered the screen until mode 1 removes it.
     */
    public boolean isShowing() {
        return showing;
    }

    public void show() {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // An overlay still attached from an earlier show on this builder is reused, so repeated
        // calls do not stack views.
        if (overlay == null) {
            overlay = new View(activity);
            // Clickable, so touches on the covered screen go to the overlay and not to the views
            // beneath it.
            overlay.setClickable(true);
            root.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mode == 0) {
            overlay.setBackgroundColor(primaryColor);
            if (listener != null) {
                listener.onShow();
            }
            // The end step runs once the circle has grown, or at once when the reveal is not
            // animated.
            reveal(root, true, new Runnable() {
                @Override
                public void run() {
                    if (intent != null) {
                        // The colour travels with the intent so the next screen can shrink its own
                        // cover in the same colour.
                        intent.putExtra(EXTRA_ACCENT_COLOR, accentColor);
                        // Written before startActivity, so the value is already stored when the
                        // started screen is created; it overwrites whatever the caller saved under
                        // "activity".
                        activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                                .putString("activity", activity.getClass().getSimpleName()).commit();
                        activity.startActivity(intent);
                        if (finishOnStart) {
                            activity.finish();
                        }
                    }
                    // Set even when no intent was given, once the cover is complete.
                    showing = true;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        } else {
            // With no intent, or an intent without the extra, the accent colour set on this
            // builder is used.
            overlay.setBackgroundColor(intent == null ? accentColor
                    : intent.getIntExtra(EXTRA_ACCENT_COLOR, accentColor));
            reveal(root, false, new Runnable() {
                @Override
                public void run() {
                    // Removing the view and clearing the field lets a later show build a fresh
                    // overlay.
                    root.removeView(overlay);
                    overlay = null;
                    showing = false;
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            });
        }
    }

    /**
     * Grows the overlay from the anchor's centre, or shrinks it into it, then runs end. Not
     * animated, it runs end at once. Animated, it waits for the anchor to be laid out, as a
     * screen may call this before its window has been.
     */
    private void reveal(final ViewGroup root, final boolean grow, final Runnable end) {
        // Circular reveal exists from Lollipop on; below it, or when not animated, end runs
        // synchronously inside show.
        if (!animated || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            end.run();
            return;
        }
        if (grow) {
            // Hidden while the post is pending, so the full colour does not flash before the
            // circle starts at radius 0.
            overlay.setVisibility(View.INVISIBLE);
        }
        // When animated, anchor must be set, as its position and size are read inside this post.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                // Window coordinates fit the overlay because it fills the decor view: an anchor at
                // 100,200 sized 48 by 48 gives a centre of 124,224.
                int centreX = location[0] + anchor.getWidth() / 2;
                int centreY = location[1] + anchor.getHeight() / 2;
                // The root's diagonal reaches every corner from any centre inside it: a 1080 by
                // 1920 root gives about 2203.
                float radius = (float) Math.hypot(root.getWidth(), root.getHeight());
                Animator animator = ViewAnimationUtils.createCircularReveal(overlay, centreX, centreY,
                        grow ? 0 : radius, grow ? radius : 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        end.run();
                    }
                });
                // Made visible just before the start, so the first frame drawn is the circle at
                // its start radius.
                overlay.setVisibility(View.VISIBLE);
                animator.start();
            }
        });
    }
}
