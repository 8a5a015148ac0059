package com.taobao.wwseller.setting.activity;

import android.os.Bundle;
import android.view.Window;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.WheelView;
import com.taobao.wwseller.common.wheel.ArrayWheelAdapter;

/**
 * Work time for replies: a wheel for the start hour and one for an end hour after it. Save
 * writes "H:00-H:00" to the account's messageworktime (WorkTimeSaveListener).
 */
public class TimeSetActivity extends ALiCommonActivityEx {
	/** Indexes into hours and into the timeTable row of the start hour. */
	static int startIndex = 0;
	static int endIndex = 0;
	final String[] hours = new String[24];
	boolean startScrolling = false;
	boolean endScrolling = false;

	/**
	 * Fills the end wheel with the hours after the start hour at index and selects the first.
	 */
	static void updateTimeLabel(TimeSetActivity activity, WheelView endWheel, String[][] timeTable, int index) {
		endWheel.setViewAdapter(new ArrayWheelAdapter(activity, timeTable[index]));
		endWheel.setCurrentItem(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taotimeset);
		// Row i holds the end hours i+1 to 24 for the start hour i.
		String[][] timeTable = new String[hours.length][];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
			timeTable[i] = new String[hours.length - i];
			for (int j = 0; j < timeTable[i].length; j++) {
				timeTable[i][j] = String.valueOf(i + 1 + j);
			}
		}
		startIndex = 0;
		endIndex = 0;
		WheelView startWheel = (WheelView) findViewById(R.id.starttime);
		WheelView endWheel = (WheelView) findViewById(R.id.endtime);
		startWheel.setViewAdapter(new TimeAdapter(this, this));
		startWheel.addChangingListener(new StartTimeWheelListener(this, endWheel, timeTable));
		startWheel.addScrollingListener(new EndTimeWheelScrollListener(this, endWheel, timeTable, startWheel));
		endWheel.addChangingListener(new EndTimeWheelListener(this));
		endWheel.addScrollingListener(new StartTimeWheelScrollListener(this));
		updateTimeLabel(this, endWheel, timeTable, startIndex);

		findViewById(R.id.returnButton).setOnClickListener(new TimeSetCloseListener(this));
		findViewById(R.id.save).setOnClickListener(new WorkTimeSaveListener(this, timeTable));
	}
}
