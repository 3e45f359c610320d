// Stand-in for the host inventory server's API: the part costs kept by part ID.
package com.evnt.fb.inventory;

import java.util.HashMap;
import java.util.Map;

public class CostManager {
    private final Map<Integer, PartCost> partCosts = new HashMap<>();

    public void add(int partID, PartCost partCost) {
        partCosts.put(partID, partCost);
    }

    public PartCost createPartCost(int partID) {
        return partCosts.get(partID);
    }
}
