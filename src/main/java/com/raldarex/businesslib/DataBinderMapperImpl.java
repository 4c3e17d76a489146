/*
 * Data binding mapper with no layouts of its own. Its empty tables make getLayoutId return 0 and
 * both getDataBinder overloads return null. collectDependencies lists a single other mapper, the
 * base adapters one, for the data binding library to consult.
 */
package com.raldarex.businesslib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps binding tags to layout ids.
     */
    public abstract static class BusinessLibNameMap {

        /**
         * Starts empty with capacity 0 and gains no entries here, so any tag lookup misses.
         */
        public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
    }


    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 for the single mapper added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A missing key yields 0 from SparseIntArray. The table is empty, so the tag check never
        // runs and null comes back.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = BusinessLibNameMap.nameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here is bound from several roots.
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This mapper knows no BR names, so every id maps to null.
        return null;
    }
}
