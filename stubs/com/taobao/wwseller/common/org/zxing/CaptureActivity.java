// Stand-in for the QR-code scanner screen (a camera is a device): instead of a camera preview it
// shows a text field for the code's content; OK hands that text to the web app that asked
// (AppIndex.showScanId), as a decoded scan would.
package com.taobao.wwseller.common.org.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.taobao.wwseller.app.AppIndex;

public class CaptureActivity extends Activity implements View.OnClickListener {

	EditText resultInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		resultInput = new EditText(this);
		resultInput.setHint("QR code content");
		Button okButton = new Button(this);
		okButton.setText("OK");
		okButton.setOnClickListener(this);
		layout.addView(resultInput);
		layout.addView(okButton);
		setContentView(layout);
	}

	public void onClick(View v) {
		String text = resultInput.getText().toString();
		setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
		if (AppIndex.instance != null) {
			AppIndex.instance.showScanId(text);
		}
		finish();
	}
}
