/*
 * Carries a contact and a target status for MessageHandler case 6.
 */
package com.taobao.wwseller.login.model;

public final class ContactMoveRequest {
    public Object contact;
    public Object fileRef;
}
