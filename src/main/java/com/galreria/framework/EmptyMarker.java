/*
 * A final class with no declared members.
 */
package com.galreria.framework;

public final class EmptyMarker {

}
