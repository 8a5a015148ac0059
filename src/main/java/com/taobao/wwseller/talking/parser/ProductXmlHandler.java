/*
 * SAX handler that fills one ShopBean per document from rescontent elements. startElement records
 * the id attribute of each rescontent, characters joins the text chunks, and endElement
 * Base64-decodes the text as GBK into the bean field chosen by that id. The id stays in effect
 * until the next rescontent, and the text is cleared at every end tag.
 */
package com.taobao.wwseller.talking.parser;

import com.taobao.wwseller.common.utils.LogUtlis;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析商品信息XML，结果存入ShopBean
 * 
 */
public final class ProductXmlHandler extends DefaultHandler {

	private int depth;
	// 当前rescontent节点的id
	private String currentTag;
	public ShopBean bean = null;
	String text = null;

	public ProductXmlHandler() {
		depth = 0;
	}

	// 接收文本内容时的回调

	public void characters(char ac[], int i, int j) throws SAXException {

		super.characters(ac, i, j);
		String s = "";
		if (text != null && !"".equals(text)) {
			String s1 = text;
			s = s1 + new String(ac, i, j);
		} else {
			s = new String(ac, i, j);
		}
		text = s;
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	// 接到元素结束标签回调

	@Override
	public void endElement(String namespaceuri, String localName, String name)
			throws SAXException {
		super.endElement(namespaceuri, localName, name);
		try {
			// The id img1 sets the image, txt2 the title, txt3 the price and txt4 the freight;
			// other ids are ignored.
			if (currentTag != null && currentTag.equals("img1")
					&& (text == null || text.trim().length() > 0)) {
				LogUtlis.e("img1", text);
				text = Base64Decoder.decode(text.trim(), "GBK");
				LogUtlis.e("img1", text);
				bean.setImage(text.trim());
			} else if (currentTag != null && currentTag.equals("txt2")) {
				if (text != null && text.trim().length() > 0) {
					LogUtlis.e("txt2", text);
					text = Base64Decoder.decode(text.trim(), "GBK");
					LogUtlis.e("txt2", text);
					bean.setTitle(text.trim());
				}
			} else if (currentTag != null && currentTag.equals("txt3")) {
				if (text != null && text.trim().length() > 0) {
					LogUtlis.e("txt2", text);
					text = Base64Decoder.decode(text.trim(), "GBK");

					// Removes the fixed label and unit text from the decoded price so that only
					// the amount is kept.
					text = text.replace("\u4EF7\u683C\uFF1A", "");
					text = text.replace("\u5143", "");

					LogUtlis.e("txt2", text);
					bean.setPrice(text.trim());
				}
			}else if (currentTag != null && currentTag.equals("txt4")) {
				if (text != null && text.trim().length() > 0) {
					LogUtlis.e("txt4", text);
					text = Base64Decoder.decode(text.trim(), "GBK");

					text = text.replace("\u8FD0\u8D39\uFF1A", "");
					text = text.replace("\u5143", "");

					LogUtlis.e("txt2", text);
					bean.setFreight(text.trim());
				}
			}

			if (text != null) {
				text = null;
			}
		} catch (Exception e) {
			// Exceptions are logged and dropped, which leaves that bean field unchanged while
			// parsing goes on.
			LogUtlis.e("endElement", e.getMessage(), e);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// The byte constructor leaves kind at 0, unlike the no-argument constructor.
		bean = new ShopBean((byte) 0);
	}

	// 接到元素开始标签时的回调
	public void startElement(String student, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(student, localName, name, attributes);
		// Only rescontent elements change currentTag, and a missing id attribute sets it to null.
		// The qualified name: a parser that is not namespace aware leaves localName empty.
		if (name.toLowerCase().equals("rescontent"))
			currentTag = attributes.getValue("id");

	}

}
