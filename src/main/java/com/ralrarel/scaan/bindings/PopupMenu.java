/*
 * Attaches a popup menu to a view through data binding, and a click on the view shows the menu.
 * The menu is built from the option strings, each item's id is its position, and a tapped item's
 * id is passed to the ISetInteger callback. Item visibility comes from an optional LiveData list
 * of booleans, one per option, which is applied when the menu is built and again on each change to
 * that LiveData.
 */
package com.ralrarel.scaan.bindings;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import com.ralrarel.scaan.R;
import com.ralrarel.scaan.bindings.lambdaInterfaces.ISetInteger;

import java.util.ArrayList;
import java.util.List;

public class PopupMenu {
    public static int DARKSTYLE = 1;

    @BindingAdapter(value = { "popupMenu", "menuOptions", "onPopupMenu", "popupMenuStyle" }, requireAll = false )
    public static void setPopupMenu(View view, String[] menuOptions, MediatorLiveData<List<Boolean>> dataItemsVisible, ISetInteger setInt, int popUpStyle){
        PopupMenu.popupMenu(view,menuOptions,dataItemsVisible,popUpStyle)
                .setOnMenuItemClickListener(item -> {
                    // Returning false marks the item click as not consumed.
                    setInt.setInteger(item.getItemId());
                    return false;
                });
    }

    private static android.widget.PopupMenu popupMenu(View view, String[] menuOptions, MediatorLiveData<List<Boolean>> dataItemsVisible, int popUpStyle){

        android.widget.PopupMenu popup;

        if ( menuOptions == null){
            throw new  IllegalArgumentException("menuOptions missing");
        }

        List<Boolean> data;
        if ( dataItemsVisible != null && dataItemsVisible.getValue()!=null) {
            data = dataItemsVisible.getValue();
        }else{
            data = new ArrayList<>();
        }

        // No visibility given: show every option
        if ( data.isEmpty()) {
            for(int i=0;i<menuOptions.length;i++){
                data.add(true);
            }
        }

        if ( data.size() != menuOptions.length ){
            throw new IllegalArgumentException("menuOptions and popUpMenu list sizes do not match");
        }

        Context wrapper = view.getContext();

        // A popupMenuStyle left unbound arrives as 0, so only DARKSTYLE (1) wraps the context in
        // the PopupMenu theme, and every other value uses the view's own theme.
        if ( popUpStyle == DARKSTYLE ){
            ContextThemeWrapper themeWrapper = new ContextThemeWrapper(view.getContext(), R.style.PopupMenu);
            popup = new android.widget.PopupMenu(themeWrapper, view);
        }else {
            popup = new android.widget.PopupMenu(view.getContext(), view);
        }

        int position = 0;
        for(String menuOption: menuOptions){
            // The item id is its index in menuOptions, so a tap on the first option reports 0 to
            // the callback.
            popup.getMenu().add(Menu.NONE, position, Menu.NONE, menuOption).setVisible(data.get(position));
            position++;
        }

        final android.widget.PopupMenu fPopup = popup;
        view.setOnClickListener((e) -> fPopup.show());


        if ( dataItemsVisible != null ){
            // The view's context is cast to LifecycleOwner, such as an activity. Visibility is set
            // by index, so a list longer than the menu makes getItem throw.
            dataItemsVisible.observe((LifecycleOwner) wrapper, (e)->{
                for(int i=0;i<e.size();i++){
                    fPopup.getMenu().getItem(i).setVisible(e.get(i));
                }
            });
        }

        return popup;
    }

}
