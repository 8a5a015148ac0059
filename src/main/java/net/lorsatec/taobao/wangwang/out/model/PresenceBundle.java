/*
 * Wraps a Presence array by reference, so later changes to the array are seen through presences.
 */
package net.lorsatec.taobao.wangwang.out.model;

import net.lorsatec.taobao.wangwang.out.imservice.Presence;

public final class PresenceBundle
{
	  public Presence[] presences;
	  
	  public PresenceBundle(Presence[] p) {
	    presences = p;
	  }
}
