// Stand-in for the host inventory server's API: an item of a BOM; a stage item builds the BOM that its stage BOM ID names.
package com.fbi.fbo.wo;

import com.evnt.util.Quantity;
import com.fbi.fbo.part.Part;
import com.fbi.sdk.constants.wo.BOMItemTypeConst;

public class BOMItem {
    private final int id;
    private final Part part;
    private final BOMItemTypeConst type;
    private final Quantity qty;
    private final Quantity qtyMin;
    private final Quantity qtyMax;
    private final UOM uom;
    private final int sortIDConfig;
    private final int sortIDInstruct;
    private final int groupID;
    private final boolean groupDefault;
    private final int stageBOMID;
    private final String instructionNote;

    public BOMItem(int id, Part part, BOMItemTypeConst type, Quantity qty, Quantity qtyMin, Quantity qtyMax, UOM uom,
            int sortIDConfig, int sortIDInstruct, int groupID, boolean groupDefault, int stageBOMID,
            String instructionNote) {
        this.id = id;
        this.part = part;
        this.type = type;
        this.qty = qty;
        this.qtyMin = qtyMin;
        this.qtyMax = qtyMax;
        this.uom = uom;
        this.sortIDConfig = sortIDConfig;
        this.sortIDInstruct = sortIDInstruct;
        this.groupID = groupID;
        this.groupDefault = groupDefault;
        this.stageBOMID = stageBOMID;
        this.instructionNote = instructionNote;
    }

    public int getID() {
        return id;
    }

    public Part getPart() {
        return part;
    }

    public BOMItemTypeConst getType() {
        return type;
    }

    public Quantity getQty() {
        return qty;
    }

    public Quantity getQtyMin() {
        return qtyMin;
    }

    public Quantity getQtyMax() {
        return qtyMax;
    }

    public UOM getUOM() {
        return uom;
    }

    public int getSortIDConfig() {
        return sortIDConfig;
    }

    public int getSortIDInstruct() {
        return sortIDInstruct;
    }

    public int getGroupID() {
        return groupID;
    }

    public boolean isGroupDefault() {
        return groupDefault;
    }

    public boolean isStage() {
        return stageBOMID > 0;
    }

    public int getStageBOMID() {
        return stageBOMID;
    }

    public String getInstructionNote() {
        return instructionNote;
    }
}
