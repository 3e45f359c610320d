// Stand-in for the host inventory server's API: the BOMs kept by ID.
package com.evnt.eve.modules.logic;

import com.fbi.fbo.wo.BOM;
import com.fbi.util.FbiException;

import java.util.HashMap;
import java.util.Map;

public class ObjectManager {
    private final Map<Integer, BOM> boms = new HashMap<>();

    public void add(int bomID, BOM bom) {
        boms.put(bomID, bom);
    }

    public BOM getBOM(int bomID) throws FbiException {
        BOM bom = boms.get(bomID);
        if (bom == null) {
            throw new FbiException("Unknown BOM " + bomID);
        }
        return bom;
    }
}
