package com.calritor.school.weiget.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of mixed classes. Each class is registered with the
 * binder that makes and binds its rows, or with several binders and a Linker that picks one per
 * item. The list is kept, not copied: after changing it, notify the adapter.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Picks, for an item, the index of its binder in the order given to to(..).
     */
    public interface Linker<T> {
        int index(int position, T item);
    }

    private static final class Type {
        final Class<?> clazz;
        final ItemViewBinder<?, ?> binder;
        final Linker<?> linker;

        Type(Class<?> clazz, ItemViewBinder<?, ?> binder, Linker<?> linker) {
            this.clazz = clazz;
            this.binder = binder;
            this.linker = linker;
        }
    }

    /**
     * The binders of one class, waiting for the linker that chooses between them.
     */
    public final class OneToMany<T> {
        private final Class<T> clazz;
        private ItemViewBinder<T, ?>[] binders;

        OneToMany(Class<T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToMany<T> to(ItemViewBinder<T, ?>... binders) {
            this.binders = binders;
            return this;
        }

        public void withLinker(Linker<T> linker) {
            unregister(clazz);
            for (ItemViewBinder<T, ?> binder : binders) {
                add(clazz, binder, linker);
            }
        }
    }

    private List<?> items = Collections.emptyList();
    // The index of a type is the view type of its rows. A class with a linker has its binders
    // next to each other, so the linker's index is added to the first one's.
    private final List<Type> types = new ArrayList<>();

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    /**
     * Registers the binder for the items of clazz, in place of any binder registered before.
     */
    public <T> void register(Class<T> clazz, ItemViewBinder<T, ?> binder) {
        unregister(clazz);
        add(clazz, binder, null);
    }

    public <T> OneToMany<T> register(Class<T> clazz) {
        return new OneToMany<>(clazz);
    }

    private void unregister(Class<?> clazz) {
        for (int i = types.size() - 1; i >= 0; i--) {
            if (types.get(i).clazz == clazz) {
                types.remove(i);
            }
        }
    }

    private void add(Class<?> clazz, ItemViewBinder<?, ?> binder, Linker<?> linker) {
        binder.adapter = this;
        types.add(new Type(clazz, binder, linker));
    }

    /**
     * The first type of the item's own class, else of the first registered class it extends.
     */
    private int firstTypeOf(Class<?> clazz) {
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz == clazz) {
                return i;
            }
        }
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).clazz.isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No ItemViewBinder registered for " + clazz.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int first = firstTypeOf(item.getClass());
        Linker linker = types.get(first).linker;
        return linker == null ? first : first + linker.index(position, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return types.get(viewType).binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewBinder binder = types.get(holder.getItemViewType()).binder;
        binder.onBindViewHolder(holder, items.get(position));
    }
}
