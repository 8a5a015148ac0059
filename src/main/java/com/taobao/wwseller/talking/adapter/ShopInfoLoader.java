/*
 * Fetches product details for the item id nid on a background thread and parses the XML reply with
 * a SAX handler. The resulting ShopBean goes into the shared ShopBean.registry under the key nid
 * followed by uid. A parsed bean with a title gets kind 1 and one without a title gets kind 2. A
 * null reply or an exception while parsing stores an empty bean instead. Each stored entry is
 * followed by a refresh request to the adapter, so its rows can redraw with the new data.
 */
package com.taobao.wwseller.talking.adapter;

import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.talking.parser.ProductXmlHandler;
import com.taobao.wwseller.talking.parser.ShopBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

final class ShopInfoLoader extends Thread
{

    ShopInfoLoader(TalkingAdapter talkingadapter, String s, String s1)
    {
        adapter = talkingadapter;
        nid = s;
        uid = s1;
    }

    @Override
    public final void run()
    {
        super.run();
        String s = (new StringBuilder("http://tbskip.taobao.com/xml/commodityInfo.htm?t=auction&nid=")).append(nid).append("&uid=").append(nid).append("&ver=1").toString();
        LogUtlis.e("reflshShopInfo", s);
        String s1 = HttpUtils.getReqS(s);
        LogUtlis.e("msg", (new StringBuilder(String.valueOf(nid))).append(uid).toString());
        if(s1 == null)
        {
            // When getReqS returns null, an empty bean is stored under the key and a refresh is
            // posted; for example, nid "123" and uid "45" give the key "12345".
            ShopBean.registry.put((new StringBuilder(String.valueOf(nid))).append(uid).toString(), new ShopBean());
            adapter.postRefresh();
            return;
        }
        LogUtlis.e("reflshShopInfo=>", s1);
        s1 = TalkingAdapter.removeControlChars(s1);
        s1.replaceAll("<?xmlversion='1.0' encoding='gb2312'?>", "");
        LogUtlis.e("reflshShopInfo=>", s1);
        InputStream stream = null;
        try
        {
            // The reply is re-encoded as GBK bytes before parsing, and an unsupported charset or
            // malformed XML falls into the catch below.
            stream = new ByteArrayInputStream(s1.getBytes("GBK"));
            ProductXmlHandler productxmlhandler = new ProductXmlHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(stream, productxmlhandler);
            productxmlhandler.bean.logInfo();
            ShopBean shopbean1 = productxmlhandler.bean;
            if(shopbean1 != null)
            {
                // A non-empty title sets kind 1, otherwise kind 2; both cases store the bean and
                // post a refresh.
                if(Utils.StringisNotNull(shopbean1.getTitle()))
                {
                    shopbean1.kind = 1;
                    ShopBean.registry.put((new StringBuilder(String.valueOf(nid))).append(uid).toString(), shopbean1);
                    adapter.postRefresh();
                } else
                {
                    shopbean1.kind = 2;
                    ShopBean.registry.put((new StringBuilder(String.valueOf(nid))).append(uid).toString(), shopbean1);
                    adapter.postRefresh();
                }
            }
        }
        catch(Exception exception)
        {
            LogUtlis.e("reflshShopInfo", exception.getMessage(), exception);
            ShopBean shopbean = new ShopBean();
            ShopBean.registry.put((new StringBuilder(String.valueOf(nid))).append(uid).toString(), shopbean);
            adapter.postRefresh();
        }
        finally
        {
            // The byte stream is closed here whatever the outcome of the parse.
            if(stream != null)
                try
                {
                    stream.close();
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
        }
    }

    final TalkingAdapter adapter;
    private final String nid;
    private final String uid;
}
