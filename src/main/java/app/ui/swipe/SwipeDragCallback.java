/*
 * Drives horizontal swipe-to-dismiss for a view of a SwipeDismissBehavior. Capture records the
 * pointer and the starting left edge. Horizontal moves are clamped to one width around that edge
 * according to behavior.c and the layout direction, and the top stays fixed. Alpha fades between
 * two fractions of the width. On release, the code chooses dismiss or return from the fling
 * velocity or the drag distance, then passes the target left to behavior.a.o.
 */
package app.ui.swipe;

import L1.M_2;

import O4.u_2;

import R8.f_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDragCallback extends u_2 {
    public final SwipeDismissBehavior behavior;

    public SwipeDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        // A value of -1 means no pointer holds the view, and o0 accepts any pointer while it is
        // -1.
        this.activePointer = -1;
    }

    @Override
    public int W(View child) {
        return child.getWidth();
    }

    @Override
    public void e0(View capturedChild, int activePointerId) {
        this.activePointer = activePointerId;
        this.initialLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // This keeps ancestor views from intercepting the touch stream during the drag.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void f0(int state) {
    }

    @Override
    public void g0(View child, int left, int top) {
        // Example with initialLeft 0, width 400, behavior.d 0.1 and behavior.e 0.6: the bounds are
        // 40 and 240, so left 140 gives alpha 1 - 100/200 = 0.5. At or below the start bound the
        // view stays fully opaque.
        float startAlphaSwipeDistance = this.initialLeft + (child.getWidth() * this.behavior.d);
        float endAlphaSwipeDistance = this.initialLeft + (child.getWidth() * this.behavior.e);

        float alpha;
        float f = left;
        if (f <= startAlphaSwipeDistance) {
            alpha = 1.0f;
        } else if (f >= endAlphaSwipeDistance) {
            alpha = 0.0f;
        } else {
            alpha = 1.0f - ((f - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance));
            alpha = Math.min(Math.max(0.0f, alpha), 1.0f);
        }
        child.setAlpha(alpha);
    }

    @Override
    public void h0(View child, float xvel, float yvel) {
        int targetLeft;
        boolean dismiss = true;
        this.activePointer = -1;
        int childWidth = child.getWidth();

        // A non-zero horizontal velocity decides on its own. behavior.c 2 always dismisses, 0
        // dismisses on a fling toward the end (right in LTR, left in RTL), 1 on a fling toward the
        // start, and any other value never dismisses.
        if (xvel != 0.0f) {
            WeakHashMap viewMap = M_2.a;
            boolean isRtl = child.getLayoutDirection() == 1;
            int swipeDir = this.behavior.c;

            if (swipeDir == 2) {
                dismiss = true;
            } else if (swipeDir == 0) {
                dismiss = isRtl ? (xvel < 0.0f) : (xvel > 0.0f);
            } else if (swipeDir == 1) {
                dismiss = isRtl ? (xvel > 0.0f) : (xvel < 0.0f);
            } else {
                dismiss = false;
            }
        } else {
            // Without velocity, dismissal needs a drag of at least half the width, rounded. For
            // width 300 the threshold is 150, so a drag of -160 dismisses and 140 does not.
            int left = child.getLeft() - this.initialLeft;
            int threshold = Math.round(child.getWidth() * 0.5f);
            dismiss = Math.abs(left) >= threshold;
        }

        if (dismiss) {
            // The exit side follows the current position. A view still exactly at initialLeft
            // leaves to the right; initialLeft 0 with width 300 gives a target of 300.
            targetLeft = child.getLeft() < this.initialLeft
                    ? this.initialLeft - childWidth
                    : this.initialLeft + childWidth;
        } else {
            targetLeft = this.initialLeft;
        }

        SwipeDismissBehavior swipeBehavior = this.behavior;
        // The f_2 runnable, given the behavior, the view and the dismiss flag, is posted for the
        // next animation frame only when behavior.a.o returns true.
        if (swipeBehavior.a.o(targetLeft, child.getTop())) {
            Runnable woChase = new f_2(this.behavior, child, dismiss);
            WeakHashMap viewMap = M_2.a;
            child.postOnAnimation(woChase);
        }
    }

    @Override
    public boolean o0(View child, int pointerId) {
        // A second pointer cannot take the view while another pointer holds it, and behavior.r
        // must also accept the view.
        return (this.activePointer == -1 || this.activePointer == pointerId)
                && this.behavior.r(child);
    }

    @Override
    public int y(View child, int left) {
        WeakHashMap viewMap = M_2.a;
        int startBound;
        int endBound;
        boolean isRtl = child.getLayoutDirection() == 1;
        int swipeDir = this.behavior.c;

        // With behavior.c 0 in LTR, initialLeft 0 and width 300, left may range from 0 to 300, so
        // -50 clamps to 0. Values of behavior.c other than 0 and 1 allow a full width either way.
        if (swipeDir == 0) {
            if (isRtl) {
                startBound = this.initialLeft - child.getWidth();
                endBound = this.initialLeft;
            } else {
                startBound = this.initialLeft;
                endBound = this.initialLeft + child.getWidth();
            }
        } else if (swipeDir == 1) {
            if (isRtl) {
                startBound = this.initialLeft;
                endBound = this.initialLeft + child.getWidth();
            } else {
                startBound = this.initialLeft - child.getWidth();
                endBound = this.initialLeft;
            }
        } else {
            startBound = this.initialLeft - child.getWidth();
            endBound = this.initialLeft + child.getWidth();
        }
        return Math.min(Math.max(startBound, left), endBound);
    }

    @Override
    public int z(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    public int initialLeft;
    public int activePointer;
}
