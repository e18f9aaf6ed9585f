/* Stand-in for the pelrerio.jdvt toolkit (not available): a scroll pane. */
package pelrerio.jdvt.gui;

import javax.swing.JScrollPane;

public class JdvScrollPane extends JScrollPane {
}
