package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.taobao.wwseller.R;

/**
 * Collects settings in AlertParams; create() applies them to a new BaseAlertDialog. Every setter
 * returns this for chaining.
 */
public final class AlertDialogBuilder {

    private final AlertParams params;

    /**
     * Constructor using a context for this builder and the {@link BaseAlertDialog} it creates.
     */
    public AlertDialogBuilder(final Context context) {
        params = new AlertParams(context);
    }

    /**
     * Creates a {@link BaseAlertDialog} with the arguments supplied to this builder. It does not
     * show the dialog. This allows the user to do any extra processing
     * before displaying the dialog. Use {@link #show()} if you don't have any other processing
     * to do and want this to be created and displayed.
     */
    public final BaseAlertDialog create() {
        final BaseAlertDialog dialog = new BaseAlertDialog(params.context);
        final AlertController controller = dialog.controller;
        // A custom title view replaces the title and both icon forms. Otherwise iconId is applied
        // after the icon drawable.
        if (params.customTitleView != null) {
            controller.setCustomTitleView(params.customTitleView);
        } else {
            if (params.title != null) {
                controller.setTitle(params.title);
            }
            if (params.icon != null) {
                controller.setIcon(params.icon);
            }
            // Only non-negative ids are applied.
            if (params.iconId >= 0) {
                controller.setIconId(params.iconId);
            }
        }
        // The message is applied even when a list or custom view is also set.
        if (params.message != null) {
            controller.setMessage(params.message);
        }
        // A button is added only when its text is non-null; a null listener is still accepted.
        if (params.positiveButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText,
                    params.positiveButtonListener, null);
        }
        if (params.negativeButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText,
                    params.negativeButtonListener, null);
        }
        if (params.neutralButtonText != null) {
            controller.setButton(DialogInterface.BUTTON_NEUTRAL, params.neutralButtonText,
                    params.neutralButtonListener, null);
        }
        if (params.forceRecycle) {
            controller.enableForceRecycle();
        }
        // For a list, the client can either supply an array of items or an
        // adapter or a cursor
        if ((params.items != null) || (params.cursor != null) || (params.adapter != null)) {
            final AlertController.RecycleListView listView = (AlertController.RecycleListView) params.inflater.inflate(
                    R.layout.select_dialog, null);
            final ListAdapter adapter;
            // Multi-choice ignores params.adapter: it uses the cursor when set, else the items.
            // With a cursor, labelColumn and isCheckedColumn must name real columns.
            if (params.isMultiChoice) {
                if (params.cursor == null) {
                    adapter = new CheckedListAdapter(params, params.context, params.items, listView);
                } else {
                    adapter = new CheckedCursorAdapter(params, params.context, params.cursor, listView);
                }
            } else {
                final int layout = params.isSingleChoice ? R.layout.select_dialog_singlechoice
                        : R.layout.select_dialog_item;
                // A cursor takes precedence over both the adapter and items.
                if (params.cursor == null) {
                    adapter = (params.adapter != null) ? params.adapter : new ArrayAdapter(params.context, layout,
                            R.id.text1, params.items);
                } else {
                    // Maps labelColumn into the text1 view of each row.
                    adapter = new SimpleCursorAdapter(params.context, layout, params.cursor,
                            new String[] {
                                params.labelColumn,
                            }, new int[] {
                                R.id.text1,
                            });
                }
            }
            if (params.onPrepareListView != null) {
                final DialogCallback dcall = params.onPrepareListView;
            }
            controller.listAdapter = adapter;
            // The initially checked row is handed to the controller.
            controller.checkedItem = params.checkedItem;
            // onClickListener takes precedence; only one item click handler is installed.
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(params, controller));
            } else if (params.multiChoiceListener != null) {
                listView.setOnItemClickListener(new MultiChoiceItemClickListener(params, listView, controller));
            }
            if (params.itemSelectedListener != null) {
                listView.setOnItemSelectedListener(params.itemSelectedListener);
            }
            // Lists that are neither single nor multi choice keep the list view's default choice
            // mode.
            if (params.isSingleChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            } else if (params.isMultiChoice) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            }
            listView.recycleOnMeasure = params.recycleOnMeasure;
            controller.listView = listView;
            // Divider and selector always come from app drawables, overriding the layout's.
            listView.setDivider(listView.getContext().getResources().getDrawable(R.drawable.popup_divider));
            listView.setSelector(R.drawable.pop_list_selector_background);
        }
        if (params.view != null) {
            // viewSpecified true applies the explicit paddings; false adds the view with no
            // padding.
            if (params.viewSpecified) {
                controller.setView(params.view, params.viewPaddingLeft, params.viewPaddingTop,
                        params.viewPaddingRight, params.viewPaddingBottom);
            } else {
                controller.setViewWithoutPadding(params.view);
            }
        }
        // Applied on every create. The listener is set even when null, which leaves no cancel
        // listener.
        dialog.setCancelable(params.cancelable);
        dialog.setOnCancelListener(params.onCancelListener);
        if (params.onKeyListener != null) {
            dialog.setOnKeyListener(params.onKeyListener);
        }
        return dialog;
    }

    /**
     * Set the title using the given resource id.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setTitle(final int titleId) {
        // The resource is resolved at once; an unknown id throws Resources.NotFoundException.
        params.title = params.context.getText(titleId);
        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is
     * pressed.
     *
     * @param textId The resource id of the text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setPositiveButton(final int textId, final DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    /**
     * Sets the callback that will be called if the dialog is canceled.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setOnCancelListener(final DialogInterface.OnCancelListener onCancelListener) {
        params.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Set the icon using the given drawable.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setIcon(final Drawable icon) {
        params.icon = icon;
        return this;
    }

    /**
     * Set a custom view to be the contents of the Dialog, without padding.
     *
     * @param view The view to use as the contents of the Dialog.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setView(final View view) {
        params.view = view;
        // Padding values left by an earlier setPaddedView are ignored once this clears
        // viewSpecified.
        params.viewSpecified = false;
        return this;
    }

    /**
     * Set the title using the given String.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setTitle(final java.lang.CharSequence title) {
        params.title = title;
        return this;
    }

    /**
     * Set a listener to be invoked when the positive button of the dialog is
     * pressed.
     *
     * @param text The text to display in the positive button
     * @param listener The {@link DialogInterface.OnClickListener} to
     * use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setPositiveButton(final java.lang.CharSequence text, final DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    /**
     * Sets whether the dialog is cancelable or not.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setCancelable(final boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    /**
     * Set a list of items to be displayed in the dialog as the content, you
     * will be notified of the selected item via the supplied listener. The
     * list will have a check mark displayed to the right of the text for the
     * checked item.
     *
     * @param items the items to be displayed.
     * @param checkedItem specifies which item is checked. If -1 no items are
     * checked.
     * @param listener notified when an item on the list is clicked.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setSingleChoiceItems(final java.lang.CharSequence[] items, final int checkedItem,
            final DialogInterface.OnClickListener listener) {
        params.items = items;
        params.onClickListener = listener;
        params.checkedItem = checkedItem;
        // Marks the list single-choice, so clicks keep the dialog open and the list uses
        // CHOICE_MODE_SINGLE.
        params.isSingleChoice = true;
        return this;
    }

    /**
     * Creates a {@link BaseAlertDialog} with the arguments supplied to this
     * builder and immediately displays the dialog.
     *
     * @return The {@link BaseAlertDialog} that was created by the builder.
     */
    public final BaseAlertDialog show() {
        // Shows the dialog created from the current params; each call makes a new dialog.
        final BaseAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /**
     * Set the icon using the given resource id.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setIconId(final int iconId) {
        // Only a non-negative id is applied in create().
        params.iconId = iconId;
        return this;
    }

    /**
     * Set a message to be displayed in the dialog. A non-null message also
     * sets the default title and alert icon.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setMessage(final int messageId) {
        params.message = params.context.getText(messageId);
        if (params.message != null) {
            // Overwrites any title and icon set earlier, so call setTitle or setIconId after
            // setMessage to keep your own.
            setTitle(R.string.Tip).setIconId(android.R.drawable.ic_dialog_alert);
        }
        return this;
    }

    /**
     * Set a listener to be invoked when the negative button of the dialog is
     * pressed.
     *
     * @param textId The resource id of the text to display in the negative
     * button
     * @param listener The {@link DialogInterface.OnClickListener} to use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setNegativeButton(final int textId, final DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    /**
     * Set a custom view to be the contents of the Dialog, padded by 20 pixels
     * on the left and right.
     *
     * @param view The view to use as the contents of the Dialog.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setPaddedView(final View view) {
        params.view = view;
        // Makes create() call setView with these four paddings instead of setViewWithoutPadding.
        params.viewSpecified = true;
        params.viewPaddingLeft = 20;
        params.viewPaddingTop = 0;
        params.viewPaddingRight = 20;
        params.viewPaddingBottom = 0;
        return this;
    }

    /**
     * Set a message to be displayed in the dialog. A non-null message also
     * sets the default title and alert icon.
     *
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setMessage(final CharSequence message) {
        params.message = message;
        if (message != null) {
            // Same rule as the resource version: this resets the title and icon.
            setTitle(R.string.Tip).setIconId(android.R.drawable.ic_dialog_alert);
        }
        return this;
    }

    /**
     * Set a listener to be invoked when the negative button of the dialog is
     * pressed.
     *
     * @param text The text to display in the negative button
     * @param listener The {@link DialogInterface.OnClickListener} to
     * use.
     * @return This Builder object to allow for chaining of calls to set methods
     */
    public final AlertDialogBuilder setNegativeButton(final java.lang.CharSequence text, final DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }
}
