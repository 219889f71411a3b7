package com.mojang.authlib.properties;

// Stand-in for Mojang authlib's Property: a named value.

public class Property {

	private final String name, value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
