/*
 * Holds a property key, a value and an optional extra string; with no setters, all three stay as
 * set by the constructor.
 */
package com.taobao.wwseller.goodfriend.config;

/**
 * 资料条目
 * 
 */
public final class ProfileItem {

  private String key;
  private String value;
  /**
   * Stays null when the two-argument constructor is used.
   */
  private String extra;

  public ProfileItem(final String key, final String value) {
    this.key = key;
    this.value = value;
  }

  public ProfileItem(final String key, final String value, final String extra) {
    this.key = key;
    this.value = value;
    this.extra = extra;
  }

  public final String getKey() {
    return key;
  }

  public final String getValue() {
    return value;
  }

  public final String getExtra() {
    return extra;
  }
}
