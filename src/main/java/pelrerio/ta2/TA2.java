/*
 * Builds the TA2 main window: a label with the current user's name and MEP code, one button per
 * MENUPONTOK row plus an exit button, and a status bar. actionPerformed finds the row whose label
 * equals the event's action command and opens the class named in that row as a child frame. main
 * touches the server connection before it creates the window on the Swing event thread.
 */
package pelrerio.ta2;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvMessage;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.server.JdvSzerver;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.krt.util.client.JdvClientSystem;
import pelrerio.ta2.monitorozas.client.KKSZB03_7;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Category;

/**
 * A TA2 indítása: a felhasználó a beállításokból, az adatbázis megnyitása, és a menü a képernyőkkel,
 * ahogy a KRT menü nyitja őket.
 */
public class TA2 extends KrtMenuModulFrame implements ActionListener {

	private static final Category log = Category.getInstance(TA2.class);

	/** Menüpontok: felirat, képernyő osztály. */
	private static final String[][] MENUPONTOK = {
			{ "TAJ202_A - Elutasított igazolványok (névváltozás)", "pelrerio.ta2.igazolvany.client.TAJ202_A" },
			{ "TAJ202_NY - Elutasított igazolványok nyilvántartása", "pelrerio.ta2.igazolvany.client.TAJ202_NY" },
			{ "TAJ220 - TAJ ellátási jogosultság lekérdezése", "pelrerio.ta2.tajszam.client.TAJ220" },
			{ "TAJ221 - Járulékfizetés előírások lekérdezése", "pelrerio.ta2.tajszam.client.TAJ221" },
			{ "KKSZB03_7 - Offline BM adatok megtekintése", "pelrerio.ta2.monitorozas.client.KKSZB03_7" },
			{ "TAJ101_11 - Előző külföldi lakóhelyek", "pelrerio.ta2.taj101.client.TAJ101_11" } };

	private JdvPanel foPanel;
	private JdvPanel menuPanel;
	private JdvLabel felhasznaloLabel;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public TA2() {
		initComponents();
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		menuPanel = new JdvPanel();
		felhasznaloLabel = new JdvLabel();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("TA2 - TAJ nyilvántartás");
		setName("TA2");
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		foPanel.setLayout(null);

		felhasznaloLabel.setText("Felhasználó: " + JdvClientSystem.getAktualisFelhasznalo().getMegnevezes() + " (MEP "
				+ JdvClientSystem.getAktualisFelhasznalo().getMepKod() + ")");
		felhasznaloLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(felhasznaloLabel);
		felhasznaloLabel.setBounds(20, 10, 460, 20);

		// Zero rows and one column stacks the buttons vertically, one per row, adding rows as they
		// are added.
		menuPanel.setLayout(new GridLayout(0, 1, 5, 5));
		for (String[] menupont : MENUPONTOK) {
			JdvButton b = new JdvButton();
			b.setText(menupont[0]);
			b.addActionListener(this);
			menuPanel.add(b);
		}
		menuPanel.add(kilepButton);
		foPanel.add(menuPanel);
		// The height of 7 * 35 = 245 leaves about 35 pixels, gap included, for each of the six
		// menu buttons and the exit button; adding a MENUPONTOK row without raising it squeezes
		// every row.
		menuPanel.setBounds(20, 45, 460, 7 * 35);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);
		statusBarPanel.setFrame(getName());

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers a 500 x 360 window: on a 1920 x 1080 screen x = (1920 - 500) / 2 = 710 and y =
		// (1080 - 360) / 2 = 360.
		setBounds((screenSize.width - 500) / 2, (screenSize.height - 360) / 2, 500, 360);
	}

	public void actionPerformed(ActionEvent e) {
		for (String[] menupont : MENUPONTOK) {
			// The loop does not stop at a match, so two rows with the same label would each open a
			// frame.
			if (menupont[0].equals(e.getActionCommand())) {
				log.info("Menü: " + menupont[1]);
				// The second column must hold a fully qualified class name, and the cast expects
				// that class to be a KrtMenuModulFrame.
				KrtMenuModulFrame f = (KrtMenuModulFrame) createChildFrame(menupont[1]);
				f.setVisible(true);
				if (f instanceof KKSZB03_7) {
					// A KKSZB03_7 szülője adja a személylekérdezés feltételét; a menü minden offline sort kér.
					((KKSZB03_7) f).setWhereSqlBmkSzemelyek(" where 1=1 ");
					((KKSZB03_7) f).clickKeresestIndit();
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		// Because main declares throws Exception, a failure here ends startup before any window
		// exists.
		JdvSzerver.kapcsolat().close();
		SwingUtilities.invokeLater(() -> {
			try {
				// Errors while building or showing the frame go to a message box instead of
				// leaving the event thread.
				new TA2().setVisible(true);
			} catch (Exception e) {
				JdvMessage.errorMsg(null, e.toString());
			}
		});
	}
}
