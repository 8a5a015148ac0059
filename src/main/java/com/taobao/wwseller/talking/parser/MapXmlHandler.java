/*
 * SAX handler that collects element text into a map keyed by the lower-cased element name, and
 * creates a new map at each document start. Text that arrives across several characters calls is
 * joined together. It is cleared at every start tag and every end tag, so a parent element only
 * keeps the text that follows its last child.
 */
package com.taobao.wwseller.talking.parser;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.config.Reserved;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 将元素文本按小写标签名存入Map的XML解析器
 * 
 */
public final class MapXmlHandler extends DefaultHandler {
	public Reserved goodFriend = null;
	String currentText = null;
	// 存放xml信息
	public Map values = null;

	// 接收文本内容时的回调
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);

		String s = "";
		if ((currentText != null) && (!("".equals(currentText)))) {

			String s1 = currentText;

			s = new String(ch, start, length);

			s = s1 + s;

		} else {

			s = new String(ch, start, length);

		}

		currentText = s;

	}

	// 文件结束时
	@Override
	public void endDocument() throws SAXException {

		super.endDocument();

	}

	// 接到元素结束标签回调
	@Override
	public void endElement(String namespaceuri, String localName, String name)
			throws SAXException {
		super.endElement(namespaceuri, localName, name);

		try {
			LogUtlis.e("info", "localName==============" + localName);
			LogUtlis.e("info", "name====================" + name);

			if ((currentText != null) && !("".equals(currentText))) {
				LogUtlis.e("info", (this.currentText).toString());
				// Empty text adds no entry. A repeated element name overwrites the earlier value;
				// for example, two "status" elements leave only the second one's text.
				values.put(localName.toLowerCase(), currentText);
			}

			if (this.currentText != null) {
				this.currentText = null;
			}

		} catch (Exception e) {
			// Exceptions are logged and swallowed, so parsing goes on with the next element.
			LogUtlis.e("endElement", e.getMessage(), e);
		}

	}

	// 文档开始时的回调
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		values = new HashMap();
	}

	// 接到元素开始标签时的回调
	@Override
	public void startElement(String namespaceuri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(namespaceuri, localName, name, attributes);
		currentText = null;
	}

}
