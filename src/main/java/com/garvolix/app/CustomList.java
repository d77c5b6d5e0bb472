/*
 * Turns a labels array into list rows, each pairing a label with the image at the same index;
 * getView reuses a recycled row when given one and refills both child views on every call.
 */
package com.garvolix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows, for each position, the label web[position] (the adapter's item) beside the image
 * imageId[position].
 */
public class CustomList extends ArrayAdapter<String> {

    private final Integer[] imageId;

    public CustomList(Context context, String[] web, Integer[] imageId) {
        super(context, R.layout.list_single, web);
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // False gives the row the parent's layout params without attaching it; the list
            // attaches the row itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_single, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt)).setText(getItem(position));
        ((ImageView) view.findViewById(R.id.img)).setImageResource(imageId[position]);
        return view;
    }
}
