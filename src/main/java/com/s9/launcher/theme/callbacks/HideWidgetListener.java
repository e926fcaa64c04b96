/*
 * Single-method callback interface; implementers act when OnHideWidget is invoked, with no
 * arguments.
 */
package com.s9.launcher.theme.callbacks;

public interface HideWidgetListener {
    void OnHideWidget();
}
