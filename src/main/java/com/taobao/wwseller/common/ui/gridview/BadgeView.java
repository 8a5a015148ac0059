package com.taobao.wwseller.common.ui.gridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Rounded badge TextView with bold white text on a red round rectangle, placed by gravity in a
 * FrameLayout corner.
 */
public class BadgeView extends TextView {

	private static final int POSITION_TOP_LEFT = 1;
	private static final int POSITION_TOP_RIGHT = 2;
	private static final int POSITION_BOTTOM_LEFT = 3;
	private static final int POSITION_BOTTOM_RIGHT = 4;

	private Context context;
	private int position;
	private View anchor; // The view the badge will be positioned
	// relative to.
	private boolean shown; // A boolean recording whether the badge
	// should be/is visible
	private int badgeColor;
	private int margin;
	private int offset;

	private ShapeDrawable background;

	/**
	 * Every constructor recreates these static animations, so all badges share the objects built
	 * by the latest one.
	 */
	private static Animation fadeInAnimation;
	private static Animation fadeOutAnimation;

	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context; // Set the context.

		// Define defaults for position, margin, and color.
		this.anchor = null;
		this.offset = 0;
		this.position = POSITION_TOP_RIGHT;
		// Zero margin places the badge flush against its corner.
		this.margin = dpToPx(0);
		this.badgeColor = Color.RED;

		// Bold white text with horizontal padding.
		this.setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		this.setPadding(paddingPixels, 0, paddingPixels, 0);
		this.setTextColor(Color.WHITE);
		fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(200);

		fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setDuration(200);

		// Badge's initial visibility status is "not shown".
		this.shown = false;

		if (this.anchor != null) {
			// If this badge is being positioned relative to a view...
			View anchor = this.anchor;
			ViewGroup.LayoutParams anchorLayoutParams = anchor
					.getLayoutParams(); // Retrieve this view's layout
			// parameters.
			ViewParent anchorParentRaw = anchor.getParent();
			FrameLayout container = new FrameLayout(this.context); // Create the
			// container.
			ViewGroup anchorParent = (ViewGroup) anchorParentRaw;
			int anchorIndex = anchorParent.indexOfChild(anchor); // Retrieve
			// this view's index within its parent.

			anchorParent.removeView(anchor);
			// Remove this view from its parent.
			anchorParent.addView(container, anchorIndex, anchorLayoutParams);
			// Place the container in this view's position.
			container.addView(anchor);
			// Add this view to the container.
			this.setVisibility(GONE); // Set the visibility of the badge view
			// to GONE.
			container.addView(this); // Place the badge inside the container.
			anchorParent.invalidate(); // Tell the view's parent to redraw.
		} else {
			// No anchor view: the badge is positioned by its own layout parameters.
			if (this.getBackground() == null) {
				// Create a rounded rectangle background.
				if (this.background == null) {
					// Eight values, an x and a y radius for each of the four corners, give every
					// corner 8dp.
					int dpDimen = dpToPx(8);
					float[] radiusDimsInt = { dpDimen, dpDimen, dpDimen,
							dpDimen, dpDimen, dpDimen, dpDimen, dpDimen };

					RoundRectShape roundRect = new RoundRectShape(
							radiusDimsInt, null, null);
					ShapeDrawable bg = new ShapeDrawable(roundRect);
					bg.getPaint().setColor(badgeColor);
					this.background = bg;
				}
				// Applied only when attributes or style gave no background, so a background set in
				// XML is kept.
				this.setBackgroundDrawable(background);
			}

			// Set the layout parameters for positioning the badge.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// position is POSITION_TOP_RIGHT here, which gives top|right gravity and top and right
			// margins.
			switch (this.position) {
			case POSITION_TOP_LEFT:
				params.gravity = Gravity.TOP | Gravity.LEFT;
				params.setMargins(this.margin, this.margin, 0, 0);
				break;
			case POSITION_TOP_RIGHT:
				params.gravity = Gravity.TOP | Gravity.RIGHT;
				params.setMargins(0, this.margin, this.margin, 0);
				break;
			case POSITION_BOTTOM_LEFT:
				params.gravity = Gravity.BOTTOM | Gravity.LEFT;
				params.setMargins(this.margin, 0, 0, this.margin);
				break;
			case POSITION_BOTTOM_RIGHT:
				params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				params.setMargins(0, 0, this.margin, this.margin);
				break;
			}
			// These are FrameLayout params, so the badge has to sit inside a FrameLayout parent to
			// be positioned.
			this.setLayoutParams(params);
			this.setVisibility(VISIBLE);	
			this.shown = true;
		}
	}
	
	/**
	 * The result is truncated: at density 1.5, dpToPx(5) gives 7.
	 */
	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	/**
	 * Reports the shown flag, not whether the view is really on screen; the constructor sets the
	 * flag to true.
	 */
	@Override
	public boolean isShown() {
		return shown;
	}

}
