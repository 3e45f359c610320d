// Stand-in for the host inventory server's API: the product tree.
package com.evnt.eve.modules;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ProductModule {
    private final DefaultTreeModel productTree = new DefaultTreeModel(new DefaultMutableTreeNode("Products"));

    public DefaultTreeModel getProductTree() {
        return productTree;
    }
}
