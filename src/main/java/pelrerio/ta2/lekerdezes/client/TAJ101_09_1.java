/*
 * Records the witness protection service's answer for a TAJ number and sends it back to the screen
 * that opened this one. setParentFrame shows the parent's TAJ through
 * TanuvedSzolgalatInterface.getTajszam. Rögzít turns the checkbox into 1 (consented) or 0 (not)
 * and passes it to set101091Result. The parent must implement that interface, since both places
 * cast to it.
 */
package pelrerio.ta2.lekerdezes.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvCheckBox;
import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvFrame;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.lekerdezes.TanuvedSzolgalatInterface;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.log4j.Category;

/**
 * Tanúvédett személy: a Tanúvédelmi Szolgálat válaszának rögzítése a megkereső képernyőnek.
 */
public class TAJ101_09_1 extends KrtMenuModulFrame implements ActionListener {

	private static final Category log = Category.getInstance(TAJ101_09_1.class);

	private JdvPanel foPanel;
	private JdvPanel buttonPanel;
	private JdvLabel figyelemLabel;
	private JdvLabel tajLabel;
	private JdvConstField tajConstField;
	private JdvCheckBox hozzajarultCheckBox;
	private JdvButton rogzitButton;
	private JdvButtonKilep kilepButton;
	private JdvStatusBarPanel statusBarPanel;

	public TAJ101_09_1() {
		initComponents();
		afterInitComponents();
	}

	private void initComponents() {
		foPanel = new JdvPanel();
		buttonPanel = new JdvPanel();
		figyelemLabel = new JdvLabel();
		tajLabel = new JdvLabel();
		tajConstField = new JdvConstField();
		hozzajarultCheckBox = new JdvCheckBox();
		rogzitButton = new JdvButton();
		kilepButton = new JdvButtonKilep();
		statusBarPanel = new JdvStatusBarPanel();

		setTitle("Tanúvédett személy");
		setName("TAJ101_09_1");
		foPanel.setLayout(null);

		figyelemLabel.setText("A TAJ szám tanúvédelem alatt áll! Rögzítse a Tanúvédelmi Szolgálat válaszát.");
		figyelemLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
		foPanel.add(figyelemLabel);
		figyelemLabel.setBounds(20, 15, 560, 20);

		tajLabel.setText("TAJ szám:");
		foPanel.add(tajLabel);
		tajLabel.setBounds(20, 50, 100, 19);
		foPanel.add(tajConstField);
		tajConstField.setBounds(130, 50, 100, 25);

		hozzajarultCheckBox.setText("A Tanúvédelmi Szolgálat hozzájárult az adatok megtekintéséhez");
		foPanel.add(hozzajarultCheckBox);
		hozzajarultCheckBox.setBounds(20, 85, 500, 25);

		rogzitButton.setText("Rögzít");
		rogzitButton.setPreferredSize(new Dimension(90, 25));
		rogzitButton.addActionListener(this);
		buttonPanel.add(rogzitButton);
		buttonPanel.add(kilepButton);
		foPanel.add(buttonPanel);
		buttonPanel.setBounds(0, 130, 600, 35);

		getContentPane().add(foPanel, BorderLayout.CENTER);
		getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 600) / 2, (screenSize.height - 240) / 2, 600, 240);
	}

	private void afterInitComponents() {
		statusBarPanel.setFrame(getName());
	}

	/** A megkereső képernyő TAJ számának kijelzése. */
	public void setParentFrame(JdvFrame parentFrame) {
		// super stores the parent first; the cast then throws ClassCastException for a parent
		// without TanuvedSzolgalatInterface.
		super.setParentFrame(parentFrame);
		tajConstField.setText(((TanuvedSzolgalatInterface) parentFrame).getTajszam());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(rogzitButton.getActionCommand())) {
			// Checked gives 1 and unchecked gives 0, matching the interface's 1 consented / 0 not,
			// and the same 0/1 order as TAJ101_09.TanuVedelemiSzolgalatInfo.
			int valasz = hozzajarultCheckBox.isSelected() ? 1 : 0;
			log.info("Tanúvédelmi szolgálat válasza: " + valasz);
			// The frame is disposed before the parent receives the answer, so the parent's
			// handling runs with this window already closed.
			dispose();
			((TanuvedSzolgalatInterface) getParentFrame()).set101091Result(valasz);
		}
	}
}
