package com.s9.launcher.theme.entity;

/**
 * Start menu store. MainSetupRunnable creates it; nothing reads or writes through it.
 */
public class StartMenuDao {

    public StartMenuDao() {
    }
}
