/*
 * Builds a popup list anchored to a view: it inflates gd_quick_action_list, fills its ListView
 * from FriendTalkingActivity's shared contact adapter and hands container and item taps to
 * listener objects that receive this popup. onMeasureAndLayout sizes the content to the screen
 * width and picks the side of the anchor with more room, and show plays the slide-in animation on
 * the container after the base class shows the popup.
 */
package com.taobao.wwseller.common.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.util.List;

/**
 * 快速访问操作列表
 */
public class QuickActionList
  extends QuickActionWidget
{
    private Animation showAnimation;
    private Animation hideAnimation;
    private RelativeLayout container;
    /**
     * Static, so each new QuickActionList replaces it and code reading it sees the list of the
     * most recent instance.
     */
    public static ListView listView;
	final Context context;

  public QuickActionList(Context context)
  {
    super(context);
    this.context = context;
    setContentView(R.layout.gd_quick_action_list);
    View contentView =  getContentView();
    showAnimation =  AnimationUtils.loadAnimation(context, R.anim.list_rack);
    hideAnimation=  AnimationUtils.loadAnimation(this.context, R.anim.list_rack_back);
	container = (RelativeLayout) contentView.findViewById(R.id.li);
     container.setOnClickListener(new QuickActionListOnClickListener(this));
    listView = (ListView)contentView.findViewById(R.id.gdi_list);
    LogUtlis.e("FriendTalkingActivity.contactAdapter===>" ,"===>"+FriendTalkingActivity.contactAdapter);
    
    // The adapter is read once here, so a later reassignment of
    // FriendTalkingActivity.contactAdapter does not reach this list.
    listView.setAdapter(FriendTalkingActivity.contactAdapter);
    
    listView.setOnItemClickListener(new QuickActionListItemClickListener(this));
  }

  

  /**
   * Measures the content at an exact width from getScreenWidth(), then places it above or below
   * the anchor, whichever side has more space.
   */
  protected final void onMeasureAndLayout(Rect rect, View paramView)
  {
    paramView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    paramView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY), -2);
    int i = paramView.getMeasuredHeight();
    int j = getArrowOffsetY();
    // Example: rect.top 300, rect.bottom 340, getScreenHeight() 800 gives k = 460, so the list opens below the
    // anchor.
    int k = getScreenHeight() - rect.bottom;
    boolean bool= false;
    // Show above the anchor when there is more room above than below
    if (rect.top > k){
    	bool = true;
    }
    // Above the anchor, y is rect.top minus the list height plus the arrow offset, e.g. top 500,
    // height 300, offset 20 gives 220; below, it is rect.bottom minus the offset.
    setWidgetSpecs(bool ? (rect.top - i + j) : (rect.bottom - j), bool);
  }

  protected final void populateQuickActions(List arg1)
  {
  }
  
 
  
  public final void show(View anchor){
    super.show(anchor);
  	this.container.startAnimation(showAnimation);
  }
  
  private AdapterView.OnItemClickListener onItemClickListener = new QuickActionListDefaultItemListener(this);
 
}
