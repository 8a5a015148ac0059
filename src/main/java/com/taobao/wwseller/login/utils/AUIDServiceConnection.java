/*
 * Receives the binding callbacks for the AUID service and shares the result through static state
 * on AUIDServiceMgr. On connect it wraps the binder as an AuidService in AUIDServiceMgr.service.
 * Then, under the lock of the shared listener list, it calls each non-null listener once and
 * empties the list, so each waiting listener is notified a single time. On disconnect it clears
 * that service reference and asks AUIDServiceMgr to unbind before draining the listener list the
 * same way.
 */
package com.taobao.wwseller.login.utils;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.taobao.net.auidservice.AuidService;
import com.taobao.net.auidservice.AuidServiceStub;

import java.util.Iterator;

final class AUIDServiceConnection
  implements ServiceConnection
{
  public final void onServiceConnected(ComponentName paramComponentName, IBinder paramIBinder)
  {
      AUIDServiceMgr.service = AuidServiceStub.asInterface(paramIBinder);
      // Iterating and clearing while holding the list's monitor stops other code that locks the
      // same list from adding a listener mid-loop, where it would throw
      // ConcurrentModificationException or be lost to the clear.
      synchronized (AUIDServiceMgr.listeners)
      {
          Iterator localIterator = AUIDServiceMgr.listeners.iterator();
          while (true)
          {
              if (localIterator.hasNext())
              {
                  AUIDServiceMgr.AUIDServiceListener localAUIDServiceListener = (AUIDServiceMgr.AUIDServiceListener)localIterator.next();
                  if (localAUIDServiceListener == null)
                      continue;
                  AuidService localAuidService = AUIDServiceMgr.service;
                  localAUIDServiceListener.onConnected();
                  continue;
              }
              AUIDServiceMgr.listeners.clear();
              break;
          }
          return;
      }
  }

  public final void onServiceDisconnected(ComponentName paramComponentName)
  {
      AUIDServiceMgr.service = null;
      AUIDServiceMgr.unbindAuidService();
      synchronized (AUIDServiceMgr.listeners)
      {
          Iterator localIterator = AUIDServiceMgr.listeners.iterator();
          while (true)
          {
              if (localIterator.hasNext())
              {
                  AUIDServiceMgr.AUIDServiceListener localAUIDServiceListener = (AUIDServiceMgr.AUIDServiceListener)localIterator.next();
                  if (localAUIDServiceListener == null)
                      continue;
                  AuidService localAuidService = AUIDServiceMgr.service;
                  localAUIDServiceListener.onConnected();
                  continue;
              }
              AUIDServiceMgr.listeners.clear();
              break;
          }
          return;
      }
  }
}
