/*
 * Plain holder for one notification's data: id, icon bitmap, title, text, count, source package,
 * post time and the PendingIntent to send. The single constructor sets all eight public fields in
 * parameter order, with no checks.
 */
package com.s9.launcher.theme.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;

public class NotificationItem{

    public String id;
    public Bitmap icon;
    public String tv_title;
    public String tv_text;
    public int count;
    public String pack;
    public long postTime;
    public PendingIntent pendingIntent;


  public NotificationItem(String id, Bitmap icon, String tv_title, String tv_text, int count, String pack,long postTime, PendingIntent pendingIntent)
    {
        this.id=id;
        this.icon=icon;
        this.tv_title=tv_title;
        this.tv_text=tv_text;
        this.count=count;
        this.pack=pack;
        this.postTime=postTime;
        this.pendingIntent=pendingIntent;
    }


}
