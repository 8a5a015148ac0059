/*
 * Mutable holder for one contact's nickname, avatar URL, phone, email, company, department,
 * position and remark, each with a plain getter and setter. The fields have no initializers, so
 * each starts null. Setters store values as given, null or empty included, with no checks.
 */
package com.taobao.wwseller.login.model;

public final class ContactInfo {
    private String nickname;

    private String avatarUrl;

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * These fields sit after the first methods, but declaration order has no effect, and they
     * behave like nickname and avatarUrl.
     */
    private String phone;

    private String email;

    private String company;

    private String department;

    private String position;

    private String remark;

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getCompany() {
        return company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getDepartment() {
        return department;
    }

    public final void setDepartment(String department) {
        this.department = department;
    }

    public final String getPosition() {
        return position;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

}
