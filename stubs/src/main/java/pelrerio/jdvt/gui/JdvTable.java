/* Stand-in for the pelrerio.jdvt toolkit (not available): a table over a JdvQueryTableModel. */
package pelrerio.jdvt.gui;

import pelrerio.jdvt.query.client.JdvQueryTableModel;

import javax.swing.JTable;

public class JdvTable extends JTable {

    public JdvQueryTableModel getQueryModel() {
        return (JdvQueryTableModel) getModel();
    }
}
