/*
 * Holds typed references to five views of the content_listing_fragment layout and offers static
 * factories that either inflate that layout or bind a view that is already inflated. Each overload
 * without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards to its
 * deprecated counterpart. That counterpart passes R.layout.content_listing_fragment to the
 * ViewDataBinding helpers and casts the result. The fields are final and set once in the
 * constructor, so a binding keeps pointing at the views it was built with.
 */
package com.bellevia.ng.tax247.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.nightonke.boommenu.BoomMenuButton;
import com.bellevia.ng.tax247.R;

public abstract class ContentListingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BoomMenuButton bmb;

  @NonNull
  public final TextInputEditText contentListingFilterInput;

  @NonNull
  public final LinearLayout contentListingFilterWrapper;

  @NonNull
  public final RecyclerView contentListingGroupingRecyclerView;

  @NonNull
  public final RecyclerView contentListingRecyclerView;

  /**
   * Receives views already found in the inflated layout. The subclass decides which found view
   * goes to which parameter, so arguments must follow this parameter list and not the order of
   * views in the layout.
   */
  protected ContentListingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoomMenuButton bmb, TextInputEditText contentListingFilterInput,
      LinearLayout contentListingFilterWrapper, RecyclerView contentListingGroupingRecyclerView,
      RecyclerView contentListingRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bmb = bmb;
    this.contentListingFilterInput = contentListingFilterInput;
    this.contentListingFilterWrapper = contentListingFilterWrapper;
    this.contentListingGroupingRecyclerView = contentListingGroupingRecyclerView;
    this.contentListingRecyclerView = contentListingRecyclerView;
  }

  @NonNull
  public static ContentListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not choose one; root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ContentListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id names the layout that this binding type belongs
    // to.
    return (ContentListingFragmentBinding) inflateInternal(inflater,
        R.layout.content_listing_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ContentListingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload it calls inflates with a null root and attachToRoot false, so the caller must
    // add the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static ContentListingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContentListingFragmentBinding) inflateInternal(inflater,
        R.layout.content_listing_fragment, null, false, component);
  }

  public static ContentListingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static ContentListingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated content_listing_fragment, since the cast to this
    // type rests on that layout id.
    return (ContentListingFragmentBinding)bind(component, view, R.layout.content_listing_fragment);
  }
}
