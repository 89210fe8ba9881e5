/*
 * Backs a city picker list made of three fixed header rows followed by the supplied names, sorted
 * and grouped under letter headers. The first header is a search box with live results, the second
 * a grid of saved history, and the third a grid of fixed popular cities. The constructor fills the
 * header data in test() and builds the grouped rows in handleContact(). getItemViewType maps
 * positions 0–2 to the headers and every later position to a text row at resultList index position
 * minus 3. Tapping a city in any section stores it through FPublic.Companion.setSelectCity,
 * prepends it to the JSON history in SharedPreferences via refreshHistroyCity, and finishes the
 * host activity.
 */
package com.eltetor.sel;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolin.app.FPublic;
import com.torvolin.app.R;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.widget.MyGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Activity mContext;

    //包含所有字母和文字联系人的列表
    private List<Contact> resultList;
    //通讯录列表
    private ArrayList<String> mContactNames;

    /**
     * Keys returned by Utils.getPingYin for each name, sorted with ContactComparator and rebuilt
     * on each handleContact call.
     */
    private List<String> mContactList;

    /**
     * Distinct group labels ('A'–'Z' or '#') in the order their header rows were added;
     * getScrollPosition checks membership here first.
     */
    private List<String> characterList;

    /**
     * Assigned by CharacterHolder1's constructor, so it stays null until the first header row is
     * created; the search row's binding reads it.
     */
    private EditText searchContent;

    public EditText getSearchContent() {
        return searchContent;
    }

    /**
     * Rows of the nested search list; starts with the current or default city and is replaced by
     * filter results as the user types.
     */
    private List<String> searchRecords;

    /**
     * At most six entries loaded from the saved history, or four default cities when nothing
     * usable is saved.
     */
    private List<String> historicalRecords;

    private List<String> hotCitys;

    /**
     * Fills the three header data lists; it must run before binding, because CMRecordsAdapter and
     * SearchRecordsAdapter read these fields directly.
     */
    private void test(){
        searchRecords = new ArrayList<>();

        // Falls back to a fixed city when Constant.getCity() returns null or an empty string.
        searchRecords.add(TextUtils.isEmpty(Constant.getCity()) ? "成都市" : Constant.getCity());

        initHistroy();

        hotCitys = new ArrayList<>();

        hotCitys.add("北京");
        hotCitys.add("南京");
        hotCitys.add("杭州");
        hotCitys.add("成都");
        hotCitys.add("深圳");
        hotCitys.add("澳门");
    }


    /**
     * Reloads historicalRecords from the JSON string array stored under searchHistroy. Example: a
     * saved list of eight cities yields its first six, while a missing value, an empty string or
     * an empty array yields the four defaults.
     */
    private void initHistroy(){
        if(historicalRecords == null){
            historicalRecords = new ArrayList<>();
        }else {
            historicalRecords.clear();
        }

        String searchHistroy = SharedPreferencesManager.readStringFormPreferences("searchHistroy");

        if(!TextUtils.isEmpty(searchHistroy)){
            Type type = new TypeToken<List<String>>() {}.getType();

            List<String> resultList = new Gson().fromJson(searchHistroy, type);

            if(resultList != null && resultList.size() > 0){
                if(resultList.size() <= 6){
                    historicalRecords.addAll(resultList);
                }else {
                    historicalRecords.addAll(resultList.subList(0, 6));
                }

            }else{
                historicalRecords.add("北京");
                historicalRecords.add("南京");
                historicalRecords.add("杭州");
                historicalRecords.add("成都");
            }
        }else {
            historicalRecords.add("北京");
            historicalRecords.add("南京");
            historicalRecords.add("杭州");
            historicalRecords.add("成都");
        }
    }



    /**
     * Ordinals double as RecyclerView view types: 0–2 for the fixed header rows and 3 for every
     * letter header and name row.
     */
    public enum  ITEM_TYPE{
        CITY_AREA1,CITY_AREA2,CITY_AREA3,ITEM_TYPE_CHARACTER
    }

    /**
     * Builds all row data eagerly; the caller's list is kept by reference and is also what the
     * search filter scans.
     */
    public ContactAdapter(Activity context, ArrayList<String> contactNames){
        this.mContext = context;

        mLayoutInflater = LayoutInflater.from(mContext);

        mContactNames =  contactNames;

        test();

        handleContact();
    }

    /**
     * Produces resultList as blocks of a header followed by its names. Keys sort with letter
     * initials A to Z first and all other initials after them, and a header is inserted the first
     * time a new initial appears. Example: keys ba, ab, 1c, ad sort to ab, ad, ba, 1c and yield
     * rows A, ab's name, ad's name, B, ba's name, #, 1c's name.
     */
    private void handleContact(){
        mContactList = new ArrayList<>();

        Map<String,String> resultMap = new HashMap<>();

        for (int i = 0; i < mContactNames.size(); i++) {
            String spellName = Utils.getPingYin(mContactNames.get(i));

            // Maps each key back to its display name; if two names give the same key, the later
            // put overwrites, so both sorted rows show the later name.
            resultMap.put(spellName,mContactNames.get(i));

            mContactList.add(spellName);
        }

        Collections.sort(mContactList, new ContactComparator());

        resultList = new ArrayList<>();

        characterList = new ArrayList<>();

        for (int i = 0; i < mContactList.size(); i++) {
            String spellName = mContactList.get(i);

            // Reads the key's first character, so every key must be non-empty; Locale.ENGLISH
            // keeps the uppercase mapping independent of the device locale.
            String character = (spellName.charAt(0) + "").toUpperCase(Locale.ENGLISH);


            if(!characterList.contains(character)){
                // A one-character String's hashCode is its char value, so 65–90 is exactly
                // 'A'–'Z'; any other initial joins the single '#' group.
                if(character.hashCode() >= 65 && character.hashCode() <= 90){
                    characterList.add(character);

                    resultList.add(new Contact(character,ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                }else {
                    if(!characterList.contains("#")){
                        characterList.add("#");

                        resultList.add(new Contact("#",ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
                    }
                }
            }

            // Name rows reuse the character view type ordinal, so they render with the same
            // item_character layout as the headers.
            resultList.add(new Contact(resultMap.get(spellName),ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
        }

    }

    /**
     * Areas 2 and 3 share the item_city2 layout and differ only in binding; an unknown type falls
     * back to the text row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_TYPE.CITY_AREA1.ordinal()){
            return new CharacterHolder1(mLayoutInflater.inflate(R.layout.item_city1,parent,false));
        }else if(viewType == ITEM_TYPE.CITY_AREA2.ordinal()){
            return new CharacterHolder2(mLayoutInflater.inflate(R.layout.item_city2,parent,false));
        }else if(viewType == ITEM_TYPE.CITY_AREA3.ordinal()){
            return new CharacterHolder3(mLayoutInflater.inflate(R.layout.item_city2,parent,false));
        }else if(viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()){
            return new CharacterHolder4(mLayoutInflater.inflate(R.layout.item_character,parent,false));
        }else {
            return new CharacterHolder4(mLayoutInflater.inflate(R.layout.item_character,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind creates a fresh nested adapter that reads the shared searchRecords list.
        if(holder instanceof CharacterHolder1){
            SearchRecordsAdapter searchAdapter = new SearchRecordsAdapter();

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

            CharacterHolder1 characterHolder1 = (CharacterHolder1) holder;

            RecyclerView mRecyclerView = characterHolder1.searchRecords;

            mRecyclerView.setLayoutManager(layoutManager);

            mRecyclerView.setAdapter(searchAdapter);

            characterHolder1.mTextView.setText("自动定位");

            characterHolder1.findFunc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilds the results as a case-sensitive substring match over the original
                    // names; an empty query matches every name, since indexOf("") is 0.
                    searchRecords.clear();

                    for (int i = 0; i < mContactNames.size(); i++) {
                        if(mContactNames.get(i).indexOf(s.toString()) != -1){
                            searchRecords.add(mContactNames.get(i));
                        }
                    }

                    searchAdapter.notifyDataSetChanged();
                }
            };


            // The watcher is attached only while the box has focus and detached when focus is
            // lost, so text changes made while unfocused do not trigger filtering.
            searchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        searchContent.addTextChangedListener(textWatcher);
                    }else {
                        searchContent.removeTextChangedListener(textWatcher);
                    }
                }
            });



        }else if(holder instanceof CharacterHolder2){
            // funcType 0 makes the grid show historicalRecords; the popular-city row below passes
            // 1.
            CMRecordsAdapter cmRecordsAdapter = new CMRecordsAdapter(0);

            CharacterHolder2 characterHolder1 = (CharacterHolder2) holder;

            MyGridView mGridViewView = characterHolder1.cityList;

            mGridViewView.setAdapter(cmRecordsAdapter);

            characterHolder1.mTextView.setText("历史访问");

            mGridViewView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }

            });


        }else if(holder instanceof CharacterHolder3){
            CMRecordsAdapter cmRecordsAdapter = new CMRecordsAdapter(1);

            CharacterHolder3 characterHolder1 = (CharacterHolder3) holder;

            MyGridView mGridViewView = characterHolder1.cityList;

            mGridViewView.setAdapter(cmRecordsAdapter);

            characterHolder1.mTextView.setText("抖吧热门城市");

            mGridViewView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }

            });

        }else if(holder instanceof CharacterHolder4){
            TextView mTextView = ((CharacterHolder4) holder).mTextView;

            //前三项为头部，联系人从第四项开始
            mTextView.setText(resultList.get(position - 3).getmName());

            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Letter header rows are not cities.
                    if(getScrollPosition(resultList.get(position - 3).getmName()) == position - 3){
                        // getScrollPosition returns the first row carrying this label, and for a
                        // letter row that is the row itself, so the click ends here.
                        return;
                    }

                    // Only name rows reach this point; every selection path in this adapter sets
                    // the city, updates the history and then finishes, in that order.
                    FPublic.Companion.setSelectCity(resultList.get(position - 3).getmName());

                    refreshHistroyCity(resultList.get(position - 3).getmName());

                    mContext.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The three header rows are counted even while resultList is null.
        return resultList != null ? resultList.size() + 3 : 3;
    }

    //获取指定字母的位置
    public int getScrollPosition(String character){
        // Returns an index into resultList, not an adapter position; the matching adapter position
        // is this value plus 3. The header row is found because it was added before any name in
        // its group, and a label not in characterList gives -1.
        if(characterList.contains(character)){
            for (int i = 0; i < resultList.size(); i++) {
                if(resultList.get(i).getmName().equals(character)){
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Besides its own views, this constructor stores the search box in the outer searchContent
     * field, which getSearchContent exposes.
     */
    public class CharacterHolder1 extends RecyclerView.ViewHolder{
        TextView mTextView;

        RecyclerView searchRecords;

        ImageView findFunc;

        CharacterHolder1(View view){
            super(view);

            mTextView = view.findViewById(butterknife.R.id.title);

            searchContent = view.findViewById(R.id.searchCts);

            searchRecords = view.findViewById(R.id.searchRecords);

            findFunc = view.findViewById(R.id.findFunc);
        }
    }

    /**
     * Title and grid for the history row.
     */
    public class CharacterHolder2 extends RecyclerView.ViewHolder{
        TextView mTextView;

        MyGridView cityList;

        CharacterHolder2(View view){
            super(view);

            mTextView = view.findViewById(butterknife.R.id.title);

            cityList = view.findViewById(R.id.cityList);
        }
    }

    /**
     * Same views as CharacterHolder2, kept as a separate class so onBindViewHolder can distinguish
     * the popular-city row by instanceof.
     */
    public class CharacterHolder3 extends RecyclerView.ViewHolder{
        TextView mTextView;

        MyGridView cityList;

        CharacterHolder3(View view){
            super(view);

            mTextView = view.findViewById(butterknife.R.id.title);

            cityList = view.findViewById(R.id.cityList);

        }
    }

    /**
     * Single text view used for letter headers, names, search results and grid cells.
     */
    public class CharacterHolder4 extends RecyclerView.ViewHolder{
        TextView mTextView;

        CharacterHolder4(View view){
            super(view);

            mTextView = view.findViewById(R.id.character);
        }
    }

    /**
     * Reads searchRecords directly, so the refresh in afterTextChanged needs only
     * notifyDataSetChanged.
     */
    class SearchRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CharacterHolder4(mLayoutInflater.inflate(R.layout.item_character,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView mTextView = ((CharacterHolder4) holder).mTextView;

            mTextView.setText(searchRecords.get(position));

            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FPublic.Companion.setSelectCity(searchRecords.get(position));

                    refreshHistroyCity(searchRecords.get(position));

                    mContext.finish();

                }
            });
        }

        @Override
        public int getItemCount() {
            return searchRecords.size();
        }
    }

    /**
     * Grid adapter whose data source depends on funcType: 0 reads historicalRecords and any other
     * value reads hotCitys.
     */
    class CMRecordsAdapter extends BaseAdapter{
        private int funcType;

        public CMRecordsAdapter(int funcType) {
            this.funcType = funcType;
        }

        @Override
        public int getCount() {
            return funcType == 0 ? historicalRecords.size() : hotCitys.size();
        }

        @Override
        public Object getItem(int position) {
            return funcType == 0 ? historicalRecords.get(position) : hotCitys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CharacterHolder4 holder;
            // A recycled cell carries its holder in the view tag, which skips a repeat
            // findViewById.
            if(convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.item_character,parent,false);

                holder = new CharacterHolder4(convertView);

                convertView.setTag(holder);
            }else {
                holder = (CharacterHolder4)convertView.getTag();
            }


            if(funcType == 0) {
                holder.mTextView.setText(historicalRecords.get(position));

            }else {
                holder.mTextView.setText(hotCitys.get(position));

            }

            // Background and gravity are applied on every call because item_character is also used
            // for plain list rows.
            holder.mTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.tra_shape_item));
            holder.mTextView.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String result;

                    if(funcType == 0) {
                        FPublic.Companion.setSelectCity(historicalRecords.get(position));

                        result = historicalRecords.get(position);

                    }else {
                        FPublic.Companion.setSelectCity(hotCitys.get(position));

                        result = hotCitys.get(position);
                    }

                    refreshHistroyCity(result);

                    mContext.finish();
                }
            });

            return convertView;
        }
    }

    /**
     * Prepends city to the saved JSON history unless it already appears in the first six entries,
     * or anywhere when fewer than six are saved. Example: saved [A,B] with city C becomes [C,A,B],
     * and city B leaves it unchanged. The saved list is not trimmed here; initHistroy reads only
     * its first six, and the in-memory historicalRecords is not reloaded.
     */
    private void refreshHistroyCity(String city){
        String searchHistroy = SharedPreferencesManager.readStringFormPreferences("searchHistroy");

        if(!TextUtils.isEmpty(searchHistroy)){
            Type type = new TypeToken<List<String>>() {}.getType();

            List<String> resultList = new Gson().fromJson(searchHistroy, type);

            if(resultList.size() >= 6){
                if(!resultList.subList(0, 6).contains(city)){
                    resultList.add(0, city);

                    SharedPreferencesManager.writeStringToPreferences("searchHistroy", new Gson().toJson(resultList));
                }
            }else {
                if(!resultList.contains(city)){
                    resultList.add(0, city);

                    SharedPreferencesManager.writeStringToPreferences("searchHistroy", new Gson().toJson(resultList));
                }
            }

        }else {
            // No saved history yet, so a one-item list is written.
            List<String> temp = new ArrayList<>();
            temp.add(city);

            SharedPreferencesManager.writeStringToPreferences("searchHistroy", new Gson().toJson(temp));
        }
    }


    /**
     * The type depends on position alone: 0, 1 and 2 are the fixed headers, and every later
     * position is a text row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;

        switch (position){
            case 0:
                viewType = ITEM_TYPE.CITY_AREA1.ordinal();
                break;

            case 1:
                viewType = ITEM_TYPE.CITY_AREA2.ordinal();
                break;

            case 2:
                viewType = ITEM_TYPE.CITY_AREA3.ordinal();
                break;

            default:
                viewType = ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal();
        }

        return viewType;
    }
}
