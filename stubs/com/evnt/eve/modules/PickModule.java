// Stand-in for the host inventory server's API: the picks kept by ID, with their items' status.
package com.evnt.eve.modules;

import com.fbi.fbo.picking.Pick;
import com.fbi.util.FbiException;

import java.util.HashMap;
import java.util.Map;

public class PickModule {
    private final Map<Integer, Pick> picks = new HashMap<>();

    public void add(int pickID, Pick pick) {
        picks.put(pickID, pick);
    }

    public Pick updatePickItemStatus(int pickID, int locationGroupID) throws FbiException {
        Pick pick = picks.get(pickID);
        if (pick == null) {
            throw new FbiException("Unknown pick " + pickID);
        }
        return pick;
    }
}
