/*
 * A mutable holder for a name and an alias, both null until their setters run.
 */
package com.taobao.wwseller.login.model;

public final class NamePair {

	private String name;
	private String alias;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAlias() {
		return alias;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}
}
