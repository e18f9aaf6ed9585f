/*
 * Serializable value holder for one foreign residence entry: a name plus a start and an end date.
 * Each public field defaults to null and can be read or written directly or through plain getters
 * and setters.
 */
package pelrerio.ta2.taj101;

import pelrerio.jdvt.util.JdvDate;

import java.io.Serializable;

public class KulfLakohely implements Serializable {

    public String kulfLakohelyMegnevezes = null;
    public JdvDate kezdete = null;
    public JdvDate vege = null;

    public KulfLakohely() {
    }

    /**
     * Stores the arguments as given, with no checks, so null values or an end date before the
     * start date are kept unchanged.
     */
    public KulfLakohely(String kulfLakohelyMegnevezes, JdvDate kezdete,
            JdvDate vege) {
        this.kulfLakohelyMegnevezes = kulfLakohelyMegnevezes;
        this.kezdete = kezdete;
        this.vege = vege;
    }

    public JdvDate getKezdete() {
        return kezdete;
    }

    public void setKezdete(JdvDate kezdete) {
        this.kezdete = kezdete;
    }

    public String getKulfLakohelyMegnevezes() {
        return kulfLakohelyMegnevezes;
    }

    public void setKulfLakohelyMegnevezes(String kulfLakohelyMegnevezes) {
        this.kulfLakohelyMegnevezes = kulfLakohelyMegnevezes;
    }

    public JdvDate getVege() {
        return vege;
    }

    public void setVege(JdvDate vege) {
        this.vege = vege;
    }
}
