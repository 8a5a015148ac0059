/*
 * Shows a guide made of four full-screen images, each added as a page of a NavigationLayout. When
 * the layout reports through onViewChange that the guide has finished, the activity opens
 * LoginActivity and closes itself.
 */
package com.taobao.wwseller.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.NavigationLayout;
import com.taobao.wwseller.common.ui.OnViewChangeListener;
import com.taobao.wwseller.common.utils.IntentUtils;

/**
 * 弹出新手指引
 */
public class NavigationActivity extends Activity implements OnViewChangeListener{

    /**
     * Pages are added in this array's order, so adding a drawable here adds a page.
     */
    int[] navigationImages = { R.drawable.navigation1, R.drawable.navigation2,R.drawable.navigation3
    		,R.drawable.navigation4 };

    @Override
    public final void onViewChange(boolean isFinish) {
        // A false report changes nothing; only a finished guide leads on to login.
        if (isFinish) {
            IntentUtils.intentToClass(this,LoginActivity.class, -1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which runs at
        // the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout linear_layout =  new LinearLayout(this);
        NavigationLayout guide_gallery = new NavigationLayout(this);
        for (int i = 0; i < navigationImages.length; i++) {
            ImageView image = new ImageView(this);
            image.setBackgroundResource(navigationImages[i]);
            guide_gallery.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
        }
        guide_gallery.setOnViewChangeListener(this);
        linear_layout.addView(guide_gallery, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
        setContentView(linear_layout);
    }
}
