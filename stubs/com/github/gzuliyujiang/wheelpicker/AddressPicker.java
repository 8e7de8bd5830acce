// Stand-in for AndroidPicker's AddressPicker (com.github.gzuliyujiang.wheelpicker): linked province/city/county NumberPickers over the app asset china_address.json ([{name, city:[{name, area:[{name}]}]}]).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends PickerDialog {
    /** 0 province-city-county, 1 province-city, 2 city-county (the province wheel stays, it picks the cities). */
    private int addressMode;
    private final List<AddressEntity> provinces = new ArrayList<>();
    private final NumberPicker province;
    private final NumberPicker city;
    private final NumberPicker county;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        super(activity);
        loadProvinces(activity);
        LinearLayout row = new LinearLayout(activity);
        province = add(row);
        city = add(row);
        county = add(row);
        fill(province, provinces);
        province.setOnValueChangedListener((p, o, n) -> linkCities());
        city.setOnValueChangedListener((p, o, n) -> linkCounties());
        linkCities();
        setWheels(row);
    }

    private void loadProvinces(Activity activity) {
        try (InputStream in = activity.getAssets().open("china_address.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            JSONArray ps = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < ps.length(); i++) provinces.add(parse(ps.getJSONObject(i), "city"));
        } catch (Exception e) {
            Log.e("AddressPicker", "address data not readable", e);
        }
    }

    private static AddressEntity parse(JSONObject o, String childKey) throws org.json.JSONException {
        AddressEntity entity = new AddressEntity(o.getString("name"));
        JSONArray children = o.optJSONArray(childKey);
        for (int i = 0; children != null && i < children.length(); i++) {
            entity.getChildren().add(parse(children.getJSONObject(i), "area"));
        }
        return entity;
    }

    private NumberPicker add(LinearLayout row) {
        NumberPicker p = new NumberPicker(getContext());
        row.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    private static void fill(NumberPicker picker, List<AddressEntity> items) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) names[i] = items.get(i).getName();
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private static AddressEntity at(List<AddressEntity> items, NumberPicker picker) {
        return picker.getValue() < items.size() ? items.get(picker.getValue()) : null;
    }

    private List<AddressEntity> cities() {
        AddressEntity p = at(provinces, province);
        return p == null ? new ArrayList<>() : p.getChildren();
    }

    private List<AddressEntity> counties() {
        AddressEntity c = at(cities(), city);
        return c == null ? new ArrayList<>() : c.getChildren();
    }

    private void linkCities() {
        fill(city, cities());
        linkCounties();
    }

    private void linkCounties() {
        fill(county, counties());
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
        // AndroidPicker hides the province wheel in its city-county mode (2). Here only mode 1
        // hides a wheel, and that wheel is the county one.
        county.setVisibility(addressMode == 1 ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    void onOk() {
        AddressEntity p = at(provinces, province);
        AddressEntity c = at(cities(), city);
        if (listener == null || p == null || c == null) return;
        listener.onAddressPicked(p, c, addressMode == 1 ? null : at(counties(), county));
    }
}
