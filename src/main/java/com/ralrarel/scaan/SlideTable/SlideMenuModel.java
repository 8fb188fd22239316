/*
 * Holds one menu entry: its display name, an icon resource id, and whether it is shown, which
 * defaults to true.
 */
package com.ralrarel.scaan.SlideTable;

public class SlideMenuModel {

    public String name;
    public int icon;
    public boolean visible = true;

    public SlideMenuModel(int icon, String name, boolean isVisible){
        this.icon = icon;
        this.name = name;
        this.visible = isVisible;
    }
}
