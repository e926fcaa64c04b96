package com.s9.launcher.theme.dialogs;

import java.io.Serializable;

/**
 * The "sys" block of the weather answer. None of its values is read, so it has no fields.
 */
public class Sys implements Serializable {
}
