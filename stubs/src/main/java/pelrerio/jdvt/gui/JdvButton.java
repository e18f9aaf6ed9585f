/* Stand-in for the pelrerio.jdvt toolkit (not available): a button; its action command stays its text. */
package pelrerio.jdvt.gui;

import javax.swing.JButton;

public class JdvButton extends JButton {
}
