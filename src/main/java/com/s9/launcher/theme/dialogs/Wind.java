package com.s9.launcher.theme.dialogs;

import java.io.Serializable;

/**
 * The "wind" block of the weather answer. None of its values is read, so it has no fields.
 */
public class Wind implements Serializable {
}
