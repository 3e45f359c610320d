// Stand-in for the host inventory server's API: the auto-PO reorder run over the reorder rows kept per vendor.
package com.evnt.eve.modules;

import com.fbi.util.FbiException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InventoryModule {
    private final Map<Integer, List<Object[]>> rowsByVendor = new TreeMap<>();

    public void add(int vendorID, Object[] row) {
        rowsByVendor.computeIfAbsent(vendorID, id -> new ArrayList<>()).add(row);
    }

    /** Element 0 of the result holds the reorder rows: every vendor's for a null vendorID. */
    public Object[] runAutoPO(Boolean showVendorPartNumber, Integer vendorID, Boolean matchVendors,
            Boolean includeNoReorderLevels, Object partID, Boolean includeWhenShort, Integer qbClassID,
            Integer locationGroupID, Date from, Date to, boolean createOrders) throws FbiException {
        ArrayList<Object[]> rows = new ArrayList<>();
        if (vendorID == null) {
            rowsByVendor.values().forEach(rows::addAll);
        } else if (rowsByVendor.containsKey(vendorID)) {
            rows.addAll(rowsByVendor.get(vendorID));
        } else {
            throw new FbiException("Unknown vendor " + vendorID);
        }
        return new Object[] {rows};
    }
}
