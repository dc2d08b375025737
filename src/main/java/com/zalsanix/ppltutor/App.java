/*
 * Runs save.unpackAssets with the application context each time the process starts, after the
 * framework's own setup.
 */
package com.zalsanix.ppltutor;

import android.app.Application;

import com.save;

// The app's start: Android creates it and calls onCreate, which unpacks the bundled data.
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        save.unpackAssets(this);
    }
}
