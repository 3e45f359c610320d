// Stand-in for the host inventory server's API: a pick and its items.
package com.fbi.fbo.picking;

import java.util.Arrays;
import java.util.List;

public class Pick {
    private final List<PickItem> items;

    public Pick(PickItem... items) {
        this.items = Arrays.asList(items);
    }

    public List<PickItem> getItemsList() {
        return items;
    }
}
