/*
 * Data binding mapper for this module. It binds none of its own layouts and instead lists the
 * mappers of the base adapters and the businesslib module as dependencies, so bindings for their
 * layouts are found through them. Its layout id array and layout name map are built empty, so
 * lookups by id give null bindings and lookups by tag give 0.
 */
package com.raldarex.batterytesting.basecommuilib;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray sparseLayoutIds;

   static {
      SparseIntArray layoutIds = new SparseIntArray(0);
      sparseLayoutIds = layoutIds;
   }

   @Override
   public List collectDependencies() {
      ArrayList dependencies = new ArrayList(2);
      dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      dependencies.add(new com.raldarex.businesslib.DataBinderMapperImpl());
      return dependencies;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing id, so with the array empty as built this check
      // does not fire and null is returned.
      if (sparseLayoutIds.get(layoutId) > 0 && view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      Integer value;
      if (tag == null) {
         value = null;
      } else {
         // Reading layoutNameMap loads LayoutNameHolder, which builds its map on that first
         // access; a null or unknown tag ends as layout id 0.
         value = (Integer)DataBinderMapperImpl.LayoutNameHolder.layoutNameMap.get(tag);
      }

      int layoutId;
      if (value != null) {
         layoutId = value;
      } else {
         layoutId = 0;
      }

      return layoutId;
   }

   public abstract static class LayoutNameHolder {
      public static final HashMap layoutNameMap;

      static {
         HashMap map = new HashMap<Object, Object>(0);
         layoutNameMap = map;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // No layout here is bound from several roots.
      return null;
   }

   @Override
   public String convertBrIdToString(int id) {
      return null;
   }
}
