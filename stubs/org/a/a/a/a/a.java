// Stand-in: the obfuscated name under which the app calls commons-lang's ToStringBuilder
// (new a(this).a("name", value).toString()); it hands every call on to commons-lang 2.6.
package org.a.a.a.a;

import org.apache.commons.lang.builder.ToStringBuilder;

public class a extends ToStringBuilder {

	public a(Object object) {
		super(object);
	}

	public a a(String fieldName, Object value) {
		append(fieldName, value);
		return this;
	}
}
