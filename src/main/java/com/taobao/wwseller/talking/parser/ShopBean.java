/*
 * Holds one product's title, image, price and freight strings behind plain getters and setters.
 * kind is 2 when built with the no-argument constructor and 0 when built with the byte one.
 */
package com.taobao.wwseller.talking.parser;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;

import java.util.HashMap;
import java.util.Map;

public final class ShopBean
{

    public ShopBean(){
    	kind = 2;
    }

    public ShopBean(byte marker){
    }
    
	public final String getPrice()
	{
		return price;
	}

	public final void setPrice(String s)
	{
		price = s;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String s)
	{
		title = s;
	}

	public final String getImage()
	{
		return image;
	}

	public final void setImage(String s)
	{
		image = s;
	}

	public final void logInfo()
	{
		LogUtlis.e("ShopBean", ReflectUtils.toString(this));
	}

	public final void setFreight(String s) {
		freight = s;
	}

	public final String getFreight()
	{
		return freight;
	}

	/**
	 * A single map shared by every ShopBean, since it is static rather than per instance.
	 */
	public static Map registry = new HashMap();
	private String price;
	private String title;
	private String image;
	private String freight;
	public int kind;
	
}
