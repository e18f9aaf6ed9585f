/* Stand-in for the pelrerio.jdvt toolkit (not available): a screen window with its parent and operation. */
package pelrerio.jdvt.gui;

import javax.swing.JFrame;

public class JdvFrame extends JFrame {

    private JdvFrame parentFrame;
    private int operation;

    public JdvFrame() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addKeyListener(new JdvAblakBezaro(this));
    }

    public JdvFrame getParentFrame() {
        return parentFrame;
    }

    public void setParentFrame(JdvFrame parentFrame) {
        this.parentFrame = parentFrame;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }
}
