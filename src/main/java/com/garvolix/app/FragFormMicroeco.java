/*
 * Shows a list of 63 microeconomics images, each paired with the same title text, and marks the
 * "MAIN" preference as "False" each time its view is created. newInstance stores a title in the
 * arguments, which onCreateView does not read. onCreateView inflates the layout, writes the
 * preference, builds equal-length title and image arrays, and hands both to a CustomList adapter
 * on the ListView.
 */
package com.garvolix.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

public class FragFormMicroeco extends Fragment {

    public static final String ARG_SECTION_TITLE = "section_number";
    SharedPreferences sharedpreferences;


    /**
     * Factory that puts the section title into the arguments Bundle under ARG_SECTION_TITLE, so
     * the value survives fragment re-creation by the system.
     */
    public static FragFormMicroeco newInstance(String sectionTitle) {
        FragFormMicroeco fragment = new FragFormMicroeco();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_TITLE, sectionTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_form_macroeco, container, false);

        // commit writes the preference synchronously, so the value is stored before the view is
        // returned.
        sharedpreferences = getActivity().getSharedPreferences("Preffs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("MAIN", "False");
        editor.commit();

        // Drawable ids in display order; the array length sets how many titles are built below.
        Integer[] imageId = {
                R.drawable.fmicro1, R.drawable.fmicro2, R.drawable.fmicro3, R.drawable.fmicro4,
                R.drawable.fmicro5, R.drawable.fmicro6, R.drawable.fmicro7, R.drawable.fmicro8,
                R.drawable.fmicro9, R.drawable.fmicro10, R.drawable.fmicro11, R.drawable.fmicro12,
                R.drawable.fmicro13, R.drawable.fmicro14, R.drawable.fmicro15, R.drawable.fmicro16,
                R.drawable.fmicro17, R.drawable.fmicro18, R.drawable.fmicro19, R.drawable.fmicro20,
                R.drawable.fmicro21, R.drawable.fmicro22, R.drawable.fmicro23, R.drawable.fmicro24,
                R.drawable.fmicro25, R.drawable.fmicro26, R.drawable.fmicro27, R.drawable.fmicro28,
                R.drawable.fmicro29, R.drawable.fmicro30, R.drawable.fmicro31, R.drawable.fmicro32,
                R.drawable.fmicro33, R.drawable.fmicro34, R.drawable.fmicro35, R.drawable.fmicro36,
                R.drawable.fmicro37, R.drawable.fmicro38, R.drawable.fmicro39, R.drawable.fmicro40,
                R.drawable.fmicro41, R.drawable.fmicro42, R.drawable.fmicro43, R.drawable.fmicro44,
                R.drawable.fmicro45, R.drawable.fmicro46, R.drawable.fmicro47, R.drawable.fmicro48,
                R.drawable.fmicro49, R.drawable.fmicro50, R.drawable.fmicro51, R.drawable.fmicro52,
                R.drawable.fmicro53, R.drawable.fmicro54, R.drawable.fmicro55, R.drawable.fmicro56,
                R.drawable.fmicro57, R.drawable.fmicro58, R.drawable.fmicro59, R.drawable.fmicro60,
                R.drawable.fmicro61, R.drawable.fmicro62, R.drawable.fmicro63
        };

        String[] web = new String[]{};
        Log.i("LEN", "len: " + imageId.length);
        // Grows web one element per image, so web ends with the same length as imageId (63) and
        // index i of each array refers to the same row.
        for(int x=0; x < imageId.length; x++) {
            web = add(web, "MICROECONOMÍA");
        }

        Log.i("LEN", "len: " + web.length);
        CustomList adapter = new
                CustomList(getActivity(), web, imageId);
        ListView listview = rootView.findViewById(R.id.idLvImagesMicroeco);
        listview.setAdapter(adapter);



        return rootView;
    }


    /**
     * Returns a new array one element longer, with element in the last slot. Arrays.copyOf keeps
     * the runtime component type, so a String[] stays a String[], and the caller must use the
     * returned array because the input is not changed.
     */
    static <T> T[] add(T[] arr, T element) {
        int n = arr.length;
        arr = Arrays.copyOf(arr, n + 1);
        arr[n] = element;
        return arr;
    }


}
