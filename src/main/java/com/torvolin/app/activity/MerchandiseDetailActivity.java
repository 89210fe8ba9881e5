/*
 * Shows the details of one exchangeable item and leads on to ordering it. The MerchandiseModel
 * comes in the launching Intent under "bean", and initView uses its id to ask HttpManager.goodInfo
 * for the details as a raw JSON string. onSuccess parses that string, fills in the name, price,
 * count and title, rebuilds the banner list from the "logs" array, sets up the banner, and wraps
 * the "info" HTML for the WebView. The order button passes the same model, now carrying the
 * fetched title as its attribute, on to OrderActivity.
 */
package com.torvolin.app.activity;

import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.allure.lbanners.transformer.TransitionEffect;
import com.torvolin.app.BaseActivity;
import com.torvolin.app.R;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.BannerModel;
import com.torvolin.app.model.MerchandiseModel;
import com.torvolin.app.utils.DisplayMetricsUtils;
import com.torvolin.app.utils.ImageLoader;
import com.torvolin.app.utils.Utils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换详情界面
 */

public class MerchandiseDetailActivity extends BaseActivity implements RequestStringCallback {
    @ViewInject(R.id.id_merchandise_detail_close)
    ImageView closeIv;

    @ViewInject(R.id.id_merchandise_detail_banners)
    LMBanners banners;

    @ViewInject(R.id.id_merchandise_detail_name)
    TextView nameTv;

    @ViewInject(R.id.id_merchandise_detail_attribute)
    TextView attributeTv;

    @ViewInject(R.id.id_merchandise_detail_money)
    TextView moneyTv;

    @ViewInject(R.id.id_merchandise_detail_num)
    TextView numTv;

    @ViewInject(R.id.id_merchandise_detail_content)
    WebView contentWeb;

    @ViewInject(R.id.id_merchandise_detail_button)
    TextView button;

    private LBaseAdapter<BannerModel> adapter;

    private MerchandiseModel model;

    @Override
    public int getLayoutId() {
        // The activity must be started with a MerchandiseModel under "bean", because initView, the
        // order button and onSuccess all use it.
        model = (MerchandiseModel) getIntent().getExtras().get("bean");
        return R.layout.activity_merchandise_detail;
    }

    @Override
    public void initView() {
        closeIv.setOnClickListener((v) -> {
            finish();
        });
        // Request id -1. The string reply is handled by onSuccess below.
        HttpManager.goodInfo(this, -1, model.getMerchandiseID(), this);
        button.setOnClickListener((v) -> {
            Intent openMyPutAuthenticationActivity = new Intent(this, OrderActivity.class);
            // The title is stored on the model in onSuccess, so a tap before the details arrive
            // sends the model without it.
            openMyPutAuthenticationActivity .putExtra("bean",model);
            startActivity(openMyPutAuthenticationActivity);

        });
    }

    /**
     * Banner items. They are cleared and refilled from "logs" on each successful reply, then
     * handed to the banner in initBanner.
     */
    List<BannerModel> models = new ArrayList<>();

    /**
     * Sizes the banner to the full screen width and half the screen height, e.g. 1080 x 1920 gives
     * 1080 x 960, and builds one page view per BannerModel.
     */
    private void initBanner() {
        ViewGroup.LayoutParams params = banners.getLayoutParams();
        params.width = DisplayMetricsUtils.getScreenWidth(this);
        params.height = DisplayMetricsUtils.getScreenHeight(this) / 2;
        banners.setLayoutParams(params);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        banners.setDurtion(2000);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
        // Each page gets its own ImageView with the same half-screen size as the banner and center
        // crop, so images fill the frame.
        adapter = (banners1, context, position, model) -> {
            ImageView view = new ImageView(MerchandiseDetailActivity.this);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.width = DisplayMetricsUtils.getScreenWidth(MerchandiseDetailActivity.this);
            params1.height = DisplayMetricsUtils.getScreenHeight(MerchandiseDetailActivity.this) / 2;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(params1);
            ImageLoader.loadImage(MerchandiseDetailActivity.this, model.getIcon(), view);
            return view;
        };
        banners.setAdapter(adapter, models);
        banners.setDurtion(2000);
        banners.setScrollDurtion(1000);
        banners.setCanLoop(true);
    }


    @Override
    public Toolbar getToolBar() {
        return null;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onSuccess(int method, String response) {
        // An empty response does nothing at all, not even a toast.
        if (!Utils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // getInt and getString throw JSONException on a missing key or a wrong type. The
                // exception is only printed, and views set before that point keep their new
                // values.
                if (1 != json.getInt("status")) {
                    ToastUtils.showLongToast(MerchandiseDetailActivity.this, json.getString("msg"));
                    return;
                }
                JSONObject data = json.getJSONObject("data");
                nameTv.setText(data.getString("name"));

                JSONArray images = data.getJSONArray("logs");
                //设置banner
                models.clear();
                for (int i = 0, len = images.length(); i < len; i++) {
                    // The cast assumes every entry of "logs" is a string; any other type throws a
                    // ClassCastException, which this catch does not handle.
                    String link = (String) images.get(i);
                    BannerModel bannerModel = new BannerModel();
                    bannerModel.setIcon(link);
                    models.add(bannerModel);
                }
                initBanner();
                moneyTv.setText("" + data.getString("coin"));
                numTv.setText("" + data.getString("count"));

                String content = data.getString("info");
                // fromHtml(...).toString() drops tags and decodes entities, so escaped markup such
                // as &lt;img&gt; turns into real tags that the WebView renders inside the page
                // built by getHtmlData.
                contentWeb.loadDataWithBaseURL("http://www.mall.example", getHtmlData(Html.fromHtml(content).toString()), "text/html", "utf-8", null);

                String title = data.getString("title");
                // Stored on the model so that OrderActivity gets the title with the "bean" extra.
                model.setAttribute(title);
                attributeTv.setText(title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int method, String msg) {
        ToastUtils.showLongToast(MerchandiseDetailActivity.this, msg);
    }

    /**
     * Wraps the body in a page with a device-width viewport and a rule capping images at 100%
     * width, so wide images scale to fit the WebView instead of scrolling sideways.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
        return head + "<body>" + bodyHTML + "</body></html>";
    }
}
