/*
 * Shows the version screen. After turning off the title bar and inflating the layout, it formats
 * the versioncontent2 string resource with a fixed version text into the version TextView. It then
 * wires the return button to VersionMessageCloseListener and hides the check-version control with
 * GONE, so that control takes no space.
 */
package com.taobao.wwseller.setting.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.StatisticsUtils;

public class VersionMessageActivity extends ALiCommonActivityEx{
	BaseAlertDialog loginUi = null;
	AlertDialog dialog = null;
	TextView versionText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature has to run before setContentView; Android throws if the feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taoversionmessage);
        
        StatisticsUtils.recordModelCount(18);
        
        this.versionText = (TextView)findViewById(R.id.version);
        String version = String.format(getString(R.string.versioncontent2), "1.00.10");
		
        versionText.setText(version);
        findViewById(R.id.returnButton).setOnClickListener(new VersionMessageCloseListener(this));
        findViewById(R.id.checkversion).setVisibility(View.GONE);
        
        
    }
}
