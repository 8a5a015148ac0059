/*
 * Fetches signature text for the given user IDs with one HTTP GET and returns the whole response
 * body as a string, or null on any failure. The IDs are URL-encoded as GBK and placed in a fixed
 * query. A new Apache client is built with 30 second connect and read timeouts for each call, and
 * it is shut down on every exit path. The first try block builds and sends the request. The second
 * reads the body line by line and joins the lines without separators.
 */
package net.lorsatec.taobao.wangwang.codec;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 从服务器获取旺旺签名。
 */
public final class SignatureFetcher
{

    /**
     * 从服务器获取旺旺签名。
     * 
     * @param ids
     *            用户ID。
     * @return 服务器返回的内容，失败时为 null。
     */
    public static String fetchSignature(String ids)
    {
        HttpResponse res;
        DefaultHttpClient client = null;
        try
        {
            // URLEncoder turns the IDs into percent-encoded GBK bytes. An unsupported charset or a
            // null ids throws here, and the catch below then returns null.
            String url = "http://profile.im.alisoft.com/userprofile/getsignature?"
                    + "toids=" + URLEncoder.encode(ids, "GBK") + "&num=1&uid=cntaobaosampleuser1"
                    + "&v=0&token=TOKEN_PLACEHOLDER";
            
            HttpGet req = new HttpGet();
            req.setHeader("Content-Type",
                    "application/x-www-form-urlencoded;charset=GBK");
            
            // 网络连接超时与读取超时设置。
            BasicHttpParams httpParameters = new BasicHttpParams();
            // Both timeouts are in milliseconds, so 30000 is 30 seconds for connecting and 30
            // seconds for each blocking read.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            req.setParams(httpParameters);
            
            client = new DefaultHttpClient(httpParameters);
            req.setURI(URI.create(url));
            res = client.execute(req);
            // Any status other than 200 gives null. The client is shut down here because the
            // finally block further down is only reached once the body is being read.
            if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
            {
                client.getConnectionManager().shutdown();
                return null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // The client is still null if the failure came before it was built, for example while
            // encoding or in URI.create, so there is nothing to shut down.
            if (client != null)
            {
                client.getConnectionManager().shutdown();
            }
            return null;
        }
        
        // The outer try exists because close() in the finally block can throw IOException. If it
        // does, that exception replaces any body already returned, and the method returns null.
        try
        {
            InputStream is = null;
            BufferedReader reader = null;
            try
            {
                is = res.getEntity().getContent();
                // The body is decoded as GBK, the same charset declared on the request.
                reader = new BufferedReader(new InputStreamReader(is, "GBK"));
                
                StringBuffer sb = new StringBuffer();
                while (true)
                {
                    String line = reader.readLine();
                    if (line == null)
                    {
                        break;
                    }
                    // readLine drops line terminators, so a body "a\r\nb" becomes "ab". An empty
                    // body gives "" rather than null.
                    sb.append(line);
                }
                
                String str = sb.toString();
                return str;
            } catch (Exception e)
            {
                e.printStackTrace();
                return null;
            } finally
            {
                if (reader != null)
                {
                    reader.close();
                }
                if (is != null)
                {
                    is.close();
                }
                // Shuts the client down after the streams are closed, whether reading succeeded or
                // failed.
                client.getConnectionManager().shutdown();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
}
