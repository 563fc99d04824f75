/*
 * Lets the user pick a city from a located city, a hot-city grid, a full list in pinyin order and
 * a text search, and returns the chosen name as the CITY extra with RESULT_OK. The view model
 * supplies the data: it answers searchCity directly, and its results fill the screen through
 * loadAllCity, loadHotCity or showEmptyHotCity, and setLocatedCity. Every pick from the lists, the
 * grid or the search goes through chooseCity. Taps on the located city and on the search clear go
 * to onClick, which subclasses implement.
 */
package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseCityChoiceVM;
import com.jalvidor.common.viewmodel.BaseCityChoiceVM.City;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * Picks a city (from the located one, the hot ones, the list by pinyin or a search); the city
 * goes back as the CITY extra with RESULT_OK. Subclasses handle the clicks on the search clear
 * (iv_search_clear) and on the located city (tv_located_city).
 */
public abstract class BaseCityChoiceActivity<VM extends BaseCityChoiceVM<BaseCityChoiceActivity>> extends BaseActivity<BaseCityChoiceActivity, VM>
        implements View.OnClickListener {
    public static final String CITY = "CITY";
    /**
     * The search views are protected, so a subclass's onClick can clear the field and hide the
     * results.
     */
    protected EditText etSearch;
    protected View ivSearchClear;
    protected View emptyView;
    protected ListView listviewSearchResult;
    private TextView tvLocatedCity;
    private GridLayout glHotCity;
    private View tvHotEmpty;
    /**
     * The currentCity extra; when it is present it is shown in the title, and when it is empty the
     * plain choose-city title is used.
     */
    private String currentCity;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_city_choice;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        currentCity = extras.getString("currentCity");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(TextUtils.isEmpty(currentCity) ? getString(R.string.sa_city_choice) : getString(R.string.sa_city_current, currentCity));
        etSearch = (EditText) findViewById(R.id.et_search);
        ivSearchClear = findViewById(R.id.iv_search_clear);
        emptyView = findViewById(R.id.tv_search_empty);
        listviewSearchResult = (ListView) findViewById(R.id.lv_search_result);
        tvLocatedCity = (TextView) findViewById(R.id.tv_located_city);
        glHotCity = (GridLayout) findViewById(R.id.gl_hot_city);
        tvHotEmpty = findViewById(R.id.tv_hot_empty);
        ivSearchClear.setOnClickListener(this);
        tvLocatedCity.setOnClickListener(this);
        listviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The search adapter holds plain name strings, so each item casts straight to
                // String.
                chooseCity((String) parent.getItemAtPosition(position));
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, trimmed, so a field holding only spaces counts as an empty
                // search.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        // An empty key hides the clear button, the results and the empty note, and never reaches
        // the view model.
        ivSearchClear.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
        if (key.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            listviewSearchResult.setVisibility(View.GONE);
            return;
        }
        List<City> found = getViewModel().searchCity(key);
        // Only the names are listed, and a new adapter is set for every search.
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) names[i] = found.get(i).name;
        listviewSearchResult.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // For a non-empty key, exactly one of the result list and the empty note is visible.
        listviewSearchResult.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void chooseCity(String city) {
        setResult(RESULT_OK, new Intent().putExtra(CITY, city));
        finish();
    }

    /** All cities by pinyin, a letter heading where the first letter changes. */
    public void loadAllCity(final List<City> cities) {
        ListView list = (ListView) findViewById(R.id.lv_all_city);
        list.setAdapter(new ArrayAdapter<City>(this, R.layout.item_base_city, cities) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; every row sets its heading text,
                // heading visibility and name, so nothing carries over from a reused row.
                View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_base_city, parent, false);
                // The heading is the first pinyin character in upper case; pinyin must be
                // non-empty, or substring throws.
                String letter = cities.get(position).pinyin.substring(0, 1).toUpperCase();
                // A heading shows on the first row and wherever the previous city's pinyin starts
                // with a different letter. For example, anshan, baoding, beijing, chengdu get
                // headings A, B, none, C, so the list must already be sorted by pinyin.
                boolean first = position == 0 || !cities.get(position - 1).pinyin.toUpperCase().startsWith(letter);
                TextView tvLetter = (TextView) view.findViewById(R.id.tv_city_letter);
                tvLetter.setText(letter);
                tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(R.id.tv_city_name)).setText(cities.get(position).name);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the same list the adapter shows, so position maps straight to the
                // tapped city.
                chooseCity(cities.get(position).name);
            }
        });
    }

    public void loadHotCity(List<City> cities) {
        // The grid is emptied first, so each call replaces the hot cities instead of adding to
        // them.
        glHotCity.removeAllViews();
        tvHotEmpty.setVisibility(View.GONE);
        for (final City city : cities) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_base_hot_city, glHotCity, false);
            tv.setText(city.name);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseCity(city.name);
                }
            });
            glHotCity.addView(tv);
        }
    }

    public void showEmptyHotCity() {
        glHotCity.removeAllViews();
        tvHotEmpty.setVisibility(View.VISIBLE);
    }

    public void setLocatedCity(String city) {
        tvLocatedCity.setText(city);
    }
}
