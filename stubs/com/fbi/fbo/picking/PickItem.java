// Stand-in for the host inventory server's API: a pick item and its status.
package com.fbi.fbo.picking;

public class PickItem {
    private final int pickItemID;
    private final int statusID;

    public PickItem(int pickItemID, int statusID) {
        this.pickItemID = pickItemID;
        this.statusID = statusID;
    }

    public int getPickItemID() {
        return pickItemID;
    }

    public int getStatusID() {
        return statusID;
    }
}
