// Stand-in for Mojang's authlib: a profile's properties by name.
package com.mojang.authlib.properties;

/**
 * Put replaces a name's property here; authlib's PropertyMap is a multimap that adds another.
 */
public class PropertyMap extends java.util.HashMap<String, Property> {
}
