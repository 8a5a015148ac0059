/*
 * Collects profile field definitions into three lists (base, contact and company) through the add
 * methods, which the XML handler calls while parsing; each definition pairs a property key with
 * its display title. buildProfileItems turns one user's map of raw profile values into display
 * items. It translates some base values through Labels, adds contact items only when the show flag
 * allows, and caches the result under the user id. The store is a lazily created singleton, so
 * definitions loaded once are shared by every later build call.
 */
package com.taobao.wwseller.goodfriend.config;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户资料配置类
 * 
 */
public final class ProfileStore {

  /**
   * Keyed by user id; each build overwrites any earlier entry for the same id, and nothing here
   * removes entries.
   */
  public static Map resultCache = new HashMap();// 最终结果缓存，format:(string[id], List(ProfileItem))

  private static ProfileStore instance;

  /**
   * Creates the single instance on the first call and returns that same instance on every later
   * call.
   */
  public static ProfileStore getInstance() {
    if (instance == null) {
      instance = new ProfileStore();
    }
    return instance;
  }

  /**
   * list中每个数据的结构为ProfileItem
   */
  private List baseProperties;
  private List companyProperties;
  private List contactProperties;

  private ProfileStore() {

  }

  /**
   * Each list is created on its first add, so a section that never received a property stays null,
   * which every reader checks before iterating.
   */
  public final void addBaseProperty(final String key, final String value) {
    if (baseProperties == null) {
      baseProperties = new ArrayList();
    }
    ProfileItem p = new ProfileItem(key, value);
    baseProperties.add(p);
  }

  public final void addCompanyProperty(final String key, final String value) {
    if (companyProperties == null) {
      companyProperties = new ArrayList();
    }
    ProfileItem p = new ProfileItem(key, value);
    companyProperties.add(p);
  }

  public final void addContactProperty(final String key, final String value) {
    if (contactProperties == null) {
      contactProperties = new ArrayList();
    }
    ProfileItem p = new ProfileItem(key, value);
    contactProperties.add(p);
  }

  /**
   * Output items swap roles: the stored title becomes the item key and the looked-up value its
   * value. The original property key goes into extra, so callers can still tell fields apart. Only
   * the base and contact definitions are read here.
   */
  public final List buildProfileItems(final Map props, final String id) {
    List properties = new ArrayList();
    LogUtlis.e("map", props.size());

    boolean showContact = false;
    String showFlag = (String) props.get("contactShowFlag");
    // Contact fields show when the flag is "3", or when it is "2" and an account manager exists
    // and reports this id's contact as valid; for example, flag "2" with no account manager hides
    // them.
    if (showFlag.equals("3") || (showFlag.equals("2") && LoginState.accountManager != null && LoginState.accountManager.isContactValid(id))) {
      showContact = true;
    }

    if (baseProperties != null) {
      for (int i = 0; i < baseProperties.size(); i++) {
        ProfileItem pi = (ProfileItem) baseProperties.get(i);
        String key = pi.getKey();
        String title = pi.getValue();
        String value = (String) props.get(key);
        // Missing or empty values become an empty string and skip translation, so every base
        // definition still yields one row.
        if (value == null || value.length() == 0) {
          value = "";
        } else {
          // Birthday keeps only its first ten characters, dropping anything after the date part; a
          // birthday shorter than ten characters passes through unchanged.
          if (key.equals("birthday") && value.length() >= 10) {
            value = value.substring(0, 10);
          } else if (key.equals("bloodType")) {
            // Coded values for blood type, sex, constellation and zodiac animal are replaced by
            // their labels; city, country and province codes go through the region-name lookup.
            value = (String) Labels.bloodTypeLabels.get(value);
          } else if (key.equals("city")) {
            value = Labels.getRegionName(value);
          } else if (key.equals("sex")) {
            value = (String) Labels.genderLabels.get(value);
          } else if (key.equals("constellation")) {
            value = (String) Labels.zodiacLabels.get(value);
          } else if (key.equals("country")) {
            value = Labels.getRegionName(value);
          } else if (key.equals("shengXiao")) {
            value = (String) Labels.zodiacAnimalLabels.get(value);
          } else if (key.equals("province")) {
            value = Labels.getRegionName(value);
          }
        }
        properties.add(new ProfileItem(title, value, key));
      }
    }

    if (showContact) {
      if (contactProperties != null) {
        for (int i = 0; i < contactProperties.size(); i++) {
          ProfileItem pi = (ProfileItem) contactProperties.get(i);
          String key = pi.getKey();
          String title = pi.getValue();
          // Contact values are copied as they are, without the empty-string substitution or
          // translation applied to base fields.
          String value = (String) props.get(key);
          properties.add(new ProfileItem(title, value, key));
        }
      }
    }
    resultCache.put(id, properties);
    return properties;
  }

  /**
   * Logs every definition of each non-null section in the order company, contact, base.
   */
  public final void printProperties() {
    if (companyProperties != null) {
      LogUtlis.e("printString", "company");
      for (int i = 0; i < companyProperties.size(); i++) {
        String a = "key=>" + ((ProfileItem) companyProperties.get(i)).getKey() + "value=>"
            + ((ProfileItem) companyProperties.get(i)).getValue();
        LogUtlis.e("printString", a);
      }
    }
    if (contactProperties != null) {
      LogUtlis.e("printString", "contact");
      for (int i = 0; i < contactProperties.size(); i++) {
        String a = "key=>" + ((ProfileItem) contactProperties.get(i)).getKey() + "value=>"
            + ((ProfileItem) contactProperties.get(i)).getValue();
        LogUtlis.e("printString", a);
      }
    }
    if (baseProperties != null) {
      LogUtlis.e("printString", "base");
      for (int i = 0; i < baseProperties.size(); i++) {
        String a = "key=>" + ((ProfileItem) baseProperties.get(i)).getKey() + "value=>"
            + ((ProfileItem) baseProperties.get(i)).getValue();
        LogUtlis.e("printString", a);
      }
    }
  }
}
