/*
 * Application subclass that publishes itself through a static instance set in onCreate and builds
 * a single Volley request queue on first use, caching responses in the app's cache directory;
 * callers enqueue through addToRequestQueue.
 */
package com.s9.launcher.theme;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * The application: holds the one Volley request queue.
 */
public class FileExplorerApp extends Application {
    private static FileExplorerApp instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until onCreate has run, so callers must not reach it before the application is created.
     */
    public static FileExplorerApp getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created and started on the first call; later calls return the same started
        // queue.
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(getCacheDir()), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
