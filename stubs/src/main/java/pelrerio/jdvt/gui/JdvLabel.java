/* Stand-in for the pelrerio.jdvt toolkit (not available): a label. */
package pelrerio.jdvt.gui;

import javax.swing.JLabel;

public class JdvLabel extends JLabel {
}
