/*
 * Turns an inflated view and its layout resource id into the matching binding object for twelve
 * layouts. getDataBinder first translates the resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view carries the expected layout tag and
 * constructs the binding class for that layout. getLayoutId goes the other way, from a tag string
 * to a resource id, and convertBrIdToString turns a BR number into its property name; both use the
 * nested lookup tables. collectDependencies adds the base adapters mapper. Adding a layout means
 * updating the local constant, both lookup tables and the switch together.
 */
package com.torvolin.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.databinding.FragmentRecommendBindingImpl;
import com.torvolin.app.databinding.ItemCustomerAnswerLeftBindingImpl;
import com.torvolin.app.databinding.ItemCustomerAnswerRightBindingImpl;
import com.torvolin.app.databinding.ItemCustomerQuestionBindingImpl;
import com.torvolin.app.databinding.ItemBalckListBindingImpl;
import com.torvolin.app.databinding.ItemCollectBindingImpl;
import com.torvolin.app.databinding.ItemHotsearchRankBindingImpl;
import com.torvolin.app.databinding.ItemMusicLibraryBindingImpl;
import com.torvolin.app.databinding.ItemMyWorksBindingImpl;
import com.torvolin.app.databinding.ItemServerBindingImpl;
import com.torvolin.app.databinding.ItemTopicRankBindingImpl;
import com.torvolin.app.databinding.StoreManagementItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must mean "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTRECOMMEND = 1;

  private static final int LAYOUT_ITEMCUSTOMERANSWERLEFT = 2;

  private static final int LAYOUT_ITEMCUSTOMERANSWERRIGHT = 3;

  private static final int LAYOUT_ITEMCUSTOMERQUESTION = 4;

  private static final int LAYOUT_ITEMBALCKLIST = 5;

  private static final int LAYOUT_ITEMCOLLECT = 6;

  private static final int LAYOUT_ITEMHOTSEARCHRANK = 7;

  private static final int LAYOUT_ITEMMUSICLIBRARY = 8;

  private static final int LAYOUT_ITEMMYWORKS = 9;

  private static final int LAYOUT_ITEMSERVER = 10;

  private static final int LAYOUT_ITEMTOPICRANK = 11;

  private static final int LAYOUT_STOREMANAGEMENTITEM = 12;

  /**
   * Keyed by R.layout resource id, valued by the LAYOUT_* numbers above, and filled once in the
   * static block when the class is initialized.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_answer_left, LAYOUT_ITEMCUSTOMERANSWERLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_answer_right, LAYOUT_ITEMCUSTOMERANSWERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_question, LAYOUT_ITEMCUSTOMERQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_balck_list, LAYOUT_ITEMBALCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_hotsearch_rank, LAYOUT_ITEMHOTSEARCHRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_music_library, LAYOUT_ITEMMUSICLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_my_works, LAYOUT_ITEMMYWORKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_server, LAYOUT_ITEMSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_topic_rank, LAYOUT_ITEMTOPICRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.store_management_item, LAYOUT_STOREMANAGEMENTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, so the method falls through to return null
    // rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout here is checked against the root view's tag, so a view without a tag fails
      // before any layout case is matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRECOMMEND: {
          // The tag must name the same layout with suffix _0. For example, R.layout.item_collect
          // maps to 6, and a tag of layout/item_collect_0 then yields ItemCollectBindingImpl,
          // while any other tag throws IllegalArgumentException.
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERANSWERLEFT: {
          if ("layout/item_customer_answer_left_0".equals(tag)) {
            return new ItemCustomerAnswerLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_answer_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERANSWERRIGHT: {
          if ("layout/item_customer_answer_right_0".equals(tag)) {
            return new ItemCustomerAnswerRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_answer_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERQUESTION: {
          if ("layout/item_customer_question_0".equals(tag)) {
            return new ItemCustomerQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBALCKLIST: {
          if ("layout/item_balck_list_0".equals(tag)) {
            return new ItemBalckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balck_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECT: {
          if ("layout/item_collect_0".equals(tag)) {
            return new ItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTSEARCHRANK: {
          if ("layout/item_hotsearch_rank_0".equals(tag)) {
            return new ItemHotsearchRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hotsearch_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICLIBRARY: {
          if ("layout/item_music_library_0".equals(tag)) {
            return new ItemMusicLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_library is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYWORKS: {
          if ("layout/item_my_works_0".equals(tag)) {
            return new ItemMyWorksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_works is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVER: {
          if ("layout/item_server_0".equals(tag)) {
            return new ItemServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOPICRANK: {
          if ("layout/item_topic_rank_0".equals(tag)) {
            return new ItemTopicRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_topic_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREMANAGEMENTITEM: {
          if ("layout/store_management_item_0".equals(tag)) {
            return new StoreManagementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_management_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is absent from the lookup, since each of the twelve known ids
    // either returns a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // In the multi-root variant, a null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout id this method only checks that the first view
      // has a tag and then returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0; reaching InnerLayoutIdLookup here is what first
    // initializes its table.
    if (tag == null) {
      return 0;
    }
    // Unboxing happens only after the null check, so a missing key returns 0 instead of throwing
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id with no entry: 6 returns "model", while 3, which BR
    // does not define, returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is handed to the data binding library, so layouts and BR ids from
    // that module are also resolvable.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class builds its table only on the first call to convertBrIdToString; its keys and
   * names must stay in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "drawable");
      sKeys.put(6, "model");
      sKeys.put(7, "onClickListener");
      sKeys.put(8, "onItemClickListener");
      sKeys.put(11, "userInfo");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to resource id; each key must equal the
   * tag tested in the matching getDataBinder case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_recommend_0", com.torvolin.app.R.layout.fragment_recommend);
      sKeys.put("layout/item_customer_answer_left_0", com.torvolin.app.R.layout.item_customer_answer_left);
      sKeys.put("layout/item_customer_answer_right_0", com.torvolin.app.R.layout.item_customer_answer_right);
      sKeys.put("layout/item_customer_question_0", com.torvolin.app.R.layout.item_customer_question);
      sKeys.put("layout/item_balck_list_0", com.torvolin.app.R.layout.item_balck_list);
      sKeys.put("layout/item_collect_0", com.torvolin.app.R.layout.item_collect);
      sKeys.put("layout/item_hotsearch_rank_0", com.torvolin.app.R.layout.item_hotsearch_rank);
      sKeys.put("layout/item_music_library_0", com.torvolin.app.R.layout.item_music_library);
      sKeys.put("layout/item_my_works_0", com.torvolin.app.R.layout.item_my_works);
      sKeys.put("layout/item_server_0", com.torvolin.app.R.layout.item_server);
      sKeys.put("layout/item_topic_rank_0", com.torvolin.app.R.layout.item_topic_rank);
      sKeys.put("layout/store_management_item_0", com.torvolin.app.R.layout.store_management_item);
    }
  }
}
