/*
 * Shows entries as single-line text rows and passes the tapped row's entry to the listener. It
 * keeps two lists: allList, the source every search scans, and list, what the rows show; both
 * start as the same list. The filter builds a new list of matches off the main thread.
 * publishResults swaps that list into list and redraws, leaving allList untouched, so a shorter
 * query can widen the results again.
 */
package com.bravitor.malayalammagazines.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitor.malayalammagazines.ItemClickListener;
import com.bravitor.malayalammagazines.models.Newspapers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entries by name; the filter keeps names that contain the query, ignoring case.
 */
public class NewspaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    private Context context;
    private List<Newspapers> allList;
    private List<Newspapers> list;
    private ItemClickListener listener;

    public NewspaperAdapter(Context context, List<Newspapers> list, ItemClickListener listener) {
        this.context = context;
        this.allList = list;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass. The root of simple_list_item_1 is a
        // TextView, which onBindViewHolder relies on when it casts itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Newspapers newspapers = this.list.get(position);
        ((TextView) holder.itemView).setText(newspapers.getName());
        // Set on every bind, so a recycled row reports the entry it now shows.
        holder.itemView.setOnClickListener(view -> this.listener.onItemClick(newspapers));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List<Newspapers> filtered = new ArrayList<>();
                for (Newspapers newspapers : NewspaperAdapter.this.allList) {
                    // Both sides are lowercased, so the query "LAKSH" becomes "laksh" and matches
                    // any name with "Laksh" anywhere in it. An empty query is contained in every
                    // name, which restores the full list. A null name or query throws here.
                    if (newspapers.getName().toLowerCase().contains(query.toString().toLowerCase())) {
                        filtered.add(newspapers);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                // Only list is replaced, never allList, so every later query still scans all
                // entries.
                NewspaperAdapter.this.list = (List<Newspapers>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
