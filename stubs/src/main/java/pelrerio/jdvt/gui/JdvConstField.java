/* Stand-in for the pelrerio.jdvt toolkit (not available): a read-only field. */
package pelrerio.jdvt.gui;

import javax.swing.JTextField;

public class JdvConstField extends JTextField {

    public JdvConstField() {
        setEditable(false);
    }
}
