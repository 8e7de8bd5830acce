// Stand-in for AndroidPicker's province/city/county entities (com.github.gzuliyujiang.wheelpicker): a named area and its sub-areas.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class AddressEntity {
    private final String name;
    private final List<AddressEntity> children = new ArrayList<>();

    public AddressEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<AddressEntity> getChildren() {
        return children;
    }
}
