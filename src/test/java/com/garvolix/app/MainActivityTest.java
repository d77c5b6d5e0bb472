/*
 * Starts MainActivity and checks both lists it shows: every publication title from the pub_titulo
 * array appears in order, and the formulas list shows at least one row labelled MICROECONOMÍA.
 */
package com.garvolix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen qualifier makes room for every publication row, so the child count can equal the
 * number of titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    @Test
    public void startShowsThePublicationsAndTheFormulas() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView publications = activity.findViewById(R.id.rvPublicaciones);
        String[] titles = activity.getResources().getStringArray(R.array.pub_titulo);
        assertEquals(titles.length, publications.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = publications.getChildAt(i).findViewById(R.id.tvpub_title);
            assertEquals(titles[i], title.getText().toString());
        }

        ListView formulas = activity.findViewById(R.id.idLvImagesMicroeco);
        // Only the first formula row is checked, since how many rows fit on screen depends on the
        // layout.
        assertTrue(formulas.getChildCount() > 0);
        TextView label = formulas.getChildAt(0).findViewById(R.id.txt);
        assertEquals("MICROECONOMÍA", label.getText().toString());
    }
}
