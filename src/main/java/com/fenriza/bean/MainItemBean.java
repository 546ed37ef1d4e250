/*
 * Pairs an integer iconId with a title, both set at construction.
 */
package com.fenriza.bean;

public class MainItemBean
{
    public int iconId;
    public String title;

    public MainItemBean(int id, String title)
    {
        this.iconId = id;
        this.title = title;
    }
}
