// Stand-in for the host inventory server's API: a part's cost under each costing method.
package com.evnt.fb.inventory;

import com.evnt.util.Money;

public class PartCost {
    private final Money avgCost;
    private final Money stdCost;
    private final Money fifoCost;
    private final Money lifoCost;

    public PartCost(Money avgCost, Money stdCost, Money fifoCost, Money lifoCost) {
        this.avgCost = avgCost;
        this.stdCost = stdCost;
        this.fifoCost = fifoCost;
        this.lifoCost = lifoCost;
    }

    public Money getAvgCost() {
        return avgCost;
    }

    public Money getStdCost() {
        return stdCost;
    }

    public Money getFIFOCost() {
        return fifoCost;
    }

    public Money getLIFOCost() {
        return lifoCost;
    }
}
