/*
 * Static helpers for three view animations: a decelerating translate slide, a linear alpha fade
 * that also toggles visibility, and a timed scroll of a ScrollView. Each one starts its animation
 * and returns at once without waiting for it to end.
 */
package com.zalmerel.mintcoins.d;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class AnimationUtils {

	/**
	 * TranslateAnimation deltas are pixel offsets from the view's laid-out position, and the
	 * layout position itself never changes. With fillAfter unset, the offset is dropped when the
	 * animation ends. For example, fromYDelta 300 to 0 first draws the view 300 px lower and then
	 * eases it up.
	 */
	public static void slideView(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta,
			int duration) {
		TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		translateAnim.setDuration(duration);
		translateAnim.setInterpolator(new DecelerateInterpolator());
		view.startAnimation(translateAnim);
	}

	public static void fadeView(final View view, final float from, final float to, int duration) {

		ValueAnimator anim = ValueAnimator.ofFloat(from, to);
		anim.setDuration(duration);
		anim.setInterpolator(new LinearInterpolator());
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float floatVal = (Float) animation.getAnimatedValue();
				view.setAlpha(floatVal);

			}
		});
		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// The view is made VISIBLE at the start so that a fade-in of a GONE view can be
				// seen.
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Only a fade to exactly 0 removes the view from layout at the end; a partial fade
				// leaves it visible.
				if (to == 0)
					view.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		anim.start();

	}

	public static void smoothScroll(final ScrollView scrollView, int desiredY, int duration) {
		// ValueAnimator needs API 11; older devices fall back to smoothScrollTo, which ignores the
		// duration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ValueAnimator animator = ValueAnimator.ofInt(scrollView.getScrollY(), desiredY);
			animator.setDuration(duration);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int val = (Integer) animation.getAnimatedValue();
					// Each frame sets the scroll position directly, so the interpolator sets the
					// pace.
					scrollView.scrollTo(0, val);
				}
			});
			animator.start();
		} else {
			scrollView.smoothScrollTo(0, desiredY);
		}
	}

}
