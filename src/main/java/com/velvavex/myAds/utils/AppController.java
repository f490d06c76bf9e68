/*
 * Application class that publishes itself through a static instance. It lazily builds one Volley
 * request queue cached on disk in a "volley" folder of the app cache, plus an image loader over
 * that queue. getInstance returns null until onCreate has run.
 */
package com.velvavex.myAds.utils;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.velvavex.myAds.helpers.LruBitmapCache;
import com.velvavex.myAds.helpers.OnTaskCompleteListener;

import java.io.File;

public class AppController extends MultiDexApplication implements OnTaskCompleteListener {
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;
    public static AppController instance;

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context applicationContext = getApplicationContext();
            File cacheDir = new File(applicationContext.getCacheDir(), "volley");
            HurlStack stack = new HurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            RequestQueue newRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
            newRequestQueue.start();
            requestQueue = newRequestQueue;
        }
        return this.requestQueue;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Called for its side effect: the loader below reads the field directly, so the queue must
        // exist first.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(requestQueue, new LruBitmapCache());
        }
        return imageLoader;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onTaskComplete(String task, String result) {
    }
}
