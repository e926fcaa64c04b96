/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.s9.launcher.theme.adapter;

class EmptyMarker {
}
