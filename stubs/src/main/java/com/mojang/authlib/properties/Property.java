// Stand-in for Mojang's authlib: a named, signed-less profile property.
package com.mojang.authlib.properties;

public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
