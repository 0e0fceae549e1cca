/*
 * Maps layouts to data binding classes for a module that has no data-bound layouts of its own. The
 * view-id and tag maps start empty, so getLayoutId returns 0 for any tag, and both getDataBinder
 * overloads return null. The tag check can throw only when viewIdMap holds the layout id, and
 * nothing here fills it. collectDependencies adds the base adapters mapper so lookups can fall
 * through to that library. InnerBrLookup holds a single binding id, 0, named "_all".
 */
package com.valvolor.xiaomo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewIdMap = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int id = viewIdMap.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key, so with the empty map id stays 0 here.
    if(id > 0) {
       if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
       }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    int id = viewIdMap.get(layoutId);
    if(id > 0) {
       if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
       }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
