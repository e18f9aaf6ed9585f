/* Stand-in for the pelrerio.jdvt toolkit (not available): the key listener of a window; Escape closes it. */
package pelrerio.jdvt.gui;

import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JdvAblakBezaro extends KeyAdapter {

    private final Window ablak;

    JdvAblakBezaro(Window ablak) {
        this.ablak = ablak;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            ablak.dispose();
    }
}
