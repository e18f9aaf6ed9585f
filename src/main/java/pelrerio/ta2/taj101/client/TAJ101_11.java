/*
 * Shows a person's previous foreign residences in a read-only table with three columns, and has a
 * button that opens a modal KulfLakohelyBekeres dialog for entering them. The data is held in
 * kulfLakohelyLista and copied row by row into kulfLakohelyModel. setKulfLakohelyLista is the one
 * method that both replaces the list and rebuilds the table rows, so changing the list got from
 * getKulfLakohelyLista does not update the display.
 */
package pelrerio.ta2.taj101.client;

import pelrerio.jdvt.gui.JdvButton;
import pelrerio.jdvt.gui.JdvButtonKilep;
import pelrerio.jdvt.gui.JdvLabel;
import pelrerio.jdvt.gui.JdvPanel;
import pelrerio.jdvt.gui.JdvScrollPane;
import pelrerio.jdvt.gui.JdvStatusBarPanel;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.krt.menu.client.KrtMenuModulFrame;
import pelrerio.ta2.taj101.KulfLakohely;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * A személy előző külföldi lakóhelyei.
 */
public class TAJ101_11 extends KrtMenuModulFrame implements ActionListener {

    /**
     * Starts as an empty list, so the getter returns a list even before one has been handed in.
     */
    private List<KulfLakohely> kulfLakohelyLista = new ArrayList<KulfLakohely>();
    /**
     * The model starts with zero rows, and the overridden isCellEditable returns false for every
     * cell, so the table is display only and its rows change only through setKulfLakohelyLista.
     */
    private DefaultTableModel kulfLakohelyModel = new DefaultTableModel(
            new Object[] { "Külföldi lakóhely", "Kezdete", "Vége" }, 0) {
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    private JdvPanel foPanel;
    private JdvPanel buttonPanel;
    private JdvLabel cimLabel;
    private JdvScrollPane kulfLakohelyScrollPane;
    private JdvTable kulfLakohelyTable;
    private JdvButton bekeresButton;
    private JdvButtonKilep kilepButton;
    private JdvStatusBarPanel statusBarPanel;

    public TAJ101_11() {
        initComponents();
        afterInitComponents();
    }

    private void initComponents() {
        foPanel = new JdvPanel();
        buttonPanel = new JdvPanel();
        cimLabel = new JdvLabel();
        kulfLakohelyScrollPane = new JdvScrollPane();
        kulfLakohelyTable = new JdvTable();
        bekeresButton = new JdvButton();
        kilepButton = new JdvButtonKilep();
        statusBarPanel = new JdvStatusBarPanel();

        setTitle("Előző külföldi lakóhelyek");
        setName("TAJ101_11");
        // With a null layout every child is placed by absolute setBounds coordinates, so resizing
        // the frame does not reflow them.
        foPanel.setLayout(null);

        cimLabel.setText("A személy előző külföldi lakóhelyei");
        cimLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
        foPanel.add(cimLabel);
        cimLabel.setBounds(20, 10, 400, 19);

        kulfLakohelyTable.setModel(kulfLakohelyModel);
        kulfLakohelyScrollPane.setViewportView(kulfLakohelyTable);
        foPanel.add(kulfLakohelyScrollPane);
        kulfLakohelyScrollPane.setBounds(10, 40, 660, 200);

        bekeresButton.setText("Előző külföldi lakóhelyek megadása");
        bekeresButton.setPreferredSize(new Dimension(260, 25));
        bekeresButton.addActionListener(this);
        buttonPanel.add(bekeresButton);
        buttonPanel.add(kilepButton);
        foPanel.add(buttonPanel);
        buttonPanel.setBounds(10, 250, 660, 35);

        getContentPane().add(foPanel, BorderLayout.CENTER);
        getContentPane().add(statusBarPanel, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers a 700x350 window on the screen; on a 1920x1080 screen it lands at
        // x=(1920-700)/2=610 and y=(1080-350)/2=365.
        setBounds((screenSize.width - 700) / 2, (screenSize.height - 350) / 2, 700, 350);
    }

    private void afterInitComponents() {
        // Gives the name column 400 of the scroll pane's 660 pixels, and the two date columns
        // share the rest.
        kulfLakohelyTable.getColumnModel().getColumn(0).setPreferredWidth(400);
        statusBarPanel.setFrame(getName());
        statusBarPanel.registerJTable(kulfLakohelyTable);
    }

    public void actionPerformed(ActionEvent e) {
        // The button is recognised by its action command, so that command must differ from any
        // other source that reports to this listener.
        if (e.getActionCommand().equals(bekeresButton.getActionCommand())) {
            // The dialog is opened with this frame as owner and the modal flag true, and its
            // default values are set before it is shown.
            KulfLakohelyBekeres bekeres = new KulfLakohelyBekeres(this, true);
            bekeres.setDefaultValues();
            bekeres.setVisible(true);
        }
    }

    public List<KulfLakohely> getKulfLakohelyLista() {
        return kulfLakohelyLista;
    }

    /** A lista átvétele és megjelenítése. */
    public void setKulfLakohelyLista(List<KulfLakohely> kulfLakohelyLista) {
        // Stores the caller's list object itself, so later getter calls return that same object;
        // the list must not be null, because the loop below walks it.
        this.kulfLakohelyLista = kulfLakohelyLista;
        // Clears the old rows first; without this, each call would append to the earlier contents.
        kulfLakohelyModel.setRowCount(0);
        for (KulfLakohely kl : kulfLakohelyLista) {
            kulfLakohelyModel.addRow(new Object[] { kl.getKulfLakohelyMegnevezes(), kl.getKezdete(), kl.getVege() });
        }
    }
}
