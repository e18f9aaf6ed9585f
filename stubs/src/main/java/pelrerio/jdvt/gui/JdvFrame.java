/* Stand-in for the pelrerio.jdvt toolkit (not available): a screen window with its parent and operation. */
package pelrerio.jdvt.gui;

import javax.swing.JFrame;

public class JdvFrame extends JFrame {

    private JdvFrame parentFrame;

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

    /** A stand-in képernyői egyetlen (megtekintő) műveletet ismernek. */
    public void setOperation(int operation) {
    }
}
