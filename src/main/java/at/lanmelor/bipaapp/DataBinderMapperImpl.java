/*
 * Maps this app's three data-binding layouts to their binding classes. A layout resource id is
 * first turned into a local constant from 1 to 3 through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag string then picks and checks the binding implementation, and a layout not in the
 * table yields null. Tag strings map back to layout ids through InnerLayoutIdLookup, and BR ids
 * map back to property names through InnerBrLookup. collectDependencies adds mappers from the
 * data-binding base adapters and bindingcollectionadapter2, so their layouts and ids can also be
 * resolved.
 */
package at.lanmelor.bipaapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.lanmelor.bipaapp.databinding.ActivityJoeLoginBindingImpl;
import at.lanmelor.bipaapp.databinding.ActivityMigrateToJoeBindingImpl;
import at.lanmelor.bipaapp.databinding.FragmentCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYJOELOGIN = 1;

  private static final int LAYOUT_ACTIVITYMIGRATETOJOE = 2;

  private static final int LAYOUT_FRAGMENTCARD = 3;

  /**
   * Keyed by R.layout id. SparseIntArray.get returns 0 for a missing key, so the local constants
   * start at 1 and both getDataBinder overloads treat 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_joe_login, LAYOUT_ACTIVITYJOELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_migrate_to_joe, LAYOUT_ACTIVITYMIGRATETOJOE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card, LAYOUT_FRAGMENTCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_card gives 3 and reaches the fragment_card case; any other layout
    // id gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant, so this throws
      // instead of returning null as it does for unknown layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYJOELOGIN: {
          // Each layout accepts only its "_0" tag; any other tag value for a known layout ends in
          // IllegalArgumentException rather than null.
          if ("layout/activity_joe_login_0".equals(tag)) {
            return new ActivityJoeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_joe_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIGRATETOJOE: {
          if ("layout/activity_migrate_to_joe_0".equals(tag)) {
            return new ActivityMigrateToJoeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_migrate_to_joe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARD: {
          if ("layout/fragment_card_0".equals(tag)) {
            return new FragmentCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant. For an empty or null array it returns null. For a known layout it checks
    // that the first view has a tag, then still returns null, because none of the three layouts is
    // handled here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a tag such as "layout/fragment_card_0" to its R.layout id; a null tag or
    // an unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0–9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new instance of each dependency mapper is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * The index equals the BR constant's value, so each entry must stay in step with BR when a
   * property is added or renamed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cardImage");
      sKeys.put(2, "customer");
      sKeys.put(3, "joeCardNumber");
      sKeys.put(4, "joeCardNumberVisible");
      sKeys.put(5, "joeLoggedIn");
      sKeys.put(6, "joeMemberNumber");
      sKeys.put(7, "loading");
      sKeys.put(8, "loyaltyCode");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against; if the two tables
   * disagree, getLayoutId and getDataBinder resolve a layout differently.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_joe_login_0", R.layout.activity_joe_login);
      sKeys.put("layout/activity_migrate_to_joe_0", R.layout.activity_migrate_to_joe);
      sKeys.put("layout/fragment_card_0", R.layout.fragment_card);
    }
  }
}
