/*
 * A callback that receives a task's name and its result, both as strings.
 */
package com.velvavex.myAds.helpers;

public interface OnTaskCompleteListener {

    void onTaskComplete(String task, String result);
}
