/*
 * Starts MainActivity and checks the formulas list the fragment sets up. The list should have 63
 * rows, each labelled MICROECONOMÍA and each showing the drawable named fmicro plus its one-based
 * position. Once startup finishes, a preference MAIN should also be stored as False in the Preffs
 * file.
 */
package com.garvolix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragFormMicroecoTest {

    @Test
    public void formulasListHas63LabelledImagesInOrderAndClearsMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ListView formulas = activity.findViewById(R.id.idLvImagesMicroeco);
        ListAdapter adapter = formulas.getAdapter();
        assertEquals(63, adapter.getCount());
        for (int i = 0; i < 63; i++) {
            // A null convertView makes every call inflate a fresh row, so rows off screen are
            // checked too.
            View row = adapter.getView(i, null, formulas);
            assertEquals("MICROECONOMÍA", ((TextView) row.findViewById(R.id.txt)).getText().toString());
            // Position 0 maps to fmicro1 and position 62 to fmicro63; getIdentifier returns 0 for
            // an absent name, which cannot match.
            int image = activity.getResources().getIdentifier("fmicro" + (i + 1), "drawable",
                    activity.getPackageName());
            ImageView imageView = row.findViewById(R.id.img);
            assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        }
        assertEquals("False", activity.getSharedPreferences("Preffs", Context.MODE_PRIVATE)
                .getString("MAIN", null));
    }
}
