package pelrerio.ta2.tajszam;

import pelrerio.jdvt.bf.JdvBf;
import pelrerio.jdvt.bf.JdvBfException;

/** TAJ számhoz tartozó személy adatai. */
public interface TajSzamBf extends JdvBf {

    /** A személy viselt neve; ismeretlen TAJ számra hiba. */
    public String getNev(String taj) throws JdvBfException;
}
