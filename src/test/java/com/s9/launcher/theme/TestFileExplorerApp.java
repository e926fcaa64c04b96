package com.s9.launcher.theme;

import com.s9.launcher.theme.stub.ServiceStub;

/**
 * The application of every test: before any screen starts, the weather, wallpaper and media hosts
 * point at the local ServiceStub.
 */
public class TestFileExplorerApp extends FileExplorerApp {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceStub.pointAppAt(this);
    }
}
