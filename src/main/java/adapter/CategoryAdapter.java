/*
 * Turns a list of Category entries into grid cells. onCreateViewHolder inflates
 * R.layout.item_category, and ViewHolder looks up the image and name views once per cell.
 * onBindViewHolder then fills those views from the entry at the given position, with Picasso
 * fetching the picture URL into the ImageView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import cyvirix.rupkothargolpo.R;
import model.Category;

import java.util.ArrayList;

/**
 * Cells of the grid: each shows an entry's name and its picture, loaded from the entry's URL.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Category> items;

    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it reach the grid only after
        // the adapter is notified.
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches cells itself. The parent is still
        // passed so the layout's own size parameters apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Category category = items.get(position);
        holder.name.setText(category.name);
        // Recycled cells get a new load into the same ImageView, and Picasso drops the view's
        // earlier request in favour of this one.
        Picasso.with(context).load(category.image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
