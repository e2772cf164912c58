/*
 * Implements swipe-to-close for a content view through public methods whose signatures match View
 * hooks: interception, touch events, computeScroll, size and scroll changes, and drawing. A
 * rightward, mostly horizontal drag past the touch slop starts the swipe, unless a child under the
 * finger blocks it. The drag moves the content to a negative scrollX while the view below,
 * supplied by the callback, is drawn behind it with a fading shadow. On release, settle picks
 * between sliding back to 0 and sliding out to minus the width, and the Scroller animates that
 * through computeScroll. After a slide-out, finishSettle posts a ScrollFinishRunnable that closes
 * the window. In SHOW_INDICATOR mode only indicatorOffset is tracked.
 */
package com.galreria.framework;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class SwipeHelper {
    private Drawable shadowDrawable;

    View contentView;
    ViewItemHandler callback;
    private Scroller scroller;
    ScrollMode scrollMode;
    private static final Interpolator scrollInterpolator = new QuinticEaseOutInterpolator();
    private Handler handler;

    /**
     * The view drawn behind the content while swiping; it is null when the callback returns the
     * content view itself.
     */
    private View previousView;

    /**
     * Thresholds in pixels scaled by density: flings need 400dp/s and 25dp, and settling ends
     * within 2dp of the target. At density 2 these are 800px/s, 50px and 4px.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int minFlingDistance;
    private int settleTolerance;
    private int animDuration = 450;

    private float downX;
    private float downY;
    private float lastX;

    /**
     * Fraction of the width scrolled away, from abs(scrollX)/width, used to fade the shadow.
     */
    private float progress;
    private float indicatorOffset;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private int state = STATE_IDLE;
    /**
     * dragging means this helper owns the gesture. ignoringTouches means the gesture was rejected,
     * so later events go to children until the next down.
     */
    private boolean dragging = false;
    private boolean ignoringTouches = false;

    private VelocityTracker velocityTracker;

    /**
     * The deepest view reached by the last hit test; it is sent the synthetic cancel when a drag
     * starts.
     */
    private View touchTarget;
    private boolean childHasSwipeGate = false;
    private boolean childAllowsSwipe = false;
    /**
     * Reset on every isChildScrollable call and then given that view's scrollX; a positive value
     * blocks the swipe.
     */
    private int nestedScrollX;
    /**
     * Set by settle when it heads for a slide-out; finishSettle then posts the close.
     */
    private boolean pendingFinish = false;

    public SwipeHelper(View contentView, ViewItemHandler callback) {
        this.contentView = contentView;
        this.callback = callback;
        handler = new Handler(Looper.getMainLooper());

        ViewConfiguration configuration = ViewConfiguration.get(contentView.getContext());
        float density = contentView.getContext().getResources().getDisplayMetrics().density;
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = (int) (density * 400);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingDistance = (int) (density * 25);
        settleTolerance = (int) (density * 2);
        // drawShadowLayer sets this drawable's alpha each frame.
        shadowDrawable = new ColorDrawable(0x14000000);  // Simply set a translucent color here

        scroller = new Scroller(contentView.getContext(), scrollInterpolator);
        scrollMode = ScrollMode.SCROLL_WINDOW;
    }

    // Advances the settling scroll and finishes once the scroller is done
    public void computeScroll() {
        // Each call moves the content one Scroller step. Once the Scroller is done and the state
        // is still settling, finishSettle snaps to the end and may post the close.
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            if (scroller.computeScrollOffset()) {
                contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
                contentView.postInvalidate();

            } else if (state == STATE_SETTLING) {
                finishSettle();
            }
        }
    }

    public void updateProgress(int newL, int newT, int oldL, int oldT) {
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            // For example, a scrollX of -270 on a 1080-wide view gives a progress of 0.25.
            progress = (float) Math.abs(newL) / contentView.getMeasuredWidth();
        }
    }

    // When layout has changed, the target view has to be measured as same size with content view
    public void onLayoutChanged(int width, int height, int oldW, int oldH) {
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            measureTargetView(width, height);
        }
    }

    private void measureTargetView(int width, int height) {
        // A GONE view is not measured or laid out by its parent, so it is sized here to the
        // content's size so that draw() in drawShadowLayer renders it fully. This happens only
        // when its size differs.
        if (previousView != null && previousView.getVisibility() == View.GONE) {
            if (width != previousView.getMeasuredWidth() || height != previousView.getMeasuredHeight()) {
                previousView.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                previousView.layout(0, 0, width, height);
                previousView.invalidate();
            }
        }
    }

    /**
     * Intercept touch event, when dragging is started, return true, ViewGroup will dispatch
     * a touch cancel event to child views.
     */
    public boolean interceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        boolean handled = false;
        switch (action) {
            // The end of a gesture resets both flags and recycles the tracker, so the next gesture
            // starts fresh.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                ignoringTouches = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            default:
                // Once a decision is made, later events are answered from the flags without
                // re-testing.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (dragging) {
                        return true;
                    } else if (ignoringTouches) {
                        return false;
                    }
                }

                final float x = event.getX();
                final float y = event.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        lastX = x;

                        // A down during a settle that is within settleTolerance of its end (for
                        // example 3px left when the tolerance is 4px) completes the settle and
                        // lets the touch reach the children. Otherwise the Scroller is stopped and
                        // the content is caught mid-flight, with interception starting at once.
                        if (state == STATE_SETTLING) {
                            scroller.computeScrollOffset();
                            if (Math.abs(scroller.getFinalX() - scroller.getCurrX()) <= settleTolerance) {
                                finishSettle();
                                return false;
                            } else {
                                if (!scroller.isFinished()) {
                                    scroller.abortAnimation();
                                }
                                dragging = true;
                                state = STATE_DRAGGING;
                            }
                        } else {
                            dragging = false;
                        }

                        ignoringTouches = false;
                        break;

                    // Only a rightward move can start a drag. It must pass the slop and be mostly
                    // horizontal, with absDx*0.75 greater than absDy. For example, dx 40 and dy 25
                    // gives 30 > 25 and starts a drag, while dy 35 does not. A leftward move gives
                    // the gesture up.
                    case MotionEvent.ACTION_MOVE:
                        lastX = x;
                        float dx = x - downX;
                        final float absDx = Math.abs(dx);
                        final float absDy = Math.abs(y - downY);

                        if (dx > 0) {
                            // Also records touchTarget and the child swipe gate state for the
                            // views under the finger.
                            if (isChildScrollable(contentView, true, (int) x, (int) y)) {
                                if (absDx > touchSlop && absDx * 0.75f > absDy) {
                                    prepareTarget();
                                    dragging = true;
                                    state = STATE_DRAGGING;
                                } else if (absDy > touchSlop) {
                                    // A vertical move past the slop hands the rest of the gesture
                                    // to the children.
                                    ignoringTouches = true;
                                }
                            } else {
                                ignoringTouches = true;
                            }
                        } else if (dx < 0) {
                            ignoringTouches = true;
                        }

                        break;
                }

                if (dragging) {
                    // The child that had been receiving this gesture is told to cancel, because
                    // the helper takes the following events.
                    cancelChildTouch();
                }
                // The tracker is fed from the down onward, so the release velocity includes
                // movement made before the drag began.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);

                handled = dragging;
                break;
        }

        return handled;
    }

    /**
     * Hit-tests from v down through the children under the point, topmost first because the loop
     * counts down. It returns false when a ChildSwipeGate on the path refuses, or when a visited
     * view reports a positive scrollX. A gate view answers for itself without descending. A
     * ViewGroup that gets through its children returns true, and a leaf returns true when its own
     * scrollX is not positive. Coordinates move into each child's space by adding the parent's
     * scroll and subtracting the child's left and top. For example, a parent scrolled by 100 turns
     * x 50 into 150, and a child with left 120 receives 30.
     */
    private boolean isChildScrollable(View v, boolean findTarget, int parentX, int parentY) {
        boolean scrollable = false;
        if (nestedScrollX != 0) {
            nestedScrollX = 0;
        }

        if (findTarget) {
            touchTarget = v;

            if (v instanceof ChildSwipeGate) {
                childHasSwipeGate = true;
                childAllowsSwipe = ((ChildSwipeGate) v).canHandleSwipe();
                return childAllowsSwipe;
            } else {
                childHasSwipeGate = false;
            }

            nestedScrollX += v.getScrollX();
            if (nestedScrollX > 0) {
                return false;
            }
        }

        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            int sx = v.getScrollX();
            int sy = v.getScrollY();
            int localX = parentX + sx;
            int localY = parentY + sy;

            int childCount = parent.getChildCount();
            Rect rectView = new Rect();

            for (int i = childCount - 1; i >= 0; i--) {
                View child = parent.getChildAt(i);
                child.getHitRect(rectView);

                if (rectView.contains(localX, localY)) {
                    // The recursive result itself is not used; the checks below read the flags and
                    // nestedScrollX that the call left behind.
                    isChildScrollable(child, true, localX - child.getLeft(), localY - child.getTop());
                    if (childHasSwipeGate) {
                        if (!childAllowsSwipe)
                            return false;
                    }

                    if (nestedScrollX > 0) {
                        return false;
                    }
                }
            }

            scrollable = true;
        } else {
            scrollable = findTarget && nestedScrollX <= 0;
        }

        return scrollable;
    }

    private void cancelChildTouch() {
        if (touchTarget != null) {
            // A synthetic cancel with time and position 0 is enough to end the target's own
            // gesture handling.
            MotionEvent cancelEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            touchTarget.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
        }
    }

    public boolean handleTouchEvent(MotionEvent event) {
        // A down on a screen edge, with nonzero edge flags, is not handled. Every other event
        // returns true so later events keep arriving.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        float dx = 0;
        float absDx = 0;
        float absDy = 0;
        float offset = 0;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any running settle, leaving the content where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                downY = y;
                lastX = x;
                break;

            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dx = x - downX;
                    // The velocity is in pixels per second and capped at the platform's maximum
                    // fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    endDrag(dx, velocity, false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dx = x - downX;
                    absDx = Math.abs(dx);
                    absDy = Math.abs(y - downY);

                    // Uses the same start rule as interception, for gestures that reach here
                    // without being intercepted.
                    if (dx > 0) {
                        if (absDx > touchSlop && absDx * 0.75f > absDy) {
                            lastX = x;
                            dragging = true;
                            state = STATE_DRAGGING;

                            prepareTarget();
                        }
                    }
                }

                // Scroll the content by the move, kept between 0 and minus its width
                if (dragging) {
                    // dx = lastX - x, so a move 10px right gives scrollBy(-10), which shifts the
                    // content right. absDx and absDy are reused as the current scrollX and the
                    // lower bound. With a width of 1080 and scrollX -1075, a move of -10 would
                    // reach -1085 and is cut to -5.
                    dx = lastX - x;
                    lastX = x;

                    absDx = contentView.getScrollX();
                    offset = absDx + dx;
                    absDy = -contentView.getMeasuredWidth();
                    if (offset > 0) {
                        dx = 0f - absDx;
                    } else if (offset < absDy) {
                        dx = absDy - absDx;
                    }

                    scrollContent((int) dx);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag always settles back to 0.
                if (dragging) {
                    dx = x - downX;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getXVelocity();
                    endDrag(dx, velocity, true);
                }
                break;

            default:
                break;
        }

        return true;
    }

    private void scrollContent(int offset) {
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            if (offset != 0) {
                contentView.scrollBy(offset, 0);
            }
        } else {
            // For example, a drag of 270px on a 1080 width gives 0.25.
            indicatorOffset = Math.abs(lastX - downX) / contentView.getMeasuredWidth();
        }

        contentView.invalidate();
    }

    /**
     * Clears the touch target and both flags; only SCROLL_WINDOW mode animates a settle.
     */
    private void endDrag(float finishedDx, int velocity, boolean cancelled) {
        touchTarget = null;
        dragging = false;
        ignoringTouches = false;

        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            settle(finishedDx, velocity, cancelled);
        }
    }

    /**
     * Called when a drag starts. It clears any earlier close request and fetches the view to draw
     * behind, sized to the content.
     */
    private void prepareTarget() {
        pendingFinish = false;
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            // getViewBelow returns the view to draw behind; returning contentView itself means
            // there is none.
            previousView = callback.getViewBelow(contentView);
            if (previousView == contentView)
                previousView = null;
            else {
                measureTargetView(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
            }
        } else {
            indicatorOffset = 0;
        }
    }

    /**
     * Ends a settle at the Scroller's final position. Posting the close through the main-looper
     * handler runs it in a later message, after the current computeScroll or touch dispatch
     * returns.
     */
    private void finishSettle() {
        state = STATE_IDLE;

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // The content ends where the settle was heading, also when a touch cut the settle short.
        contentView.scrollTo(scroller.getFinalX(), scroller.getFinalY());

        if (pendingFinish) {
            handler.post(new ScrollFinishRunnable(this));
        }
    }

    /**
     * A cancelled drag always moves back. A fling past both thresholds follows the sign of the
     * velocity: leftward (negative) returns, rightward slides out. Otherwise the position decides.
     * On a 1080 width, scrollX -500 returns and -600 slides out.
     */
    private void settle(float finishedDx, int velocity, boolean cancelled) {
        boolean move = true;

        if (!cancelled) {
            // Determine direction by velocity and distance
            if (Math.abs(finishedDx) > minFlingDistance && Math.abs(velocity) > minFlingVelocity) {
                move = velocity < 0;
            } else {
                final int width = contentView.getMeasuredWidth();
                final int halfWidth = width / 2;

                final int scrollX = contentView.getScrollX();
                move = Math.abs(scrollX) <= halfWidth;
            }
        }

        pendingFinish = !move;  // the callback is notified after sliding out

        int startX = contentView.getScrollX();
        int finalX;
        if (move) {
            finalX = 0;
        } else {
            finalX = -contentView.getMeasuredWidth();
        }

        // A new settle is started only when the Scroller is idle.
        if (scroller.isFinished()) {
            int dx = finalX - startX;
            int duration = computeDuration(dx);
            state = STATE_SETTLING;

            scroller.startScroll(startX, 0, dx, 0, duration);
            contentView.invalidate();
        }
    }

    /**
     * duration = 450*(1 + |dx|/width)/2, capped at 600. A full-width slide takes 450ms, half the
     * width 337ms, and no distance 225ms. A zero width keeps 450ms.
     */
    private int computeDuration(int dx) {
        int duration = animDuration;

        float width = contentView.getMeasuredWidth();
        if (width > 0) {
            float distanceRatio = 1.f * Math.abs(dx) / width;
            float distance = 1 + distanceRatio;
            duration = (int) (animDuration * distance / 2);
        }

        return Math.min(duration, 600);
    }

    /**
     * Draws the view behind and its shadow while swiping
     */
    public void drawShadow(Canvas canvas, Rect translate) {
        if (scrollMode == ScrollMode.SCROLL_WINDOW) {
            drawShadowLayer(canvas, translate);
        }
    }

    /**
     * Runs only while the content is shifted right (scrollX < 0). After translating by the offset,
     * previousView lines up with the screen's left edge and is clipped to the uncovered strip, and
     * the shadow covers that same strip. A progress of 0.25 gives an alpha of 191.
     */
    private void drawShadowLayer(Canvas canvas, Rect translate) {
        int offset = contentView.getScrollX();

        if (offset < 0) {
            int alpha = 255;
            alpha *= (1f - progress);
            int height = contentView.getMeasuredHeight();

            if (previousView != null) {
                canvas.save();
                canvas.translate(offset, 0);
                canvas.clipRect(0, 0, -offset, height);

                previousView.draw(canvas);

                shadowDrawable.setAlpha(alpha);
                shadowDrawable.setBounds(0, 0, -offset, height);
                shadowDrawable.draw(canvas);

                canvas.restore();
            }
        }

    }

}
