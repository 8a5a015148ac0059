/*
 * A plain holder for one contact's profile: contact id, nickname, age, gender, city and a basic
 * stats byte. Only the contact id and basic stats have getters. Nickname, age, gender and city are
 * only set here and appear only in toString, which builds its text with commons-lang
 * ToStringBuilder under snake_case labels. The byte fields hold values from -128 to 127.
 */
package com.taobao.wwseller.goodfriend.model;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class Profile {

    private String contactId;
    private String nickName;
    private byte age;
    private byte gender;
    private String city;
    private byte basicStats;

    public final String getContactId() {
        return contactId;
    }

    public final void setAge(byte b) {
        age = b;
    }

    public final void setNickName(String s) {
        nickName = s;
    }

    public final byte getBasicStats() {
        return basicStats;
    }

    public final void setGender(byte b) {
         gender = b;
    }

    public final void setContactId(String s) {
        contactId = s;
    }

    public final void setBasicStats(byte b) {
        basicStats = b;
    }

    public final void setCity(String s) {
        city = s;
    }

    public final String toString() {
        return new ToStringBuilder(this)
        	.append("contact_id", contactId)
        	.append("nick_name", nickName)
            .append("age", age)
            .append("gender", gender)
            .append("city", city)
            .append("basicstats", basicStats).toString();
    }
}
