/*
 * Turns an array of SlideMenuModel entries into list rows: a visible entry gets a row from the
 * layout passed in, filled with its icon and name, and a hidden entry gets the separate
 * menu_list_item_row_gone layout.
 */
package com.ralrarel.scaan.SlideTable;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarel.scaan.R;

public class SlideMenuDrawItemCustomAdapter extends ArrayAdapter<SlideMenuModel> {

    private Context mContext;
    private int layoutResourceId;
    private SlideMenuModel[] data = null;

    public SlideMenuDrawItemCustomAdapter(Context mContext, int layoutResourceId, SlideMenuModel[] data){
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View listItem;
        SlideMenuModel object = data[position];

        // The context is cast to Activity to get its inflater, so building the adapter with any
        // other kind of Context throws ClassCastException here.
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();

        // A new row is inflated on every call and convertView is never consulted, so each row's
        // layout always matches its own entry's visibility.
        if(object.visible == true){
            listItem = inflater.inflate(layoutResourceId, parent, false);
            ImageView imageViewIcon = listItem.findViewById(R.id.imageViewIcon);
            TextView textViewName = listItem.findViewById(R.id.textViewName);
            imageViewIcon.setImageResource(object.icon);
            textViewName.setText(object.name);

        } else{
            listItem = inflater.inflate(R.layout.menu_list_item_row_gone, parent, false);
        }
        return listItem;
    }
}
