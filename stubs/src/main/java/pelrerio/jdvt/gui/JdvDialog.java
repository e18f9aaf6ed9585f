/* Stand-in for the pelrerio.jdvt toolkit (not available): a dialog owned by a screen window. */
package pelrerio.jdvt.gui;

import java.awt.Frame;

import javax.swing.JDialog;

public class JdvDialog extends JDialog {

    public JdvDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addKeyListener(new JdvAblakBezaro(this));
    }

    /** A tulajdonos ablak. */
    public Frame getParentFrame() {
        return (Frame) getOwner();
    }

    public void close() {
        dispose();
    }

    public void closeDialog() {
        dispose();
    }
}
