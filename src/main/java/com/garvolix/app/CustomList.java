package com.garvolix.app;

import android.app.Activity;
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

    private final Activity context;
    private final Integer[] imageId;

    public CustomList(Activity context, String[] web, Integer[] imageId) {
        super(context, R.layout.list_single, web);
        this.context = context;
        this.imageId = imageId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt)).setText(getItem(position));
        ((ImageView) view.findViewById(R.id.img)).setImageResource(imageId[position]);
        return view;
    }
}
