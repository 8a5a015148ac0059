/*
 * Shows one of eight fixed help pages, chosen by the "currentPage" intent extra, with four buttons
 * for moving between pages. onCreate binds the views and writes the page header once. It then
 * calls updateContent to fill the title and body texts and updateIcons to pick the four navigation
 * icons. Both update methods read only the package-visible currentPage field, so code that changes
 * that field must call them again to redraw. Neither of them touches the page header.
 */
package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.utils.StatisticsUtils;

public class HelpDetailActivity extends ALiCommonActivityEx {
	/**
	 * Four clickable button areas; onCreate gives each its own listener, built with this activity.
	 */
	private LinearLayout headButtonLayout;
	private LinearLayout footButtonLayout;
	private LinearLayout nextButtonLayout;
	private LinearLayout preButtonLayout;

	private TextView content1Text;
	private TextView content2Text;
	private TextView content3Text;
	private TextView titleText;

	/**
	 * Icons inside those button areas; updateIcons swaps their backgrounds.
	 */
	private ImageView headIcon;
	private ImageView footIcon;
	private ImageView nextIcon;
	private ImageView preIcon;
	
	TextView pageHeadText;
	/**
	 * Page number from 1 to 8. A value outside that range leaves the texts as they were and gives
	 * all four icons the _ok drawables.
	 */
	int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taohelpdetail);
		// The extra is read as a string, not an int. Integer.parseInt throws NumberFormatException
		// if it is missing or not a number, which stops onCreate before the views are bound. For
		// example, "3" gives page 3.
		currentPage=Integer.parseInt(getIntent().getStringExtra("currentPage"));
		headButtonLayout = (LinearLayout) findViewById(R.id.button_head);
		preButtonLayout = (LinearLayout) findViewById(R.id.button_pre);
		nextButtonLayout = (LinearLayout) findViewById(R.id.button_next);
		footButtonLayout = (LinearLayout) findViewById(R.id.button_foot);
		
		headIcon = (ImageView) findViewById(R.id.button_head_icon);
		preIcon = (ImageView) findViewById(R.id.button_pre_icon);
		nextIcon = (ImageView) findViewById(R.id.button_next_icon);
		footIcon = (ImageView) findViewById(R.id.button_foot_icon);
		
		content1Text=(TextView) findViewById(R.id.content1);
		content2Text=(TextView) findViewById(R.id.content2);
		content3Text=(TextView) findViewById(R.id.content3);
		titleText = (TextView) findViewById(R.id.title);
		pageHeadText=(TextView) findViewById(R.id.pagehead);
		// Written only here, so it always shows the starting page. For "3" it reads 共8页（第3页）, with
		// the total of 8 hard-coded.
		pageHeadText.setText("共8页（第"+currentPage+"页）");
		updateContent();
		updateIcons();
		headButtonLayout.setOnClickListener(new HelpDetailFirstPageListener(this));
		footButtonLayout.setOnClickListener(new HelpDetailLastPageListener(this));
		preButtonLayout.setOnClickListener(new HelpDetailPrevPageListener(this));
		nextButtonLayout.setOnClickListener(new HelpDetailNextPageListener(this));
		
		findViewById(R.id.returnButton).setOnClickListener(new HelpDetailFinishListener(this));
	}
	
	/**
	 * Each page records the same statistics count, 33, and sets the title from its help string.
	 * Page 1 fills and shows all three body views, page 8 fills the first two and hides the third,
	 * and pages 2 to 7 fill only the first and hide the others. Hidden views keep their old text.
	 * Visibility is set in every case because a view hidden on one page must be shown again on
	 * page 1 or 8.
	 */
	public final void updateContent(){
		switch(currentPage){
		case 1:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help1));
			content1Text.setText(getString(R.string.help11));
			content2Text.setText(getString(R.string.help12));
			content3Text.setText(getString(R.string.help13));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.VISIBLE);
			content3Text.setVisibility(View.VISIBLE);
			break;
		case 2:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help2));
			content1Text.setText(getString(R.string.help21));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 3:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help3));
			content1Text.setText(getString(R.string.help31));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 4:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help4));
			content1Text.setText(getString(R.string.help41));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 5:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help5));
			content1Text.setText(getString(R.string.help51));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 6:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help6));
			content1Text.setText(getString(R.string.help61));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 7:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help7));
			content1Text.setText(getString(R.string.help71));
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.GONE);
			content3Text.setVisibility(View.GONE);
			break;
		case 8:
			StatisticsUtils.recordModelCount(33);
			titleText.setText(getString(R.string.help8));
			content1Text.setText(getString(R.string.help81));
			content2Text.setText(getString(R.string.help82));
			content3Text.setVisibility(View.GONE);
			content1Text.setVisibility(View.VISIBLE);
			content2Text.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Gives the head, previous, next and foot icons an _ok or _ng background. Page 1 gives head
	 * and previous _ok and next and foot _ng, and page 8 is the reverse. Pages 2 to 7 give all
	 * four _ng, and any other number gives all four _ok. For example, currentPage 5 reaches the
	 * third branch, so every icon gets its _ng drawable.
	 */
	public final void updateIcons(){
		if(currentPage==1){
			headIcon.setBackgroundResource(R.drawable.message_head_ok);
			preIcon.setBackgroundResource(R.drawable.message_pre_ok);
			
			nextIcon.setBackgroundResource(R.drawable.message_next_ng);
			footIcon.setBackgroundResource(R.drawable.message_foot_ng);

		}else if(currentPage==8){
			headIcon.setBackgroundResource(R.drawable.message_head_ng);
			preIcon.setBackgroundResource(R.drawable.message_pre_ng);
			
			nextIcon.setBackgroundResource(R.drawable.message_next_ok);
			footIcon.setBackgroundResource(R.drawable.message_foot_ok);
		}else if(currentPage<8&&currentPage>1){
			headIcon.setBackgroundResource(R.drawable.message_head_ng);
			preIcon.setBackgroundResource(R.drawable.message_pre_ng);
			
			nextIcon.setBackgroundResource(R.drawable.message_next_ng);
			footIcon.setBackgroundResource(R.drawable.message_foot_ng);
		}else{
			headIcon.setBackgroundResource(R.drawable.message_head_ok);
			preIcon.setBackgroundResource(R.drawable.message_pre_ok);
			
			nextIcon.setBackgroundResource(R.drawable.message_next_ok);
			footIcon.setBackgroundResource(R.drawable.message_foot_ok);
		}
	}
}
