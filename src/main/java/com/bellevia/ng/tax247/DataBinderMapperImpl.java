/*
 * Turns an inflated root view into a binding object for two layouts, and maps layout tags back to
 * resource ids. A layout resource id is first narrowed to a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the one tag that code expects,
 * and only a match builds a binding. getLayoutId goes the other way, from tag to resource id.
 * Unknown layouts give null or 0 instead of an error, and collectDependencies adds the base
 * adapters mapper to the lookup.
 */
package com.bellevia.ng.tax247;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bellevia.ng.tax247.databinding.ContentListingFragmentBindingImpl;
import com.bellevia.ng.tax247.databinding.FragmentLegislationDetailBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONTENTLISTINGFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTLEGISLATIONDETAIL = 2;

  /**
   * Maps layout resource ids to the local codes 1 and 2. SparseIntArray.get returns 0 for a
   * missing key, and no case uses 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bellevia.ng.tax247.R.layout.content_listing_fragment, LAYOUT_CONTENTLISTINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bellevia.ng.tax247.R.layout.fragment_legislation_detail, LAYOUT_FRAGMENTLEGISLATIONDETAIL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 means the layout is not one of this mapper's, so the method returns null rather
    // than throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTENTLISTINGFRAGMENT: {
          // The tag must name the exact layout variant. A view tagged
          // "layout/content_listing_fragment_0" builds a ContentListingFragmentBindingImpl, and
          // any other tag throws.
          if ("layout/content_listing_fragment_0".equals(tag)) {
            return new ContentListingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_listing_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEGISLATIONDETAIL: {
          if ("layout/fragment_legislation_detail_0".equals(tag)) {
            return new FragmentLegislationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_legislation_detail is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout whose first view is tagged falls through to null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check in getDataBinder: "layout/fragment_legislation_detail_0" yields
    // R.layout.fragment_legislation_detail, and an unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/content_listing_fragment_0", com.bellevia.ng.tax247.R.layout.content_listing_fragment);
      sKeys.put("layout/fragment_legislation_detail_0", com.bellevia.ng.tax247.R.layout.fragment_legislation_detail);
    }
  }
}
