/* Stand-in for the pelrerio.jdvt toolkit (not available): the status bar: screen name, message, selected row / row count. */
package pelrerio.jdvt.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTable;

public class JdvStatusBarPanel extends JdvPanel {

    private final JLabel nevLabel = new JLabel(" ");
    private final JLabel uzenetLabel = new JLabel(" ");
    private final JLabel sorLabel = new JLabel(" ");

    public JdvStatusBarPanel() {
        setLayout(new BorderLayout(10, 0));
        add(nevLabel, BorderLayout.WEST);
        add(uzenetLabel, BorderLayout.CENTER);
        add(sorLabel, BorderLayout.EAST);
    }

    public void setFrame(String nev) {
        nevLabel.setText(nev);
    }

    public void registerJTable(JTable table) {
        Runnable frissit = () -> sorLabel.setText((table.getSelectedRow() + 1) + "/" + table.getRowCount());
        table.getSelectionModel().addListSelectionListener(e -> frissit.run());
        table.getModel().addTableModelListener(e -> frissit.run());
        frissit.run();
    }

    void setUzenet(String uzenet) {
        uzenetLabel.setText(uzenet);
    }
}
