// Stand-in for AndroidPicker's OnAddressPickedListener (com.github.gzuliyujiang.wheelpicker): receives the picked province, city and county (county null when not shown).
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;

public interface OnAddressPickedListener {
    void onAddressPicked(AddressEntity province, AddressEntity city, AddressEntity county);
}
