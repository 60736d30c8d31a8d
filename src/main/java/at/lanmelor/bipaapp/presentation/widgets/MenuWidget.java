/*
 * Lets the user drag or animate its content aside to reveal what lies behind it. initContent wraps
 * the first child in a new FrameLayout. Open and close then scale that wrapper about its top-left
 * corner, shift it right and down, and fade the child inside it. While open, a horizontal drag
 * sets scale, translation and alpha live, and release animates to the nearer state. isOpened is
 * set before each animation starts, so the shared listener reads the target state. initContent
 * must run before any touch, open or ignored-view call.
 */
package at.lanmelor.bipaapp.presentation.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import at.lanmelor.bipaapp.presentation.widgets.util.DisplayUtil;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MenuWidget extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private static final int ANIMATION_DURATION = 250;

    // Touch handling
    private static final int PRESSED_DOWN = 3;
    /**
     * Gesture states for one touch sequence while open: PRESSED_DOWN until the finger passes a
     * threshold, then PRESSED_MOVE_VERTICAL (left to the children) or PRESSED_MOVE_HORIZONTAL
     * (drives the content), and PRESSED_DONE after a horizontal drag is released.
     */
    private static final int PRESSED_MOVE_HORIZONTAL = 2;
    private static final int PRESSED_DONE = 4;
    private static final int PRESSED_MOVE_VERTICAL = 5;

    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Wrapper created by initContent around the original first child; it is null before that, so
     * drag and animation code need initContent to have run.
     */
    private ViewGroup mContent;
    /**
     * A touch that starts inside one of these views never drives the drag; the list is null until
     * initContent creates it.
     */
    private List<View> ignoredViews;
    private boolean isOpened;
    private boolean isInIgnoredView = false;
    private float lastActionDownX;
    private float lastActionDownY;
    private int scaleDirection = DIRECTION_LEFT;
    private int pressedState = PRESSED_DOWN;
    /**
     * Scale of the content when fully open; it also sets the release threshold, halfway between
     * this value and 1.
     */
    private float mScaleValue = 0.85f;
    /**
     * Horizontal and vertical offsets of the content when fully open, set by initContent; a drag
     * of mTravelDistanceX pixels spans the whole range from closed to open.
     */
    private float mTravelDistanceX = 0;
    private float mTravelDistanceY = 0;
    /**
     * Alpha of the wrapped child when fully open; it goes from 1 toward this value as the menu
     * opens.
     */
    private float mAlphaValue = 0.5f;
    private OnMenuListener menuListener;

    public MenuWidget(Context context) {
        super(context);
    }

    public MenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves child 0 into a new FrameLayout that takes over its layout params, background and
     * elevation, so transforms apply to the wrapper while the child keeps its look; it expects at
     * least one child. The fully open offset is the display width minus the action bar height
     * across, and the action bar height down, as DisplayUtil reports them.
     */
    void initContent() {
        View view = getChildAt(0);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        FrameLayout content = new FrameLayout(getContext());
        content.setLayoutParams(params);
        content.setBackgroundDrawable(view.getBackground());
        ViewCompat.setElevation(content, ViewCompat.getElevation(view));
        MenuWidget.this.removeView(view);
        content.addView(view);
        MenuWidget.this.addView(content);
        this.mContent = content;
        mTravelDistanceX = DisplayUtil.getDisplayWidth(getContext()) - DisplayUtil.getActionBarHeight(getContext());
        mTravelDistanceY = DisplayUtil.getActionBarHeight(getContext());
        this.ignoredViews = new ArrayList<View>();
        setScaleDirection();
    }

    /**
     * DIRECTION_LEFT is 0, so the pivot is always the wrapper's top-left corner and scaling
     * shrinks the content toward that corner.
     */
    private void setScaleDirection() {
        float pivotX = DIRECTION_LEFT * DisplayUtil.getDisplayWidth(getContext());
        float pivotY = 0;
        ViewHelper.setPivotX(mContent, pivotX);
        ViewHelper.setPivotY(mContent, pivotY);
    }

    public OnMenuListener getMenuListener() {
        return menuListener;
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Ignored views are only checked at ACTION_DOWN, and the list exists only after initContent.
     */
    public void addIgnoredView(View v) {
        ignoredViews.add(v);
    }

    public void removeIgnoredView(View v) {
        ignoredViews.remove(v);
    }

    public void clearIgnoredViewList() {
        ignoredViews.clear();
    }

    /**
     * Gestures are interpreted only while open; otherwise events go straight to the children.
     * Every path except an active horizontal drag still passes the event on through super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isOpened()) {
            // The scale is read before this event changes it, so ACTION_UP decides from the last
            // drag position.
            float currentActivityScaleX = ViewHelper.getScaleX(mContent);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastActionDownX = ev.getRawX();
                    lastActionDownY = ev.getRawY();
                    // The ignored-view test runs once per gesture, so a drag that starts in an
                    // ignored view stays ignored even after it leaves that view.
                    isInIgnoredView = isInIgnoredView(ev);
                    pressedState = PRESSED_DOWN;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isInIgnoredView && (pressedState == PRESSED_DOWN || pressedState == PRESSED_MOVE_HORIZONTAL)) {
                        int xOffset = (int) (ev.getRawX() - lastActionDownX);
                        int yOffset = (int) (ev.getRawY() - lastActionDownY);

                        if (pressedState == PRESSED_DOWN) {
                            // Vertical movement past 25 pixels is checked first and locks the
                            // gesture as vertical; only a move of more than 50 pixels sideways,
                            // with less vertical travel, starts a drag.
                            if (yOffset > 25 || yOffset < -25) {
                                pressedState = PRESSED_MOVE_VERTICAL;
                            } else if (xOffset < -50 || xOffset > 50) {
                                pressedState = PRESSED_MOVE_HORIZONTAL;
                                // The move that starts the drag reaches the children as
                                // ACTION_CANCEL, so they abandon any press or scroll they began.
                                ev.setAction(MotionEvent.ACTION_CANCEL);
                            }
                        } else if (pressedState == PRESSED_MOVE_HORIZONTAL) {
                            float scale = getTargetScale(ev.getRawX());
                            PointF translate = getTargetTranslate(ev.getRawX());
                            ViewHelper.setScaleX(mContent, scale);
                            ViewHelper.setScaleY(mContent, scale);
                            ViewHelper.setTranslationX(mContent, translate.x);
                            ViewHelper.setTranslationY(mContent, translate.y);
                            // Child 0 of the wrapper is the original content view that initContent
                            // moved there.
                            View shield = mContent.getChildAt(0);
                            ViewHelper.setAlpha(shield, getTargetAlpha(ev.getRawX()));
                            // The event is consumed here, so children see no moves while the
                            // content is being dragged.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isInIgnoredView && pressedState == PRESSED_MOVE_HORIZONTAL) {
                        pressedState = PRESSED_DONE;
                        if (isOpened()) {
                            // With the default scale of 0.85 the threshold is 0.85 + 0.15 / 2 =
                            // 0.925. Released above it, the content closes; at or below it, the
                            // menu animates open again.
                            if (currentActivityScaleX > mScaleValue + (1 - mScaleValue) / 2) {
                                closeMenu();
                            } else {
                                openMenu();
                            }
                        } else {
                            if (currentActivityScaleX < mScaleValue + (1 - mScaleValue) / 2) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Tests each ignored view's rectangle from getGlobalVisibleRect against the event's x and y;
     * an empty list gives false.
     */
    private boolean isInIgnoredView(MotionEvent ev) {
        final Rect rect = new Rect();
        for (View v : ignoredViews) {
            v.getGlobalVisibleRect(rect);
            if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps drag distance to a scale between mScaleValue and 1. The distance is divided by
     * mTravelDistanceX and, while open, added to 1, so no movement means fully open. With travel
     * 1000 and scale 0.85, a drag of -500 gives -0.5, then 0.5, then 0.5 × 0.15 = 0.075, so the
     * scale is 0.925. A drag of -1000 or further gives 1.
     */
    private float getTargetScale(float currentTranslateX) {
        float currentActivityScaleX = (currentTranslateX - lastActionDownX);
        currentActivityScaleX = scaleDirection == DIRECTION_LEFT ? currentActivityScaleX : -currentActivityScaleX;
        currentActivityScaleX = currentActivityScaleX / mTravelDistanceX;
        currentActivityScaleX = isOpened() ? 1 + currentActivityScaleX : currentActivityScaleX;
        currentActivityScaleX = Math.max(0.0f, Math.min(1.0f, currentActivityScaleX));
        currentActivityScaleX *= (1.0f - mScaleValue);
        return 1.0f - currentActivityScaleX;
    }

    /**
     * Uses the same open fraction as getTargetScale and applies it to both travel distances. With
     * travel 1000 and a -500 drag the fraction is 0.5, so the content sits 500 pixels across and
     * half the action bar height down.
     */
    private PointF getTargetTranslate(float currentTranslateX) {
        float currentActivityTranslateX = (currentTranslateX - lastActionDownX);
        currentActivityTranslateX = scaleDirection == DIRECTION_LEFT ? currentActivityTranslateX : -currentActivityTranslateX;
        currentActivityTranslateX /= mTravelDistanceX;
        currentActivityTranslateX = isOpened() ? 1 + currentActivityTranslateX : currentActivityTranslateX;
        currentActivityTranslateX = Math.max(0.0f, Math.min(1.0f, currentActivityTranslateX));
        return new PointF(currentActivityTranslateX * mTravelDistanceX, currentActivityTranslateX * mTravelDistanceY);
    }

    /**
     * Does nothing when already closed. Otherwise it clears the flag first, so the listener treats
     * this as a close, then animates translation to 0, scale to 1 and alpha to 1.
     */
    public void closeMenu() {
        if (isOpened()) {
            isOpened = false;
            ViewGroup mView = mContent;
            View shieldView = mView.getChildAt(0);
            AnimatorSet scaleSet = buildScaleUpAnimation(mView, shieldView, 1.0f, 1.0f);
            scaleSet.addListener(animationListener);
            scaleSet.start();
        }
    }

    /**
     * Unlike closeMenu, this runs even when already open. It sets the flag before starting, so the
     * listener reports an open.
     */
    public void openMenu() {
        isOpened = true;
        ViewGroup mView = mContent;
        View shieldView = mView.getChildAt(0);
        AnimatorSet scaleSet = buildScaleDownAnimation(mView, shieldView, mScaleValue, mScaleValue);
        scaleSet.addListener(animationListener);
        scaleSet.start();
    }

    @SuppressWarnings("Duplicates")
    private AnimatorSet buildScaleUpAnimation(View activityScaleView, View shieldView, float targetScaleX, float targetScaleY) {
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activityScaleView, "translationX", 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activityScaleView, "translationY", 0);
        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(activityScaleView, "scaleX", targetScaleX);
        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(activityScaleView, "scaleY", targetScaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(shieldView, "alpha", 1.0f);
        scaleSet.playTogether(scaleX, scaleY, scaleXX, scaleYY, alpha);
        scaleSet.setDuration(ANIMATION_DURATION);
        return scaleSet;
    }

    /**
     * Animates the content to the full travel offsets and the given scale, and the child to
     * mAlphaValue, over 250 ms with deceleration.
     */
    @SuppressWarnings("Duplicates")
    private AnimatorSet buildScaleDownAnimation(View activityScaleView, View shieldView, float targetScaleX, float targetScaleY) {
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activityScaleView, "translationX", mTravelDistanceX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activityScaleView, "translationY", mTravelDistanceY);
        ObjectAnimator scaleXX = ObjectAnimator.ofFloat(activityScaleView, "scaleX", targetScaleX);
        ObjectAnimator scaleYY = ObjectAnimator.ofFloat(activityScaleView, "scaleY", targetScaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(shieldView, "alpha", mAlphaValue);
        scaleSet.playTogether(scaleX, scaleY, scaleXX, scaleYY, alpha);
        scaleSet.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        scaleSet.setDuration(ANIMATION_DURATION);
        return scaleSet;
    }

    /**
     * Uses the same open fraction as getTargetScale, mapped to an alpha from 1 when closed to
     * mAlphaValue when open. A fraction of 0.5 with alpha 0.5 gives 1 - 0.25 = 0.75.
     */
    private float getTargetAlpha(float currentTranslateX) {
        float lastAlpha = (currentTranslateX - lastActionDownX);
        lastAlpha = scaleDirection == DIRECTION_LEFT ? lastAlpha : -lastAlpha;
        lastAlpha = lastAlpha / mTravelDistanceX;
        lastAlpha = isOpened() ? 1 + lastAlpha : lastAlpha;
        lastAlpha = Math.max(0.0f, Math.min(1.0f, lastAlpha));
        lastAlpha *= (1.0f - mAlphaValue);
        return 1.0f - lastAlpha;
    }

    /**
     * Affects the next open, the drag scale and the release threshold; content already on screen
     * is not rescaled.
     */
    public void setScaleValue(float value) {
        this.mScaleValue = value;
    }

    /**
     * Shared by the open and close animations. It reads isOpened, already set to the target state,
     * to tell which one is running: openMenu is reported as an open starts, and closeMenu after a
     * close ends.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (isOpened()) {
                if (menuListener != null) {
                    menuListener.openMenu();
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (isOpened()) {
                // While open, tapping the shrunken content closes the menu; the listener is
                // removed once the menu has closed.
                mContent.setOnClickListener(viewActivityOnClickListener);
            } else {
                mContent.setOnClickListener(null);
                if (menuListener != null) {
                    menuListener.closeMenu();
                }
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    };
    private OnClickListener viewActivityOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isOpened()) {
                closeMenu();
            }
        }
    };

    public static interface OnMenuListener {

        void openMenu();

        void closeMenu();
    }

}
