// Stand-in: the obfuscated name under which the app calls commons-lang's StringUtils.indexOf;
// it hands the call on to commons-lang 2.6.
package org.a.a.a;

import org.apache.commons.lang.StringUtils;

public class e {

	public static int a(String text, String search) {
		return StringUtils.indexOf(text, search);
	}
}
