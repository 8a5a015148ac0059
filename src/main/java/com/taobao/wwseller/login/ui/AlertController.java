/*
 * Builds the body of a dialog inside a given Window. Callers first record the title, message,
 * icon, buttons and custom views through the setters, then call installContent once. That call
 * inflates alert_dialog, fills or hides each panel, wires the buttons to one shared listener and
 * gives the visible panels their backgrounds. Button listeners travel as Messages to
 * ButtonHandler, so they run on the main looper. Title, message and icon setters also update views
 * already installed.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.WindowManager;

import com.taobao.wwseller.R;

public final class AlertController {

	private final Context context;

	/**
	 * Passed to ButtonHandler, which hands it back to each button listener as the dialog argument.
	 */
	final DialogInterface dialogInterface;

	private final Window window;

	private CharSequence title;

	private CharSequence message;

	private View customTitleView;

	private View customView;

	private boolean forceRecycle;

	Button positiveButton;

	private CharSequence positiveButtonText;

	Message positiveButtonMessage;

	Button negativeButton;

	private CharSequence negativeButtonText;

	Message negativeButtonMessage;

	Button neutralButton;

	private CharSequence neutralButtonText;

	Message neutralButtonMessage;

	private ScrollView scrollView;

	/**
	 * A value of -1 means never set, 0 hides the icon, and a positive value is a drawable resource
	 * id.
	 */
	private int iconId;

	private Drawable icon;

	private ImageView iconView;

	private TextView titleView;

	private TextView messageView;

	Handler handler;

	/**
	 * True after setView and false after setViewWithoutPadding; it decides whether the four
	 * padding values are applied to the custom frame.
	 */
	private boolean hasViewPadding;

	private int viewPaddingLeft;

	private int viewPaddingTop;

	private int viewPaddingRight;

	private int viewPaddingBottom;

	public AlertController(Context context, DialogInterface dialogInterface, Window window) {
		// A value of -1 for iconId and checkedItem marks no icon resource and no checked row, and
		// both differ from 0 in the checks below.
		hasViewPadding = false;
		iconId = -1;
		checkedItem = -1;
		buttonClickListener = new AlertButtonListener(this);
		this.context = context;
		this.dialogInterface = dialogInterface;
		this.window = window;
		handler = new ButtonHandler(dialogInterface);
	}

	/**
	 * Called only when exactly one button is visible. Gravity 1 is horizontal centering, and the
	 * spacers on each side are shown.
	 */
	private void centerButton(Button button) {
		android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) button.getLayoutParams();
		params.gravity = 1;
		params.weight = 0.5F;
		button.setLayoutParams(params);
		window.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
		window.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
	}

	// 按可见面板的先后顺序依次设置顶部、中间、底部背景
	private void setBackgroundForViews(LinearLayout topPanel, LinearLayout contentPanel, View customPanel, boolean hasButtons, boolean hasTitle, View buttonPanel) {
		int i = 0;
		View views[] = new View[4];
		boolean recycle[] = new boolean[4];
		boolean backgroundSet = false;
		if (hasTitle) {
			views[0] = topPanel;
			recycle[0] = false;
			i = 1;
		}
		// A gone content panel leaves a null slot that the walk below skips, but it still uses up
		// one index.
		if (contentPanel.getVisibility() == View.GONE) {
			views[i] = null;
		}
		else {
			views[i] = contentPanel;
		}
		recycle[i] = listView != null;
		i++;
		if (customPanel != null) {
			views[i] = customPanel;
			recycle[i] = forceRecycle;
			i++;
		}
		if (hasButtons) {
			views[i] = buttonPanel;
			recycle[i] = true;
		}
		// Each non-null view is held until the next one is found, then given popup_top if it came
		// first or popup_center otherwise. The last one gets popup_bottom, or bg_popupwindows when
		// it is the only panel. Example: title, message and buttons fill the slots as top,
		// content, buttons, null, and get top, center and bottom.
		int j = 0;
		View lastView = null;
		do {
			if (j >= views.length) {
				if (lastView != null) {
					if (backgroundSet) {
						lastView.setBackgroundResource(R.drawable.popup_bottom);
					}
					else {
						lastView.setBackgroundResource(R.drawable.bg_popupwindows);
					}
				}
				// The adapter is attached only here, after the panels are settled. A checked row
				// of 0 or more is both checked and scrolled to.
				if (listView != null && listAdapter != null) {
					listView.setAdapter(listAdapter);
					if (checkedItem >= 0) {
						listView.setItemChecked(checkedItem, true);
						listView.setSelection(checkedItem);
					}
				}
				return;
			}
			View current = views[j];
			if (current != null) {
				if (lastView != null) {
					if (!backgroundSet) {
						lastView.setBackgroundResource(R.drawable.popup_top);
					}
					else {
						lastView.setBackgroundResource(R.drawable.popup_center);
					}
					backgroundSet = true;
				}
				lastView = current;
			}
			j++;
		} while (true);
	}

	/**
	 * Searches depth first. It returns true if the view itself accepts text input, or else if any
	 * descendant does, checking children from last to first and stopping at the first match.
	 */
	private static boolean containsTextEditor(View view) {
		if (!view.onCheckIsTextEditor()) {
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = -1 + group.getChildCount(); i >= 0; i--)
					if (containsTextEditor(group.getChildAt(i)))
						return true;

			}
			return false;
		}
		else {
			return true;
		}
	}

	public final void installContent() {
		boolean hasButtons = false;
		boolean hasTitle = true;
		// Requested before setContentView, as it must be.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// Set only when the custom view holds no text editor, so the window stays apart from the
		// input method.
		if (customView == null || !containsTextEditor(customView))
			window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setContentView(R.layout.alert_dialog);
		LinearLayout contentPanel = (LinearLayout) window.findViewById(R.id.contentPanel);
		scrollView = (ScrollView) window.findViewById(R.id.scrollView);
		scrollView.setFocusable(false);
		messageView = (TextView) window.findViewById(R.id.message);
		if (messageView != null) {
			if (message != null) {
				// Mask 3 combines Linkify web URLs (1) and email addresses (2), so both become
				// clickable links.
				messageView.setAutoLinkMask(3);
				messageView.setText(message);
			}
			else {
				// With no message, the message view is dropped. A list view then takes the scroll
				// view's place and fills the content panel with weight 1; without a list, the
				// whole content panel is hidden.
				messageView.setVisibility(View.GONE);
				scrollView.removeView(messageView);
				if (listView != null) {
					contentPanel.removeView(window.findViewById(R.id.scrollView));
					contentPanel.addView(listView, new android.widget.LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					contentPanel.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
				}
				else {
					contentPanel.setVisibility(View.GONE);
				}
			}
		}
		// The variable i is a bit set of visible buttons: 1 for positive, 2 for negative, 4 for
		// neutral. Only negative gives 2, so that button is centered; positive plus neutral gives
		// 5, so nothing is centered.
		int i = 0;
		Button button = null;
		positiveButton = (Button) window.findViewById(R.id.button1);
		positiveButton.setOnClickListener(buttonClickListener);
		// TextUtils.isEmpty treats null and an empty string alike, so a button with no text is
		// hidden.
		if (TextUtils.isEmpty(positiveButtonText)) {
			positiveButton.setVisibility(View.GONE);
		}
		else {
			positiveButton.setText(positiveButtonText);
			positiveButton.setVisibility(View.VISIBLE);
			button = positiveButton;
			i = 1;
		}
		negativeButton = (Button) window.findViewById(R.id.button2);
		negativeButton.setOnClickListener(buttonClickListener);
		if (TextUtils.isEmpty(negativeButtonText)) {
			negativeButton.setVisibility(View.GONE);
		}
		else {
			negativeButton.setText(negativeButtonText);
			negativeButton.setVisibility(View.VISIBLE);
			if (button == null)
				button = negativeButton;
			i |= 2;
		}
		neutralButton = (Button) window.findViewById(R.id.button3);
		neutralButton.setOnClickListener(buttonClickListener);
		if (TextUtils.isEmpty(neutralButtonText)) {
			neutralButton.setVisibility(View.GONE);
		}
		else {
			neutralButton.setText(neutralButtonText);
			neutralButton.setVisibility(View.VISIBLE);
			if (button == null)
				button = neutralButton;
			i |= 4;
		}
		if (i == 1)
			centerButton(positiveButton);
		else if (i == 2)
			centerButton(negativeButton);
		else if (i == 4)
			centerButton(neutralButton);
		if (i != 0)
			hasButtons = true;
		LinearLayout topPanel = (LinearLayout) window.findViewById(R.id.topPanel);
		// A custom title view replaces the whole title template, and hasTitle stays true.
		if (customTitleView != null) {
			LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			topPanel.addView(customTitleView, layoutparams);
			window.findViewById(R.id.title_template).setVisibility(View.GONE);
		}
		else {
			hasTitle = !TextUtils.isEmpty(title);
			iconView = (ImageView) window.findViewById(R.id.icon);
			if (hasTitle) {
				titleView = (TextView) window.findViewById(R.id.alertTitle);
				titleView.setText(title);
				// The menu icon is the default. A positive iconId replaces it; otherwise a set
				// drawable does; otherwise iconId 0 hides the icon and gives its padding to the
				// title. With iconId still -1 and no drawable, the menu icon stays.
				iconView.setImageResource(R.drawable.ic_dialog_menu);
				if (iconId > 0) {
					iconView.setImageResource(iconId);
				}
				else if (icon != null) {
					iconView.setImageDrawable(icon);
				}
				else if (iconId == 0) {
					titleView.setPadding(iconView.getPaddingLeft(), iconView.getPaddingTop(), iconView.getPaddingRight(), iconView.getPaddingBottom());
					iconView.setVisibility(View.GONE);
				}
			}
			else {
				window.findViewById(R.id.title_template).setVisibility(View.GONE);
				iconView.setVisibility(View.GONE);
				hasTitle = false;
			}
		}
		View buttonPanel = window.findViewById(R.id.buttonPanel);
		if (!hasButtons)
			buttonPanel.setVisibility(View.GONE);
		FrameLayout customPanel = null;
		if (customView != null) {
			customPanel = (FrameLayout) window.findViewById(R.id.customPanel);
			FrameLayout custom = (FrameLayout) window.findViewById(R.id.custom);
			custom.addView(customView, new android.view.ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (hasViewPadding)
				custom.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
			if (listView != null) {
				// Weight 0 stops the custom panel from taking a share of spare height while a list
				// is present.
				android.widget.LinearLayout.LayoutParams customParams = (android.widget.LinearLayout.LayoutParams) customPanel.getLayoutParams();
				customParams.weight = 0.0F;
			}
		}
		else {
			window.findViewById(R.id.customPanel).setVisibility(View.GONE);
		}
		// The divider appears only under a title that has a message or a custom view below it.
		if (hasTitle && (message != null || customView != null)) {
			View divider = window.findViewById(R.id.titleDivider);
			divider.setVisibility(View.VISIBLE);
		}
		// Runs last because it reads the content panel's visibility and uses hasButtons and
		// hasTitle as settled above.
		setBackgroundForViews(topPanel, contentPanel, customPanel, hasButtons, hasTitle, buttonPanel);
	}

	/**
	 * Before installContent only the id is stored. Afterwards a positive id shows at once, 0 hides
	 * the icon, and a negative id changes nothing on screen.
	 */
	public final void setIconId(int resId) {
		iconId = resId;
		if (iconView != null)
			if (resId > 0)
				iconView.setImageResource(iconId);
			else if (resId == 0)
				iconView.setVisibility(View.GONE);
	}

	/**
	 * The values -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, NEGATIVE and NEUTRAL, and any
	 * other value throws. A non-null listener becomes a handler Message (what = whichButton, obj =
	 * listener) that replaces msg. Text is read only by installContent.
	 */
	public final void setButton(int whichButton, CharSequence text, android.content.DialogInterface.OnClickListener listener, Message msg) {
		Message buttonMessage = msg;
		if (listener != null)
			buttonMessage = handler.obtainMessage(whichButton, listener);
		switch (whichButton) {
		default:
			throw new IllegalArgumentException("Button does not exist");

		case -1:
			positiveButtonText = text;
			positiveButtonMessage = buttonMessage;
			break;

		case -2:
			negativeButtonText = text;
			negativeButtonMessage = buttonMessage;
			break;

		case -3:
			neutralButtonText = text;
			neutralButtonMessage = buttonMessage;
			break;
		}
	}

	/**
	 * Returns null until setButton stores a positive message or listener, and also before
	 * installContent looks up positiveButton.
	 */
	public final Button getPositiveButton() {
		return positiveButtonMessage != null ? positiveButton : null;
	}

	/**
	 * A null drawable is stored but leaves the current image unchanged.
	 */
	public final void setIcon(Drawable drawable) {
		icon = drawable;
		if (iconView != null && icon != null)
			iconView.setImageDrawable(drawable);
	}

	public final void setCustomTitleView(View view) {
		customTitleView = view;
	}

	public final void setView(View view, int left, int top, int right, int bottom) {
		customView = view;
		hasViewPadding = true;
		viewPaddingLeft = left;
		viewPaddingTop = top;
		viewPaddingRight = right;
		viewPaddingBottom = bottom;
	}

	public final void setTitle(CharSequence text) {
		title = text;
		if (titleView != null)
			titleView.setText(text);
	}

	public final void setMessage(CharSequence text) {
		message = text;
		if (messageView != null) {
			if (message != null)
				messageView.setAutoLinkMask(3);
			messageView.setText(text);
		}
	}

	/**
	 * Both key methods pass the event to the scroll view, and return false before installContent
	 * has found it.
	 */
	public final boolean dispatchKeyDown(KeyEvent event) {
		return scrollView != null && scrollView.executeKeyEvent(event);
	}

	public final boolean dispatchKeyUp(KeyEvent event) {
		return scrollView != null && scrollView.executeKeyEvent(event);
	}

	ListView listView;

	ListAdapter listAdapter;

	int checkedItem;

	View.OnClickListener buttonClickListener;

	public final void enableForceRecycle() {
		forceRecycle = true;
	}

	/**
	 * Clears any padding chosen by an earlier setView.
	 */
	public final void setViewWithoutPadding(View view) {
		customView = view;
		hasViewPadding = false;
	}

	/**
	 * Runs the button messages on the main thread: a button's listener (what = which button),
	 * then message 1, which dismisses the dialog (obj).
	 */
	static final class ButtonHandler extends Handler {
		private final DialogInterface dialog;

		ButtonHandler(DialogInterface dialog) {
			// The main looper makes listener and dismiss calls run on the UI thread, whatever
			// thread sends the message.
			super(Looper.getMainLooper());
			this.dialog = dialog;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DialogInterface.BUTTON_POSITIVE:
			case DialogInterface.BUTTON_NEGATIVE:
			case DialogInterface.BUTTON_NEUTRAL:
				((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
				break;
			// This case expects obj to be the dialog itself; any other what value is ignored.
			case 1:
				((DialogInterface) msg.obj).dismiss();
				break;
			}
		}
	}

	/**
	 * ListView that carries a recycleOnMeasure flag, set to true by both constructors.
	 */
	public static class RecycleListView extends ListView {

		boolean recycleOnMeasure;

		public RecycleListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			recycleOnMeasure = true;
		}

		public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			recycleOnMeasure = true;
		}
	}
}
