package com.taobao.wwseller.login.model;

import java.io.Serializable;

/**
 * Plain holder of a user's profile strings. No setter checks, trims or converts its argument, so
 * any field may be null or empty. Because the class is Serializable, every field added here must
 * itself be serializable or writing the object will fail.
 */
public final class ProfileInfo implements Serializable {
	/** 用户帐号 */
	private String accountName;

	/** 用户昵称 */
	private String nickname;

	/** 用户头像地址 */
	private String avatarUrl;

	/** 手机号 */
	private String mobile;

	/** 电子邮件 */
	private String email;

	/** 性别 */
	private String gender;

	/** 城市 */
	private String city;

	/** 省份 */
	private String province;

	/** 个性签名 */
	private String signature;

	/** 生日 */
	private String birthday;

	/** 公司 */
	private String company;

	/** 部门 */
	private String department;

	/** 职位 */
	private String position;

	/** 地址 */
	private String address;

	/** 邮编 */
	private String zipCode;

	/** 网站 */
	private String website;

	/**
	 * 获取用户帐号
	 * 
	 * @return 用户帐号
	 */
	public final String getAccountName() {
		// Returns the stored reference; no default is supplied when the account was never set.
		return accountName;
	}

	/**
	 * 设定用户帐号
	 * 
	 * @param accountName
	 *            用户帐号
	 */
	public final void setAccountName(final String accountName) {
		this.accountName = accountName;
	}

	/**
	 * 获取用户昵称
	 * 
	 * @return 用户昵称
	 */
	public final String getNickname() {
		return nickname;
	}

	/**
	 * 设定用户昵称
	 * 
	 * @param pfNick
	 *            用户昵称
	 */
	public final void setNickname(final String pfNick) {
		// Parameter names differ from the field names, so the this. prefix is not strictly needed
		// here, unlike in setAccountName.
		this.nickname = pfNick;
	}

	/**
	 * 获取用户头像地址
	 * 
	 * @return 用户头像地址
	 */
	public final String getAvatarUrl() {
		return avatarUrl;
	}

	/**
	 * 设定用户头像地址
	 * 
	 * @param pfPhoto
	 *            用户头像地址
	 */
	public final void setAvatarUrl(final String pfPhoto) {
		this.avatarUrl = pfPhoto;
	}

	/**
	 * 获取手机号
	 * 
	 * @return 手机号
	 */
	public final String getMobile() {
		return mobile;
	}

	/**
	 * 设定手机号
	 * 
	 * @param pfMobile
	 *            手机号
	 */
	public final void setMobile(final String pfMobile) {
		this.mobile = pfMobile;
	}

	/**
	 * 获取电子邮件
	 * 
	 * @return 电子邮件
	 */
	public final String getEmail() {
		return email;
	}

	/**
	 * 设定电子邮件
	 * 
	 * @param pfEmail
	 *            电子邮件
	 */
	public final void setEmail(final String pfEmail) {
		this.email = pfEmail;
	}

	/**
	 * 获取性别
	 * 
	 * @return 性别
	 */
	public final String getGender() {
		return gender;
	}

	/**
	 * 设定性别
	 * 
	 * @param pfGender
	 *            性别
	 */
	public final void setGender(final String pfGender) {
		this.gender = pfGender;
	}

	/**
	 * 获取城市
	 * 
	 * @return 城市
	 */
	public final String getCity() {
		return city;
	}

	/**
	 * 设定城市
	 * 
	 * @param pfCity
	 *            城市
	 */
	public final void setCity(final String pfCity) {
		this.city = pfCity;
	}

	/**
	 * 获取省份
	 * 
	 * @return 省份
	 */
	public final String getProvince() {
		return province;
	}

	/**
	 * 设定省份
	 * 
	 * @param pfProvince
	 *            省份
	 */
	public final void setProvince(final String pfProvince) {
		this.province = pfProvince;
	}

	/**
	 * 获取个性签名
	 * 
	 * @return 个性签名
	 */
	public final String getSignature() {
		return signature;
	}

	/**
	 * 设定个性签名
	 * 
	 * @param pfSignature
	 *            个性签名
	 */
	public final void setSignature(final String pfSignature) {
		this.signature = pfSignature;
	}

	/**
	 * 获取生日
	 * 
	 * @return 生日
	 */
	public final String getBirthday() {
		return birthday;
	}

	/**
	 * 设定生日
	 * 
	 * @param day
	 *            生日
	 */
	public final void setBirthday(final String day) {
		// Kept as free text; no date format is parsed or enforced, so callers must agree on one.
		this.birthday = day;
	}

	/**
	 * 获取公司
	 * 
	 * @return 公司
	 */
	public final String getCompany() {
		return company;
	}

	/**
	 * 设定公司
	 * 
	 * @param comp
	 *            公司
	 */
	public final void setCompany(final String comp) {
		this.company = comp;
	}

	/**
	 * 获取部门
	 * 
	 * @return 部门
	 */
	public final String getDepartment() {
		return department;
	}

	/**
	 * 设定部门
	 * 
	 * @param dep
	 *            部门
	 */
	public final void setDepartment(final String dep) {
		this.department = dep;
	}

	/**
	 * 获取职位
	 * 
	 * @return 职位
	 */
	public final String getPosition() {
		return position;
	}

	/**
	 * 设定职位
	 * 
	 * @param position
	 *            职位
	 */
	public final void setPosition(final String position) {
		this.position = position;
	}

	/**
	 * 获取地址
	 * 
	 * @return 地址
	 */
	public final String getAddress() {
		return address;
	}

	/**
	 * 设定地址
	 * 
	 * @param address
	 *            地址
	 */
	public final void setAddress(final String address) {
		this.address = address;
	}

	/**
	 * 获取邮编
	 * 
	 * @return 邮编
	 */
	public final String getZipCode() {
		return zipCode;
	}

	/**
	 * 设定邮编
	 * 
	 * @param pfZipcode
	 *            邮编
	 */
	public final void setZipCode(final String pfZipcode) {
		// Stored as text, so leading zeros in a postal code are kept.
		this.zipCode = pfZipcode;
	}

	/**
	 * 获取网站
	 * 
	 * @return 网站
	 */
	public final String getWebsite() {
		return website;
	}

	/**
	 * 设定网站
	 * 
	 * @param website
	 *            网站
	 */
	public final void setWebsite(final String website) {
		this.website = website;
	}
}
