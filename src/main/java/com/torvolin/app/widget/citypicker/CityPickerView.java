/*
 * Builds the region tree in the constructor, then builds the popup lazily on the first show and
 * moves the wheels to the builder's defaults. The three NumberPickers form a cascade: a new
 * province refills the cities and districts from their first entries, a new city refills the
 * districts, and the current wheel values index into the tree, which is how the selected methods
 * read the result. The Builder itself is kept as config, so its values are read both when the tree
 * is loaded and when the popup is first built. show puts nothing on screen unless the builder's
 * context is an Activity.
 */
package com.torvolin.app.widget.citypicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province / city / district picker in a bottom popup: three wheels, a title bar with cancel and
 * confirm. The regions come from the asset city_data.json, a JSON array of
 * {"name": province, "city": [{"name": city, "area": [district, ...]}, ...]}; without that asset
 * the only choice is the builder's default province, city and district. Confirm reports the
 * names shown (district "" when only province and city are shown); cancel and a tap outside the
 * panel report onCancel.
 */
public class CityPickerView {

    private static final String ASSET = "city_data.json";

    /**
     * The Builder is held by reference, not copied; createPopup reads its values at the first
     * show.
     */
    private final Builder config;
    /**
     * Never empty, because loadRegions falls back to a single default province.
     */
    private final List<Region> provinces;
    /**
     * Built once and reused, so the wheels keep their last position between shows.
     */
    private PopupWindow popup;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;
    private OnCityItemClickListener onCityItemClickListener;

    private CityPickerView(Builder config) {
        // Must be assigned before loadRegions runs, because the fallback region is built from
        // config's default names.
        this.config = config;
        this.provinces = loadRegions(config.context);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    public void show() {
        // Defaults are applied only when the popup is first built; later shows keep whatever the
        // user left on the wheels.
        if (popup == null) {
            popup = createPopup();
            selectDefaults();
        }
        // With a non-Activity context there is no window to anchor to, and the popup is not shown.
        View anchor = config.context instanceof Activity
                ? ((Activity) config.context).getWindow().getDecorView() : null;
        if (anchor != null) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    private List<Region> loadRegions(Context context) {
        List<Region> result = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open(ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // The whole asset is copied into memory before parsing.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                Region province = new Region(p.getString("name"));
                JSONArray cities = p.optJSONArray("city");
                // A province without a city array, or a city without an area array, gets no
                // children instead of failing.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    Region city = new Region(c.getString("name"));
                    JSONArray areas = c.optJSONArray("area");
                    for (int k = 0; areas != null && k < areas.length(); k++) {
                        city.children.add(new Region(areas.getString(k)));
                    }
                    province.children.add(city);
                }
                result.add(province);
            }
        } catch (Exception e) {
            // Any read or parse failure, such as a missing asset or a missing name, drops the
            // partly parsed data so the fallback below applies.
            result.clear();
        }
        // The fallback also covers an asset that is a valid but empty array; it yields one
        // province with one city and one district, all taken from the builder.
        if (result.isEmpty()) {
            Region province = new Region(config.province);
            Region city = new Region(config.city);
            city.children.add(new Region(config.district));
            province.children.add(city);
            result.add(province);
        }
        return result;
    }

    private PopupWindow createPopup() {
        Context context = config.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(config.backgroundPop);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel consumes taps, so only taps on the dimmed area around it reach
        // root's cancel listener.
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, "取消", config.cancelTextColor, pad);
        TextView title = barText(context, config.title, config.titleTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", config.confirTextColor, pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provincePicker = newPicker(context, wheels);
        cityPicker = newPicker(context, wheels);
        districtPicker = newPicker(context, wheels);
        // The hidden district wheel is still filled, so currentDistricts keeps working;
        // selectedDistrict reports "" in this mode.
        if (config.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province resets the city wheel to its first entry, and fillCities in turn
                // resets the district wheel.
                fillCities(0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(0);
            }
        });

        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(panel, panelParams);

        // Full-screen so the dim background covers the window; focusable so the popup takes touch
        // and key input.
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their values after dismiss, so the names reported are the ones
                // that were shown.
                window.dismiss();
                if (onCityItemClickListener != null) {
                    onCityItemClickListener.onSelected(selectedProvince(), selectedCity(), selectedDistrict());
                }
            }
        });
        return window;
    }

    private void cancel() {
        // popup is never null here, since cancel is only reached from views inside it.
        popup.dismiss();
        if (onCityItemClickListener != null) {
            onCityItemClickListener.onCancel();
        }
    }

    private TextView barText(Context context, String text, String color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        // A colour string that Color.parseColor cannot read throws here while the popup is being
        // built.
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker newPicker(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's edit field from taking focus, so tapping a wheel does not open a
        // keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        int padding = (int) (config.itemPadding * context.getResources().getDisplayMetrics().density);
        picker.setPadding(padding, 0, padding, 0);
        // NumberPicker's setTextColor and setTextSize exist only from Android 10, so older systems
        // keep the default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void setValues(NumberPicker picker, List<Region> regions, int selected, boolean cyclic) {
        // At least one slot, so an empty list shows a single blank row instead of a wheel whose
        // maximum would be -1.
        String[] names = new String[Math.max(1, regions.size())];
        names[0] = "";
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        // Clearing the displayed names first keeps the old array from clashing with the new range
        // while min and max change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // Out-of-range selections clamp, e.g. selected 5 with 3 names gives 2, and negative values
        // give 0.
        picker.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    private void selectDefaults() {
        // A default name that is not found maps to index 0, so the first entry is chosen.
        int p = indexOf(provinces, config.province);
        setValues(provincePicker, provinces, p, config.provinceCyclic);
        List<Region> cities = currentCities();
        // fillCities resets the districts to 0, so the district default has to be applied after
        // it.
        fillCities(indexOf(cities, config.city));
        fillDistricts(indexOf(currentDistricts(), config.district));
    }

    private void fillCities(int selected) {
        setValues(cityPicker, currentCities(), selected, config.cityCyclic);
        fillDistricts(0);
    }

    private void fillDistricts(int selected) {
        setValues(districtPicker, currentDistricts(), selected, config.districtCyclic);
    }

    private List<Region> currentCities() {
        // The province wheel value indexes provinces directly, since setValues filled that wheel
        // from the same list.
        return provinces.get(provincePicker.getValue()).children;
    }

    private List<Region> currentDistricts() {
        List<Region> cities = currentCities();
        if (cities.isEmpty()) {
            return Collections.emptyList();
        }
        // Clamped to the last city, in case the city wheel still holds a value from a longer list.
        return cities.get(Math.min(cityPicker.getValue(), cities.size() - 1)).children;
    }

    private static int indexOf(List<Region> regions, String name) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).name.equals(name)) {
                return i;
            }
        }
        // A miss returns 0 rather than -1, so the result can go straight to a wheel.
        return 0;
    }

    private ProvinceBean selectedProvince() {
        ProvinceBean bean = new ProvinceBean();
        bean.setName(provinces.get(provincePicker.getValue()).name);
        return bean;
    }

    private CityBean selectedCity() {
        CityBean bean = new CityBean();
        List<Region> cities = currentCities();
        // An empty city list reports ""; the wheel then shows a single blank row.
        bean.setName(cities.isEmpty() ? "" : cities.get(cityPicker.getValue()).name);
        return bean;
    }

    private DistrictBean selectedDistrict() {
        DistrictBean bean = new DistrictBean();
        List<Region> districts = currentDistricts();
        // In province-and-city mode this is always "", even though the districts are loaded.
        bean.setName(config.onlyShowProvinceAndCity || districts.isEmpty() ? "" : districts.get(districtPicker.getValue()).name);
        return bean;
    }

    private static class Region {
        final String name;
        final List<Region> children = new ArrayList<>();

        Region(String name) {
            // Null names become "", so indexOf's equals call and the wheel labels never see null.
            this.name = name == null ? "" : name;
        }
    }

    /**
     * Settings of the picker. Colours given as strings are "#rrggbb"; visibleItemsCount is not
     * applied, the wheels always show three rows.
     */
    public static class Builder {
        private final Context context;
        /**
         * Text size of the wheels in sp, applied only on Android 10 and later.
         */
        private int textSize = 16;
        private int textColor = Color.BLACK;
        private String title = "";
        /**
         * ARGB colour of the dim area around the panel, given as an int, unlike the string colours
         * below.
         */
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#ffffff";
        private String titleTextColor = "#000000";
        private String confirTextColor = "#000000";
        private String cancelTextColor = "#000000";
        /**
         * Names to preselect, and also the single fallback region when the asset yields nothing.
         */
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * Horizontal padding of each wheel, in dp.
         */
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPickerView build() {
            // Each build loads and parses the asset again in the new picker's constructor.
            return new CityPickerView(this);
        }
    }

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }
}
