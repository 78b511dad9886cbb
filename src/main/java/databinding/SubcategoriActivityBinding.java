/*
 * Holds the subcategory screen's root LinearLayout and its grid RecyclerView, so the activity
 * reads them through fields instead of repeated lookups.
 */
package databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of R.layout.activity_subcategori, built by SubcategoriActivity once it has checked them.
 */
public final class SubcategoriActivityBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public SubcategoriActivityBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
}
