/* Stand-in for the pelrerio.jdvt toolkit (not available): the "Kilép" button, it closes its window. */
package pelrerio.jdvt.gui;

import javax.swing.SwingUtilities;

public class JdvButtonKilep extends JdvButton {

    public JdvButtonKilep() {
        this("Kilép");
    }

    protected JdvButtonKilep(String szoveg) {
        setText(szoveg);
        addActionListener(e -> SwingUtilities.getWindowAncestor(this).dispose());
    }
}
