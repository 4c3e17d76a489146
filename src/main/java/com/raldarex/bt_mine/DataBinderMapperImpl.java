/*
 * Data binding mapper that maps no layouts of its own. Both lookup tables are empty, so
 * getLayoutId returns 0 and both getDataBinder overloads return null. collectDependencies returns
 * three other mappers for the data binding library to consult: the base adapters mapper plus those
 * of basecommuilib and businesslib.
 */
package com.raldarex.bt_mine;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps binding tags to layout ids.
   */
  public abstract static class BtMineNameMap {

    /**
     * Created empty with capacity 0 and never filled here, so every tag lookup misses.
     */
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(0);
  }

  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.raldarex.batterytesting.basecommuilib.DataBinderMapperImpl());
    result.add(new com.raldarex.businesslib.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With the table empty, the tag check is
    // skipped and the method returns null for every layout id.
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
    // 0 means no layout, both for a null tag and for a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = BtMineNameMap.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout here is bound from several roots.
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id; this mapper holds no BR names.
    return null;
  }
}
