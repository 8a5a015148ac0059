/*
 * Turns messages from background work into UI changes on ShangpinActivity. Code 2 fills the goods
 * tab from a ShopBean, and code 0 applies fetched order data. Codes 6 and 7 show the loading
 * dialog; 7 also resets the page field to 1 and starts OrderFetchRunnable. Codes 3 and 4 show
 * error dialogs, 1 closes the dialog and shows an error only on the order tab, and 5 or any other
 * code changes nothing.
 */
package com.taobao.wwseller.login.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taobao.wwseller.login.utils.MemberOrderUtils;
import com.taobao.wwseller.talking.parser.ShopBean;

final class ShangpinHandler extends Handler
{
    ShangpinHandler(ShangpinActivity shangpinActivity)
    {
        this.shangpinActivity = shangpinActivity;
    }

    public final void handleMessage(Message msg)
    {
        switch(msg.what)
        {
        default:
            break;

        case 5:
            if(msg.obj != null)
            {
                Object obj = msg.obj;
            }
            break;

        case 2:
            // A ShopBean without an image hides the goods layout and shows the empty text. With an
            // image, the picture loads and the goods tab is selected.
            ShopBean shopBean = (ShopBean)msg.obj;
            if(shopBean.getImage() != null)
            {
                // A failure to load the picture is only printed, so the layout still switches to
                // the goods tab.
                try
                {
                    this.shangpinActivity.pictureView.loadImage(shopBean.getImage(), true, false);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                this.shangpinActivity.goodsLayout.setVisibility(View.VISIBLE);
                this.shangpinActivity.contentNullText.setVisibility(View.GONE);
                this.shangpinActivity.showGoodsLayout = true;
                this.shangpinActivity.switchTab(this.shangpinActivity.goodsTabLayout.getId());
            } else
            {
                this.shangpinActivity.goodsLayout.setVisibility(View.GONE);
                this.shangpinActivity.contentNullText.setVisibility(View.VISIBLE);
                this.shangpinActivity.showGoodsLayout = false;
            }
            // Title and price are set independently of the image, and a null value leaves the
            // previous text in place.
            if(shopBean.getTitle() != null)
                this.shangpinActivity.titleText.setText(shopBean.getTitle());
            if(shopBean.getPrice() != null)
                this.shangpinActivity.priceText.setText(shopBean.getPrice());
            break;

        case 7:
            // Unlike case 6 there is no null check here, so loadingDialog must exist before code 7
            // is sent.
            this.shangpinActivity.loadingDialog.show();
            this.shangpinActivity.addDialog(this.shangpinActivity.loadingDialog);
            // The page field shows 1 before the fetch thread is started.
            this.shangpinActivity.currentPageEdit.setText(String.valueOf(1));
            (new Thread(new OrderFetchRunnable(this))).start();
            break;

        case 6:
            if(this.shangpinActivity.loadingDialog != null)
            {
                this.shangpinActivity.loadingDialog.show();
                this.shangpinActivity.addDialog(this.shangpinActivity.loadingDialog);
            }
            break;

        case 1:
            if(this.shangpinActivity.loadingDialog != null)
                this.shangpinActivity.loadingDialog.dismiss();
            // selectedTabId is a static field, so this check uses whichever tab was last selected.
            if(ShangpinActivity.selectedTabId == this.shangpinActivity.orderTabLayout.getId())
            {
                this.shangpinActivity.contentNullText.setVisibility(View.VISIBLE);
                this.shangpinActivity.showErrorDialog("\u4eb2\uff01\u6ca1\u6709\u67e5\u5230\u8ba2\u5355\u8bb0\u5f55\u54e6\uff01");
            }
            break;

        case 0:
            MemberOrderUtils.OrderData orderData = (MemberOrderUtils.OrderData)msg.obj;
            // updateOrderList runs even for null data, and the error dialog follows only when the
            // data or its order list is null.
            this.shangpinActivity.updateOrderList(orderData);
            if(this.shangpinActivity.loadingDialog != null)
                this.shangpinActivity.loadingDialog.dismiss();
            if(orderData == null || orderData.getOrders() == null)
            {
                this.shangpinActivity.showErrorDialog("\u4eb2\uff01\u6ca1\u6709\u67e5\u5230\u8ba2\u5355\u8bb0\u5f55\u54e6\uff01");
            }
            break;

        case 4:
            this.shangpinActivity.showErrorDialog("\u4eb2\uff01\u5546\u54c1\u7126\u70b9\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff01");
            break;

        case 3:
            this.shangpinActivity.showErrorDialog("\u4eb2\uff01\u6ca1\u6709\u67e5\u5230\u8ba2\u5355\u8bb0\u5f55\u54e6\uff01");
            break;
        }
    }

    final ShangpinActivity shangpinActivity;
}
