package com.s9.launcher.theme.dialogs;

import java.io.Serializable;

/**
 * The "main" block of the weather answer. Only the temperature is read; Gson fills it as a
 * string, so callers parse it.
 */
public class Main implements Serializable {

    private String temp;

    public String getTemp() {
        return temp;
    }
}
