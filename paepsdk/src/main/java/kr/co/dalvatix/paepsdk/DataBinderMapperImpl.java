/*
 * Maps layouts and binding ids for the data binding runtime, but no layout of its own is
 * registered here. Both getDataBinder overloads therefore end by returning null, and the lookups
 * fall back to their defaults. Creating bindings is left to the base adapters mapper that
 * collectDependencies returns.
 */
package kr.co.dalvatix.paepsdk;

import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout ids whose root view must carry a tag. It is created empty, so get returns the default 0
   * for every id and the tag checks below never throw.
   */
  public static final SparseIntArray tagRequiredLayouts;

  static  {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)  {
    if(tagRequiredLayouts.get(layoutId) > 0) {
        if(view.getTag() == null) {
             throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
        return null;
    }

    if(tagRequiredLayouts.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
             throw new RuntimeException("view must have a tag");
        }
    }

    return null;
  }

  @Override
  public int getLayoutId( String tag) {
    // A null tag and an unregistered tag both give 0, and since layoutIds is empty, every tag
    // does.
    if(tag == null) {
        return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      // Id 0 maps to "_all"; any other id gets null from the SparseArray.
      brNames.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
