/* Stand-in for the pelrerio.jdvt toolkit (not available): a date field; its text is "" or yyyy.MM.dd. */
package pelrerio.jdvt.gui;

import pelrerio.jdvt.util.JdvDate;

import java.awt.BorderLayout;

public class JdvDatePanel extends JdvPanel {

    private final JdvTextField mezo = new JdvTextField();

    public JdvDatePanel() {
        setLayout(new BorderLayout());
        mezo.setMaxNrOfChars(10);
        add(mezo, BorderLayout.CENTER);
    }

    /** "" ha üres vagy nem dátum, különben yyyy.MM.dd. */
    public String getDateStr() {
        JdvDate d = getDate();
        return d == null ? "" : d.toString();
    }

    public JdvDate getDate() {
        try {
            return mezo.getText().trim().isEmpty() ? null : new JdvDate(mezo.getText());
        } catch (Exception e) {
            return null;
        }
    }

    public void setDatum(String datum) {
        mezo.setText(datum);
    }

    public void setDatum(JdvDate datum) {
        mezo.setText(datum == null ? "" : datum.toString());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mezo.setEnabled(enabled);
    }
}
