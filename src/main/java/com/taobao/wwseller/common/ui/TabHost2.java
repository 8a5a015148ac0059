/*
 * Hosts tabs, each an indicator view in a TabWidget2 strip plus a content view in a FrameLayout.
 * setup must run after the layout children exist, because it looks up R.id.tabs and
 * R.id.tabcontent, and before addTab, which uses the strip and the key listener it creates. Each
 * TabSpec pairs a tag with an indicator factory and a content factory. Selecting a tab hides the
 * old content, attaches the new content on first use, syncs the strip and reports the tag to the
 * change listener. Key and touch-mode handlers move focus between the content and the current
 * indicator.
 */
package com.taobao.wwseller.common.ui;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")

public class TabHost2 extends FrameLayout implements ViewTreeObserver.OnTouchModeChangeListener{
    TabWidget2 tabWidget;
    FrameLayout tabContent;
    /**
     * Position in this list is the tab index, matching the indicator's position in the strip.
     */
    private List tabSpecs = new ArrayList(2);
    /**
     * -1 means no tab is selected yet; addTab uses it to auto-select the first tab.
     */
    protected int currentTab = -1;
    private View currentView = null;
    protected LocalActivityManager localActivityManager = null;
    private OnTabChangeListener tabChangeListener;
    private OnKeyListener keyListener;
    public TabHost2(Context context) {
    	super(context);
    	init();
    }

    public TabHost2(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	init();
    }
    
    private final void init() {
        this.setFocusableInTouchMode(true);
        this.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        currentTab = -1;
        currentView = null;
    }

    public final int getCurrentTab() {
        return currentTab;
    }

    public final TabSpec newTabSpec(String tag) {
        return new TabSpec(this, tag);
    }

    public final void setCurrentTab(int index) {
        // Out-of-range indexes and reselecting the current tab are ignored, so the listener fires
        // only on a real change.
        if(index < 0 || index >= tabSpecs.size() || index == currentTab){
            return;
        }
        if(currentTab != -1){
            TabSpec olfTabSpec = (TabSpec) tabSpecs.get(currentTab);
            olfTabSpec.contentFactory.hide();
        }
        // currentTab is set before tabWidget.setCurrentTab, whose focus request calls back through
        // the selection listener; a call back into this method with the same index then stops at
        // the guard above.
        currentTab = index;
        TabSpec currentTabSpec = (TabSpec) tabSpecs.get(index);
        tabWidget.setCurrentTab(currentTab);
        currentView = currentTabSpec.contentFactory.getContentView();
        // The content view is attached only while it has no parent, so returning to a tab does not
        // add it to tabContent a second time.
        if (currentView.getParent() == null) {
        	tabContent.addView(currentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }           
        // Focus goes to the content only when the strip does not hold it, so moving between
        // indicators is not interrupted.
        if (!tabWidget.hasFocus()) {
        	currentView.requestFocus();
        }

        if (tabChangeListener != null) {
        	tabChangeListener.onTabChanged(getCurrentTabTag());
        }
    }
    
    public final void setIndicatorVisibility(int index, String message) {
        // Out-of-range indexes are ignored, and only whether message is null matters: the text
        // itself is not shown.
        if (index >=0 && index < tabSpecs.size()) {
        	TabSpec currentTabSpec = (TabSpec) tabSpecs.get(index);
            if (currentTabSpec.indicatorView != null) {
                if (message == null) {
                    currentTabSpec.indicatorView.setVisibility(View.GONE);
                } else {
                    currentTabSpec.indicatorView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void setup(LocalActivityManager activityGroup) {
        tabWidget = (TabWidget2) findViewById(R.id.tabs);
        if (tabWidget == null) {
            throw new RuntimeException(
                    "Your TabHost must have a TabWidget whose id attribute is 'android.R.id.tabs'");
        }

        // The key listener is created here and attached to each indicator by addTab.
        keyListener = new TabHostKeyListener(this);
        tabWidget.setTabSelectionListener(new TabHostSelectionListener(this));
        
        tabContent = (FrameLayout) findViewById(R.id.tabcontent);
        if (tabContent == null) {
            throw new RuntimeException(
                    "Your TabHost must have a FrameLayout whose id attribute is "
                            + "'android.R.id.tabcontent'");
        }
        this.localActivityManager = activityGroup;
    }

    public final void setOnTabChangeListener(OnTabChangeListener l) {
        this.tabChangeListener = l;
    }

    /**
     * A spec needs both an indicator and content. One ViewTabIndicator turns off
     * selection drawing for the whole strip. indicatorView may be null when the indicator has no
     * R.id.info view.
     */
    public final void addTab(TabSpec tabSpec) {
        if (tabSpec.indicatorFactory == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab indicator.");
        }
        if (tabSpec.contentFactory == null) {
            throw new IllegalArgumentException("you must specify a way to create the tab content");
        }
        
        View tabIndicator = tabSpec.indicatorFactory.getIndicatorView();
        tabIndicator.setOnKeyListener(keyListener);
        if (tabSpec.indicatorFactory instanceof ViewTabIndicator) {
            tabWidget.disableDrawSelection();
        }
        tabWidget.addView(tabIndicator);    
        tabSpec.indicatorView = (TextView) tabIndicator.findViewById(R.id.info);	     
        tabSpecs.add(tabSpec);
        // The first tab added becomes current; later additions leave the selection alone.
        if (currentTab == -1) {
            setCurrentTab(0);
        }
    }

    public interface TabContentFactory {
    }

    public final String getCurrentTabTag() {
        if (currentTab >= 0 && currentTab < tabSpecs.size()) {
            return ((TabSpec) tabSpecs.get(currentTab)).getTag();
        }
        return null;
    }

    public final void setCurrentTabByTag(String tag) {
        // The first spec whose tag matches is selected; if none matches, the current tab stays.
        for (int i = 0; i < tabSpecs.size(); i++) {
            if (((TabSpec) tabSpecs.get(i)).getTag().equals(tag)) {
                setCurrentTab(i);
                break;
            }
        }
    }

    public final View getCurrentTabView() {
        if (currentTab >= 0 && currentTab < tabSpecs.size()) {
            // Returns the indicator view in the strip, not the content view.
            return tabWidget.getChildTabAt(currentTab);
        }
        return null;
    }

    public class TabSpec {
    	public TabIndicator indicatorFactory;
    	public TextView indicatorView;
        private String tag;
        public TabContent contentFactory;
        final TabHost2 tabHost;
        /**
         * Private, so specs are created through newTabSpec, which passes this host.
         */
        private TabSpec(TabHost2 tabHost, String tag) {
            this.tabHost = tabHost;
            this.tag = tag;
        }
        public final String getTag() {
            return tag;
        }
        
        public final TabSpec setContent(Intent intent) {
            this.contentFactory = new IntentTabContent(tabHost, tag, intent, (byte) 0);
            return this;
        }
        public final TabSpec setIndicator(CharSequence label, Drawable icon) {
            this.indicatorFactory = new DrawableTabIndicator(tabHost, label, icon, (byte) 0);
            return this;
        }
    }
    
    public final View getFourthTabView(){
    	// Index 3 is the fourth tab; fewer than four tabs gives null.
    	if(3<tabSpecs.size())
      return tabWidget.getChildTabAt(3);
    	return null;
    }

    public interface OnTabChangeListener {

    	void onTabChanged(String tabId);
    }

    
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = super.dispatchKeyEvent(event);
        
        // An unhandled DPAD up at the top of the content moves focus to the current tab indicator
        if (!handled) {
            try {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Focus must be inside the current content with nothing focusable above it;
                    // any exception, such as currentView still being null before a tab is chosen,
                    // is swallowed and the original result returned.
                    if (currentView.hasFocus() && currentView.findFocus().focusSearch(View.FOCUS_UP) == null) {
                        tabWidget.getChildTabAt(currentTab).requestFocus();
                        playSoundEffect(SoundEffectConstants.NAVIGATION_UP);
                        return true;
                    }                
                }
            } catch (Exception e) {
                
                // Do nothing
                
            }
        }
        
        return handled;
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
    }

    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// The touch-mode listener is registered only while attached and removed on detach, so
    	// onTouchModeChanged runs only for an attached host.
    	ViewTreeObserver viewTreeObserver = getViewTreeObserver();
    	if (viewTreeObserver != null) {
    		viewTreeObserver.addOnTouchModeChangeListener(this);
    	}
    }
    
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	ViewTreeObserver viewTreeObserver = getViewTreeObserver();
    	if (viewTreeObserver != null) {
    		viewTreeObserver.removeOnTouchModeChangeListener(this);
    	}
    }

    public void onTouchModeChanged(boolean isInTouchMode) {
		// When leaving touch mode, give focus back to the current tab indicator.
    	if (!isInTouchMode && currentView != null && (!currentView.hasFocus() || currentView.isFocused())) {
    		tabWidget.getChildTabAt(currentTab).requestFocus(); 		
    	}
    }
}
