/* Stand-in for the pelrerio.jdvt toolkit (not available): a text field with length, digit and upper case limits. */
package pelrerio.jdvt.gui;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class JdvTextField extends JTextField {

    private int maxNrOfChars = Integer.MAX_VALUE;
    private boolean onlyNumber;
    private boolean upperCase;

    public JdvTextField() {
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int hossz, String s, AttributeSet a)
                    throws BadLocationException {
                String uj = s == null ? "" : s;
                if (onlyNumber)
                    uj = uj.replaceAll("\\D", "");
                if (upperCase)
                    uj = uj.toUpperCase();
                int hely = maxNrOfChars - (fb.getDocument().getLength() - hossz);
                fb.replace(offset, hossz, uj.substring(0, Math.max(0, Math.min(hely, uj.length()))), a);
            }
        });
    }

    public void setMaxNrOfChars(int maxNrOfChars) {
        this.maxNrOfChars = maxNrOfChars;
    }

    public void setOnlyNumber(boolean onlyNumber) {
        this.onlyNumber = onlyNumber;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }
}
