/* Stand-in for the pelrerio.jdvt toolkit (not available): the "Vissza" button, it closes its window. */
package pelrerio.jdvt.gui;

public class JdvButtonVissza extends JdvButtonKilep {

    public JdvButtonVissza() {
        super("Vissza");
    }
}
