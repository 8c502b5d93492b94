/*
 * Keeps a master list of items and a derived, displayed list that RecyclerView reads through
 * getItemCount and getItem. Callers add or replace items and set filters, a comparator, a
 * transformer and a limit, then call applyFilters. That call rebuilds the displayed list from the
 * master list in a fixed order: filter, sort, transform, truncate. Adding items or changing
 * settings alone does not change what is displayed; setItems is the exception, copying the new
 * list into both lists unfiltered.
 */
package com.telrirex.octopi.uiglobal;

import androidx.recyclerview.widget.RecyclerView;

import app.support.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Handles an adapter that filters data.
 *
 * @param <T> The list item type.
 * @param <VH> The recycler holder type.
 */
public abstract class FilterableListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Hook run after sorting; the list it returns replaces the displayed list, so it may reorder,
     * drop or add items.
     */
    public interface ListTransformer<T> {
        List<T> transform(List<T> list);
    }

    private final List<T> allItems = new ArrayList<>();
    private List<T> filteredItems = new ArrayList<>();
    private Comparator<T> comparator;
    private ListTransformer<T> transformer;
    private Predicate<T>[] filters;
    /**
     * -1 means no cap; setLimit accepts only values from 0 upward.
     */
    private int limit = -1;

    public void addItem(final T item) {
        allItems.add(item);
    }

    public void clearItems() {
        allItems.clear();
        filteredItems.clear();
    }

    public List<T> getAllItems() {
        return allItems;
    }

    public List<T> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public T getItem(final int position) {
        return filteredItems.get(position);
    }

    /**
     * Only filters and transformer are reset; comparator and limit stay in effect on the next
     * applyFilters.
     */
    public void clearFilters() {
        filters = null;
        transformer = null;
    }

    public void setListTransformer(final ListTransformer<T> transformer) {
        this.transformer = transformer;
    }

    @SafeVarargs
    public final void setFilters(final Predicate<T>... filters) {
        this.filters = filters;
    }

    public void setItems(final List<T> list) {
        allItems.clear();
        allItems.addAll(list);
        filteredItems.clear();
        filteredItems.addAll(list);
    }

    public void setLimit(final int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Value must be positive");
        }

        this.limit = limit;
    }

    public final void setComparator(final Comparator<T> comparator) {
        this.comparator = comparator;
    }

    public void applyFilters(final boolean notifyChanged) {
        filteredItems.clear();
        filteredItems.addAll(allItems);

        if (filters != null) {
            // Walks backwards so removing index i does not shift the items still to be visited.
            for (int i = filteredItems.size() - 1; i >= 0; --i) {
                final T item = filteredItems.get(i);

                // An item is kept only if every non-null predicate accepts it; the first rejection
                // removes it and skips the remaining predicates.
                for (final Predicate<T> filter : filters) {
                    if (filter == null) {
                        continue;
                    }

                    if (!filter.apply(item)) {
                        filteredItems.remove(i);
                        break;
                    }
                }
            }
        }

        if (comparator != null) {
            Collections.sort(filteredItems, comparator);
        }

        if (transformer != null) {
            filteredItems = transformer.transform(filteredItems);
        }

        if (limit != -1) {
            // Example: 12 items with limit 5 keep the first 5 after sorting and transforming;
            // limit 0 leaves the displayed list empty.
            filteredItems = filteredItems.subList(0, Math.min(filteredItems.size(), limit));
        }

        if (notifyChanged) {
            notifyDataSetChanged();
        }
    }
}
