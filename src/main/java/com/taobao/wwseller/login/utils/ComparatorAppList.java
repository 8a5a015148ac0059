package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.login.model.ProfileInfo;

import java.util.Comparator;

/**
 * App应用列表排序类
 */
public class ComparatorAppList implements Comparator
{
    @Override
    public int compare(Object arg0, Object arg1)
    {
        ProfileInfo first = (ProfileInfo) arg0;
        // Sorts in descending order of getEmail parsed as an integer. A non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(((ProfileInfo) arg1).getEmail())
                - Integer.parseInt(first.getEmail());
    }
}
