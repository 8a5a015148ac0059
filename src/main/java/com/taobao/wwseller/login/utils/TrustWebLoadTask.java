/*
 * Loads the trusted-domain list saved in the app's private file. The first line is a timestamp,
 * and the remaining lines go to TrustWebListMgr.buildTrustPattern. The timestamp is then passed to
 * AliDateUtlis.isRecent, and loadTrustWebListIfNeeded is called only when it is not judged recent.
 */
package com.taobao.wwseller.login.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

final class TrustWebLoadTask implements Runnable {
  TrustWebLoadTask()
  {
  }

  @Override
  public final void run() {
    ArrayList localList = new ArrayList();
    FileReader localFileReader = null;
    BufferedReader localBufferedReader = null;
    String str1 = "0";
    try {
      localFileReader = new FileReader("/data/data/com.taobao.wwseller/" + "trustweb.lst");
      //用缓冲器读数据
      localBufferedReader = new BufferedReader(localFileReader);
      while (localBufferedReader.ready()) {
        localList.add(localBufferedReader.readLine());
      }
      localBufferedReader.close();
      localFileReader.close();
      // 第一行是时间，其余行交给TrustWebListMgr
      str1 = (String)localList.remove(0);
      // This runs only after the timestamp line is removed. An empty file makes remove(0) throw,
      // which skips the build.
      TrustWebListMgr.buildTrustPattern(localList);
    }
    catch (Exception localException)
    {
      // 读取失败时时间保持为"0"
    }
    finally
    {
      try
      {
        if (localBufferedReader != null)
          localBufferedReader.close();
        if (localFileReader != null)
          localFileReader.close();
      }
      catch (Exception localException1)
      {
      }
    }
    if (!AliDateUtlis.isRecent(Long.parseLong(str1)))
      TrustWebListMgr.loadTrustWebListIfNeeded();
  }
}
