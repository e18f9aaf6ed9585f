/* Stand-in for the pelrerio.jdvt toolkit (not available): a check box. */
package pelrerio.jdvt.gui;

import javax.swing.JCheckBox;

public class JdvCheckBox extends JCheckBox {
}
