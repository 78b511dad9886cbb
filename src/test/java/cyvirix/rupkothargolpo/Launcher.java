/*
 * Gives the tests and a command-line run one way to open the subcategory screen. launch builds the
 * Intent and brings the activity up. start uses launch and prints what the screen holds.
 */
package cyvirix.rupkothargolpo;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import adapter.CategoryAdapter;
import cyvirix.rupkothargolpo.Activity.SubcategoriActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts SubcategoriActivity as the host does, with the "catid" and "name" extras taken from the
 * system properties of the same names, then prints the action bar's title and each cell's name.
 * Not a test: the default test run leaves it out; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static ActivityController<SubcategoriActivity> launch(String catId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubcategoriActivity.class)
                .putExtra("catid", catId)
                .putExtra("name", name);
        // setup() drives the activity through create, start, resume and visible, so callers get it
        // already on screen and need only call destroy() on the controller.
        return Robolectric.buildActivity(SubcategoriActivity.class, intent).setup();
    }

    @Test
    public void start() {
        // A missing property gives null from getProperty, and that null is passed on as the extra.
        SubcategoriActivity activity = launch(System.getProperty("catid"), System.getProperty("name")).get();
        System.out.println(activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.binding.recyclerView;
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            // Holders are created against the grid but never attached, so every entry is printed,
            // even ones that would be off screen. viewType is 0 because the adapter ignores it.
            CategoryAdapter.ViewHolder cell = activity.adapter.createViewHolder(grid, 0);
            activity.adapter.bindViewHolder(cell, i);
            System.out.println(cell.name.getText());
        }
    }
}
