/*
 * Feeds profile field definitions from a SAX-parsed XML document into the shared ProfileStore.
 * Base, contact and company elements set which list the following property elements go to. Each
 * property's name and value attributes become one definition. The current section persists across
 * elements, so a property joins the most recently opened section, and properties before any
 * section tag go to base.
 */
package com.taobao.wwseller.goodfriend.config;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 好友资料xml文件Handler
 * 
 */
public final class ProfileXmlHandler extends DefaultHandler {

  /**
   * Never reset on closing tags, since endElement only delegates; a property placed after a
   * section's closing tag still lands in that section.
   */
  private int section = 0;// 0:base,1:contact,2:company

  @Override
  public final void endDocument() throws SAXException {
    super.endDocument();
  }

  @Override
  public final void endElement(final String uri, final String localName, final String name) throws SAXException {
    super.endElement(uri, localName, name);
  }

  @Override
  public final void startDocument() throws SAXException {
    super.startDocument();
  }

  @Override
  public final void startElement(final String uri, final String localName, final String name, final Attributes atts)
      throws SAXException {
    super.startElement(uri, localName, name, atts);
    // A parser without namespace processing leaves localName empty; the qualified name then holds
    // the tag.
    String tag = localName.length() > 0 ? localName : name;
    // Tag names are compared in lower case, so "BASE" and "Base" both switch sections.
    if (tag.toLowerCase().equals("company")) {
      section = 2;
    } else if (tag.toLowerCase().equals("contact")) {
      section = 1;
    } else if (tag.toLowerCase().equals("base")) {
      section = 0;
    } else if (tag.toLowerCase().equals("property")) {
      // SAX returns null for an attribute the property tag lacks, and that null is stored as the
      // key or title.
      String key = atts.getValue("name");
      String value = atts.getValue("value");
      switch (section) {
        case 0:
          ProfileStore.getInstance().addBaseProperty(key, value);
          break;
        case 1:
          ProfileStore.getInstance().addContactProperty(key, value);
          break;
        case 2:
          ProfileStore.getInstance().addCompanyProperty(key, value);
          break;
        default:
          break;
      }
    }
  }
}
