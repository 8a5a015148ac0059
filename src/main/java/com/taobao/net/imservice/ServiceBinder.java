/*
 * Binder implementation of the service API, working on IMService's shared state. It lists accounts
 * from native handles and registers callback listeners. It also keeps one reference-counted
 * ConnectionAdapter per id in the adapters map, and destroys the native connection when the last
 * reference is removed.
 */
package com.taobao.net.imservice;

import java.util.ArrayList;
import java.util.List;

final class ServiceBinder extends IIMServiceStub
{
  final IMService service;

  ServiceBinder(IMService service)
  {
    this.service = service;
  }

  @Override
  public final List getContacts()
  {
    int[] handles = IMService.nGetAccountHandles(this.service.accountModelHandle);
    // A null handle array yields null rather than an empty list.
    if (handles == null)
      return null;
    List list = new ArrayList();
    for (int i = 0; i < handles.length; i++)
      list.add(new NativeAccount(handles[i]));
    return list;
  }

  @Override
  public final void registerListener(ConnectionCreationListener listener)
  {
    if (listener != null)
      this.service.callbacks.register(listener);
  }

  @Override
  public final void addContact(String id)
  {
    synchronized (this.service.adapters)
    {
      ConnectionAdapter adapter = (ConnectionAdapter)this.service.adapters.get(id);
      // The first add for an id creates the adapter and makes it the service's current one; later
      // adds only raise servCnt.
      if (adapter == null)
      {
        adapter = new ConnectionAdapter(id);
        this.service.adapters.put(id, adapter);      
        this.service.connectionAdapter = adapter;
      }else{
    	adapter.servCnt += 1;
      }
    }
    
    // each listener is fetched, but no callback is invoked on it
    int count = this.service.callbacks.beginBroadcast();
    for (int j = 0; j < count; j++)
    {
      this.service.callbacks.getBroadcastItem(j);
    }
    this.service.callbacks.finishBroadcast();
  }

  @Override
  public final void unregisterListener(ConnectionCreationListener listener)
  {
    if (listener != null)
      this.service.callbacks.unregister(listener);
  }

  @Override
  public final void removeContact(String id)
  {
    int hConn = 0;
    synchronized (this.service.adapters)
    {
      ConnectionAdapter ca = (ConnectionAdapter)this.service.adapters.get(id);
      // Unknown ids are ignored. The handle is taken and reset inside the lock, and the native
      // destroy runs only after the lock is released.
      if ((ca != null) && (--ca.servCnt <= 0))
      {
    	if(ca.getHandle() != 0){
    	  hConn = ca.getHandle();
    	  ca.resetHandle();
    	}
        this.service.adapters.remove(id);
      }
    }
    	
    if(hConn != 0)
      IMService.native_IAIM_Destroy(hConn);
  }
}
