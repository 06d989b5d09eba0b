/*
 * Exposes thirteen views of the fragment_legislation_detail layout as final fields. They are an
 * app bar, a header container, a tab layout, a pager and a progress bar, one main floating action
 * button, a submenu LinearLayout, and three LinearLayout and button pairs named schedule, sublegi
 * and own. The static inflate and bind overloads mirror each other. Those without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.fragment_legislation_detail and cast the result to this
 * type.
 */
package com.bellevia.ng.tax247.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.bellevia.ng.tax247.R;

public abstract class FragmentLegislationDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout legislationAppBarLayout;

  @NonNull
  public final FloatingActionButton legislationFab;

  @NonNull
  public final LinearLayout legislationFabOwn;

  @NonNull
  public final FloatingActionButton legislationFabOwnBtn;

  @NonNull
  public final LinearLayout legislationFabSchedule;

  @NonNull
  public final FloatingActionButton legislationFabScheduleBtn;

  @NonNull
  public final LinearLayout legislationFabSublegi;

  @NonNull
  public final FloatingActionButton legislationFabSublegiBtn;

  @NonNull
  public final LinearLayout legislationFabSubmenu;

  @NonNull
  public final LinearLayout legislationHeaderContainer;

  @NonNull
  public final ViewPager legislationPager;

  @NonNull
  public final TabLayout legislationTablayout;

  @NonNull
  public final ProgressBar progressLegislation;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout's order. A
   * subclass must therefore hand each found view to the parameter with the matching name. Several
   * parameters share a type, so passing two LinearLayouts or two buttons in swapped order would
   * still compile and would wire the wrong views.
   */
  protected FragmentLegislationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout legislationAppBarLayout,
      FloatingActionButton legislationFab, LinearLayout legislationFabOwn,
      FloatingActionButton legislationFabOwnBtn, LinearLayout legislationFabSchedule,
      FloatingActionButton legislationFabScheduleBtn, LinearLayout legislationFabSublegi,
      FloatingActionButton legislationFabSublegiBtn, LinearLayout legislationFabSubmenu,
      LinearLayout legislationHeaderContainer, ViewPager legislationPager,
      TabLayout legislationTablayout, ProgressBar progressLegislation) {
    // The base constructor runs first, so every view field is still null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.legislationAppBarLayout = legislationAppBarLayout;
    this.legislationFab = legislationFab;
    this.legislationFabOwn = legislationFabOwn;
    this.legislationFabOwnBtn = legislationFabOwnBtn;
    this.legislationFabSchedule = legislationFabSchedule;
    this.legislationFabScheduleBtn = legislationFabScheduleBtn;
    this.legislationFabSublegi = legislationFabSublegi;
    this.legislationFabSublegiBtn = legislationFabSublegiBtn;
    this.legislationFabSubmenu = legislationFabSubmenu;
    this.legislationHeaderContainer = legislationHeaderContainer;
    this.legislationPager = legislationPager;
    this.legislationTablayout = legislationTablayout;
    this.progressLegislation = progressLegislation;
  }

  @NonNull
  public static FragmentLegislationDetailBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentLegislationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because this layout id names the layout that this binding type belongs
    // to.
    return (FragmentLegislationDetailBinding) inflateInternal(inflater,
        R.layout.fragment_legislation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLegislationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The overload it calls inflates with a null root and attachToRoot false, so the returned root
    // view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLegislationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives a detached view hierarchy, unlike the three-argument
    // overload, which can attach to root.
    return (FragmentLegislationDetailBinding) inflateInternal(inflater,
        R.layout.fragment_legislation_detail, null, false, component);
  }

  public static FragmentLegislationDetailBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads, so both routes build the binding the
    // same way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentLegislationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated fragment_legislation_detail, since the cast to this
    // type rests on that layout id.
    return (FragmentLegislationDetailBinding)bind(component, view, R.layout.fragment_legislation_detail);
  }
}
