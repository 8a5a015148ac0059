/*
 * Carries a group id and contact name for MessageHandler case 5.
 */
package com.taobao.wwseller.login.model;

public final class RemoveRequest {
    public long groupId;
    public String contactName;
}
