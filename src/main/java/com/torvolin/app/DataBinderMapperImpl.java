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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTRECOMMEND = 1;

  private static final int LAYOUT_ITEMCUSTOMERANSWERLEFT = 2;

  private static final int LAYOUT_ITEMCUSTOMERANSWERRIGHT = 3;

  private static final int LAYOUT_ITEMCUSTOMERQUESTION = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_answer_left, LAYOUT_ITEMCUSTOMERANSWERLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_answer_right, LAYOUT_ITEMCUSTOMERANSWERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvolin.app.R.layout.item_customer_question, LAYOUT_ITEMCUSTOMERQUESTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTRECOMMEND: {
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_recommend_0", com.torvolin.app.R.layout.fragment_recommend);
      sKeys.put("layout/item_customer_answer_left_0", com.torvolin.app.R.layout.item_customer_answer_left);
      sKeys.put("layout/item_customer_answer_right_0", com.torvolin.app.R.layout.item_customer_answer_right);
      sKeys.put("layout/item_customer_question_0", com.torvolin.app.R.layout.item_customer_question);
    }
  }
}
