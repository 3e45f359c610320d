// Stand-in for the host inventory server's API: a BOM and its items.
package com.fbi.fbo.wo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BOM {
    private final String num;
    private final String description;
    private final String note;
    private final List<BOMItem> items;

    public BOM(String num, String description, String note, BOMItem... items) {
        this.num = num;
        this.description = description;
        this.note = note;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public String getNum() {
        return num;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public List<BOMItem> getItems() {
        return items;
    }
}
