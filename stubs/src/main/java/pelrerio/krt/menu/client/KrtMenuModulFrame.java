/* Stand-in for the pelrerio.krt menu framework (not available): a menu module screen that opens child screens. */
package pelrerio.krt.menu.client;

import pelrerio.jdvt.gui.JdvFrame;

public class KrtMenuModulFrame extends JdvFrame {

    /** A megnevezett képernyő létrehozása, ennek a képernyőnek a gyerekeként. */
    public JdvFrame createChildFrame(String className) {
        try {
            JdvFrame f = (JdvFrame) Class.forName(className).getDeclaredConstructor().newInstance();
            f.setParentFrame(this);
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A képernyő nem hozható létre: " + className, e);
        }
    }
}
